/*
 * Room entity that holds one whole market list per row, with an auto id. NoteDao_Impl turns the
 * list into JSON text and back, and reads these rows highest id first.
 */
package com.pritato.RoomDatabase;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.pritato.Models.MarketListModel;

import java.util.List;

/**
 * One market list, stored as Gson text in the column LiveMarketList.
 */
@Entity(tableName = "MarketDetailsListTable")
public class MarketDetailsListTable {
    /**
     * Filled from the row when read back; getAllMarketList sorts on it, largest first.
     */
    @PrimaryKey(autoGenerate = true)
    int id;

    @ColumnInfo(name = "LiveMarketList")
    List<MarketListModel> marketListModels;

    public MarketDetailsListTable(List<MarketListModel> marketListModels) {
        this.marketListModels = marketListModels;
    }
}
