/*
 * Declares the two cache tables to Room and hands out a single database named titan_database,
 * built lazily on first use.
 */
package com.pritato.RoomDatabase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's local cache. Room builds TitanRoomDatabase_Impl; there is one instance per process.
 */
@Database(entities = {ProfileDetailListTable.class, MarketDetailsListTable.class}, version = 1, exportSchema = false)
public abstract class TitanRoomDatabase extends RoomDatabase {
    private static volatile TitanRoomDatabase instance;

    public abstract NoteDao noteDao();

    public static TitanRoomDatabase getInstance(Context context) {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside stops two threads that both passed the first check from building two
        // databases.
        if (instance == null) {
            synchronized (TitanRoomDatabase.class) {
                if (instance == null) {
                    // The application context keeps the process-wide database from holding on to
                    // whichever activity asked first.
                    instance = Room.databaseBuilder(context.getApplicationContext(), TitanRoomDatabase.class, "titan_database").build();
                }
            }
        }
        return instance;
    }
}
