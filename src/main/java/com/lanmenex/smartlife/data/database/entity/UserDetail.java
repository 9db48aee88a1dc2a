/*
 * Room entity for the user profile row, keyed by a non-null uid, with a nullable name and icon.
 */
package com.lanmenex.smartlife.data.database.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The signed-in user's profile, keyed by uid.
 */
@Entity(tableName = "user")
public class UserDetail {

    @PrimaryKey
    @NonNull
    private String uid = "";

    private String name;

    private String icon;

    @NonNull
    public String getUid() {
        return uid;
    }

    public void setUid(@NonNull String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
