/*
 * Implements NoteDao against a RoomDatabase. The constructor prepares one insertion adapter for
 * profile rows, and each insert runs in a transaction on the caller's thread. Each read builds
 * LiveData through the database's invalidation tracker, so its query runs again whenever its table
 * changes. Lists cross into the text columns as JSON: Gson writes them on insert and parses them
 * back row by row on read. The two read methods follow one pattern for different tables and
 * columns.
 */
package com.pritato.RoomDatabase;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritato.Models.MarketListModel;
import com.pritato.Models.ProfileDetailsModal;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * NoteDao written by hand in the form Room generates, since room-compiler does not run here. The
 * list columns hold the lists as Gson text.
 */
public final class NoteDao_Impl implements NoteDao {
  /**
   * One Gson serves both directions; the type tokens keep the element types, so fromJson builds
   * lists of the model classes rather than lists of generic maps.
   */
  private static final Gson GSON = new Gson();
  private static final Type PROFILE_LIST = new TypeToken<List<ProfileDetailsModal>>() {}.getType();
  private static final Type MARKET_LIST = new TypeToken<List<MarketListModel>>() {}.getType();

  /**
   * Every statement, transaction and invalidation observer here goes through this database.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert; it compiles the INSERT and binds
   * each entity into it.
   */
  private final EntityInsertionAdapter<ProfileDetailListTable> __insertionAdapterOfProfileDetailListTable;

  public NoteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileDetailListTable = new EntityInsertionAdapter<ProfileDetailListTable>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash fail this statement. nullif turns a bound id of 0 into
        // NULL, so SQLite assigns a fresh id: an unsaved entity with id 0 gets a new id, while an
        // entity with id 7 would be written as 7.
        return "INSERT OR ABORT INTO `ProfileDetailListTable` (`id`,`LiverService`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileDetailListTable value) {
        // Index 1 is the id and index 2 the list column, in the order of the column list in
        // createQuery.
        stmt.bindLong(1, value.id);
        // A null list is stored as SQL NULL rather than as the JSON text null.
        if (value.profileDetailsModals == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, GSON.toJson(value.profileDetailsModals, PROFILE_LIST));
        }
      }
    };
  }

  @Override
  public void insertProfileDetailList(final ProfileDetailListTable profileDetailListTable) {
    // Room's guard against running this blocking insert inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The insert is kept only if setTransactionSuccessful is reached; if insert throws,
    // endTransaction in finally rolls it back and the exception reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfileDetailListTable.insert(profileDetailListTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ProfileDetailListTable>> getProfileDetailList() {
    // Taken from Room's statement pool with no bind arguments and held for the LiveData's whole
    // life, because the query may rerun many times; finalize below returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ProfileDetailListTable ORDER BY id DESC", 0);
    // Observes ProfileDetailListTable: each insert there invalidates the table, and an active
    // observer makes Room run call again off the main thread. false means the read is not wrapped
    // in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProfileDetailListTable"}, false, new Callable<List<ProfileDetailListTable>>() {
      @Override
      public List<ProfileDetailListTable> call() throws Exception {
        // false keeps the live cursor instead of a copied one, and null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the loop; a missing column throws
          // instead of yielding -1.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileDetailsModals = CursorUtil.getColumnIndexOrThrow(_cursor, "LiverService");
          // Sized to the row count; an empty table gives an empty list, never null.
          final List<ProfileDetailListTable> _result = new ArrayList<ProfileDetailListTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // A NULL column comes back as a null list, because Gson returns null for null input.
            final List<ProfileDetailsModal> _tmpProfileDetailsModals = GSON.fromJson(_cursor.getString(_cursorIndexOfProfileDetailsModals), PROFILE_LIST);
            final ProfileDetailListTable _item = new ProfileDetailListTable(_tmpProfileDetailsModals);
            // Set after construction because the constructor takes only the list.
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed even when parsing throws, so no cursor outlives a single run of call.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<MarketDetailsListTable>> getAllMarketList() {
    // Same read pattern as getProfileDetailList, on MarketDetailsListTable and its LiveMarketList
    // column; this DAO has no insert for this table.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM MarketDetailsListTable ORDER BY id DESC", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"MarketDetailsListTable"}, false, new Callable<List<MarketDetailsListTable>>() {
      @Override
      public List<MarketDetailsListTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMarketListModels = CursorUtil.getColumnIndexOrThrow(_cursor, "LiveMarketList");
          final List<MarketDetailsListTable> _result = new ArrayList<MarketDetailsListTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final List<MarketListModel> _tmpMarketListModels = GSON.fromJson(_cursor.getString(_cursorIndexOfMarketListModels), MARKET_LIST);
            final MarketDetailsListTable _item = new MarketDetailsListTable(_tmpMarketListModels);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
