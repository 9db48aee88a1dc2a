package com.lanmenex.smartlife.device.event;

/**
 * Posted on EventBus when a group's members were saved: the number of devices now in the group.
 */
public class CountEvent {
    private final int count;

    public CountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
