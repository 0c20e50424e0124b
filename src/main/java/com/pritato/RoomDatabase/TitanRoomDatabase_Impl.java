/*
 * Sets up the SQLite open helper for a Room database with two tables, each holding an
 * autoincrement integer id and one text column. It creates, drops and checks the schema, and it
 * registers both tables with the invalidation tracker. It can empty both tables, and it hands out
 * one lazily built NoteDao. createOpenHelper wraps a RoomOpenHelper delegate, which the open
 * helper calls on create, on open and after a migration. onOpen stores the database and starts
 * invalidation tracking before any user callback runs.
 */
package com.pritato.RoomDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class TitanRoomDatabase_Impl extends TitanRoomDatabase {
  /**
   * Volatile so that the unlocked read in noteDao sees an instance fully built by another thread
   * inside the lock.
   */
  private volatile NoteDao _noteDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's 1 is the schema version. The first string passed after the delegate matches
    // the hash that createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These column definitions must agree with the TableInfo built in validateMigration, or
        // opening after a migration throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProfileDetailListTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `LiverService` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MarketDetailsListTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `LiveMarketList` TEXT)");
        // room_master_table keeps one row under the fixed id 42, and INSERT OR REPLACE overwrites
        // that row rather than adding a second.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1eebbc6c797ad561322e8b7d0fd67aba\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two data tables are dropped; room_master_table stays.
        _db.execSQL("DROP TABLE IF EXISTS `ProfileDetailListTable`");
        _db.execSQL("DROP TABLE IF EXISTS `MarketDetailsListTable`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were added, so it is checked before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before tracker setup so that the tracker and later queries use
        // this connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected schema: id is INTEGER, NOT NULL and primary-key position 1; the text column is
        // nullable, and 0 means it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsProfileDetailListTable = new HashMap<String, TableInfo.Column>(2);
        _columnsProfileDetailListTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsProfileDetailListTable.put("LiverService", new TableInfo.Column("LiverService", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfileDetailListTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfileDetailListTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfileDetailListTable = new TableInfo("ProfileDetailListTable", _columnsProfileDetailListTable, _foreignKeysProfileDetailListTable, _indicesProfileDetailListTable);
        final TableInfo _existingProfileDetailListTable = TableInfo.read(_db, "ProfileDetailListTable");
        // TableInfo equality compares columns, foreign keys and indices. Any difference aborts the
        // open with both schemas in the message.
        if (! _infoProfileDetailListTable.equals(_existingProfileDetailListTable)) {
          throw new IllegalStateException("Migration didn't properly handle ProfileDetailListTable(com.pritato.RoomDatabase.ProfileDetailListTable).\n"
                  + " Expected:\n" + _infoProfileDetailListTable + "\n"
                  + " Found:\n" + _existingProfileDetailListTable);
        }
        final HashMap<String, TableInfo.Column> _columnsMarketDetailsListTable = new HashMap<String, TableInfo.Column>(2);
        _columnsMarketDetailsListTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMarketDetailsListTable.put("LiveMarketList", new TableInfo.Column("LiveMarketList", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMarketDetailsListTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMarketDetailsListTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMarketDetailsListTable = new TableInfo("MarketDetailsListTable", _columnsMarketDetailsListTable, _foreignKeysMarketDetailsListTable, _indicesMarketDetailsListTable);
        final TableInfo _existingMarketDetailsListTable = TableInfo.read(_db, "MarketDetailsListTable");
        if (! _infoMarketDetailsListTable.equals(_existingMarketDetailsListTable)) {
          throw new IllegalStateException("Migration didn't properly handle MarketDetailsListTable(com.pritato.RoomDatabase.MarketDetailsListTable).\n"
                  + " Expected:\n" + _infoMarketDetailsListTable + "\n"
                  + " Found:\n" + _existingMarketDetailsListTable);
        }
      }
    }, "1eebbc6c797ad561322e8b7d0fd67aba", "11d8589dbfba4ce7c33d9f1de4c27347");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers are only notified for the table names listed here, so a new table needs adding.
    return new InvalidationTracker(this, "ProfileDetailListTable","MarketDetailsListTable");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ProfileDetailListTable`");
      _db.execSQL("DELETE FROM `MarketDetailsListTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs even when a delete fails. The checkpoint flushes the write-ahead log, and VACUUM
      // runs only when no outer transaction is still open, since SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NoteDao noteDao() {
    // Double-checked locking: the fast path skips the lock once set, and the second check inside
    // stops two threads each building a NoteDao_Impl.
    if (_noteDao != null) {
      return _noteDao;
    } else {
      synchronized(this) {
        if(_noteDao == null) {
          _noteDao = new NoteDao_Impl(this);
        }
        return _noteDao;
      }
    }
  }
}
