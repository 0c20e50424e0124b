/*
 * Room entity for cached profile lists. Each row holds a whole list of profile models plus an auto
 * id, and the row with the largest id is the newest.
 */
package com.pritato.RoomDatabase;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.pritato.Models.ProfileDetailsModal;

import java.util.List;

/**
 * One fetched profile list, stored as Gson text in the column LiverService.
 */
@Entity(tableName = "ProfileDetailListTable")
public class ProfileDetailListTable {
    /**
     * Stays 0 until stored; NoteDao_Impl binds 0 as NULL so SQLite assigns the id, and sets it
     * back on each read.
     */
    @PrimaryKey(autoGenerate = true)
    int id;

    @ColumnInfo(name = "LiverService")
    List<ProfileDetailsModal> profileDetailsModals;

    public ProfileDetailListTable(List<ProfileDetailsModal> profileDetailsModals) {
        this.profileDetailsModals = profileDetailsModals;
    }

    public List<ProfileDetailsModal> getProfileDetailsModals() {
        return profileDetailsModals;
    }
}
