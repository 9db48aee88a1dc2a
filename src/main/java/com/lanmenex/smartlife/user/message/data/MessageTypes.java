/*
 * Serializable holder for one message type row: its label, a task id, and whether it is the chosen
 * one; MessageTypeAdapter reads only the label and the flag.
 */
package com.lanmenex.smartlife.user.message.data;

import java.io.Serializable;

public class MessageTypes implements Serializable {
    boolean isSelected;
    String notesText;
    String taskId;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getNotesText() {
        return notesText;
    }

    public void setNotesText(String notesText) {
        this.notesText = notesText;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
