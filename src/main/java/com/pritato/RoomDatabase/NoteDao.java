/*
 * Room access for the two cache tables. Profile lists can be inserted and read, and market lists
 * can only be read. Both reads return LiveData ordered by descending id, which re-queries when its
 * table changes.
 */
package com.pritato.RoomDatabase;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface NoteDao {
    @Insert
    void insertProfileDetailList(ProfileDetailListTable profileDetailListTable);

    /** Newest first: readers take get(0). */
    @Query("SELECT * FROM ProfileDetailListTable ORDER BY id DESC")
    LiveData<List<ProfileDetailListTable>> getProfileDetailList();

    @Query("SELECT * FROM MarketDetailsListTable ORDER BY id DESC")
    LiveData<List<MarketDetailsListTable>> getAllMarketList();
}
