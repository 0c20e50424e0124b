/*
 * Keeps the one TitanRoomDatabase and its NoteDao for the life of the view model. It returns the
 * LiveData reads directly and sends the profile insert to a background thread.
 */
package com.pritato.RoomDatabase;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * The screens' access to the local cache. Inserts run on Room's query executor, off the main
 * thread.
 */
public class RoomViewModel extends AndroidViewModel {
    private final TitanRoomDatabase database;
    private final NoteDao noteDao;

    public RoomViewModel(@NonNull Application application) {
        super(application);
        database = TitanRoomDatabase.getInstance(application);
        noteDao = database.noteDao();
    }

    public void InsertProfileDetailList(final ProfileDetailListTable profileDetailListTable) {
        // The DAO insert blocks on the calling thread, so it is handed to Room's query executor;
        // this method returns before the row is written, and observers of the profile list see it
        // once the table's invalidation fires.
        database.getQueryExecutor().execute(new Runnable() {
            @Override
            public void run() {
                noteDao.insertProfileDetailList(profileDetailListTable);
            }
        });
    }

    /**
     * Returns at once; Room runs the query in the background only while the LiveData is observed.
     */
    public LiveData<List<ProfileDetailListTable>> getprofiledetailslist() {
        return noteDao.getProfileDetailList();
    }

    public LiveData<List<MarketDetailsListTable>> getmAllMarketList() {
        return noteDao.getAllMarketList();
    }
}
