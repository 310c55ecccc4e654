/*
 * Stores paint colors, saved mixes and the elements of each mix in three SQLite tables through a
 * RoomDatabase. The constructor builds one insert, delete or update adapter per entity operation,
 * each pairing an SQL string with a bind method that maps fields to `?` positions. The DAO methods
 * run either an adapter or a statement they prepare themselves inside DBUtil.performBlocking:
 * writes as writable transactions, reads as read-only calls outside a transaction. Read methods
 * step through rows and rebuild entities, narrowing SQLite longs to int and doubles to float. Each
 * statement prepared here is closed in a finally block, so an exception during binding or stepping
 * does not leave it open.
 */
package com.brararia.colormixer.model;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StoredDAO_Impl implements StoredDAO {
  // The database every method runs against. No connection is kept; DBUtil.performBlocking supplies
  // one per call and hands it to the lambda.
  private final RoomDatabase __db;

  // Used only by saveUserColors; the update adapter below binds the same eleven fields in the same
  // order.
  private final EntityInsertAdapter<StoredUserColor> __insertAdapterOfStoredUserColor;

  // Used only by insertSavedMix, which needs the new row's id back.
  private final EntityInsertAdapter<SavedMix> __insertAdapterOfSavedMix;

  // Used only by insertMixElement.
  private final EntityInsertAdapter<MixElement> __insertAdapterOfMixElement;

  // Used by deleteUserColor, which matches the row on id alone.
  private final EntityDeleteOrUpdateAdapter<StoredUserColor> __deleteAdapterOfStoredUserColor;

  // Used by deleteSavedMix, which matches the row on id alone.
  private final EntityDeleteOrUpdateAdapter<SavedMix> __deleteAdapterOfSavedMix;

  // Used by updateUserColor; the row to change is chosen by the entity's id.
  private final EntityDeleteOrUpdateAdapter<StoredUserColor> __updateAdapterOfStoredUserColor;

  // Builds all six adapters up front. They hold only SQL and binding logic and get a connection on
  // each call, so one instance can serve every later call.
  public StoredDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfStoredUserColor = new EntityInsertAdapter<StoredUserColor>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose int id still holds
        // Java's default 0 is inserted with a NULL id, while a nonzero id is written as given. OR
        // ABORT makes a constraint conflict, such as a duplicate id, abort the statement and
        // throw.
        return "INSERT OR ABORT INTO `user_color` (`id`,`type`,`brand`,`group`,`rgb`,`code`,`short_code`,`name`,`smoothness`,`alpha`,`finish`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          final StoredUserColor entity) {
        // Positions 1 to 11 follow the column list in the query. Reordering one side without the
        // other would put values in the wrong columns, and a swap between two same-typed columns
        // would not raise any error. Nullable strings take an explicit bindNull because bindText
        // expects a value.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.type);
        if (entity.brand == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.brand);
        }
        if (entity.group == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.group);
        }
        statement.bindLong(5, entity.rgb);
        if (entity.code == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.code);
        }
        if (entity.shortCode == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.shortCode);
        }
        if (entity.name == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.name);
        }
        // smoothness and alpha are floats widened to double for SQLite's REAL binding; the read
        // methods narrow them back to float.
        statement.bindDouble(9, entity.smoothness);
        statement.bindDouble(10, entity.alpha);
        statement.bindLong(11, entity.finish);
      }
    };
    this.__insertAdapterOfSavedMix = new EntityInsertAdapter<SavedMix>() {
      @Override
      @NonNull
      public String createQuery() {
        // The entity's target field is stored in the column named `color`, not `target`.
        return "INSERT OR ABORT INTO `saved_mix` (`id`,`mode`,`mixing_method`,`source1`,`source2`,`color`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, final SavedMix entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.mode);
        statement.bindLong(3, entity.mixingMethod);
        if (entity.source1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.source1);
        }
        if (entity.source2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.source2);
        }
        // target fills position 6, which the query maps to `color`; getSavedMixes reads it back
        // from that same column.
        if (entity.target == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.target);
        }
      }
    };
    this.__insertAdapterOfMixElement = new EntityInsertAdapter<MixElement>() {
      @Override
      @NonNull
      public String createQuery() {
        // Every identifier is backquoted, which matters for `order` because it is an SQL keyword.
        // The same applies to `group` in the user_color queries.
        return "INSERT OR ABORT INTO `mix_element` (`id`,`mix_id`,`order`,`ratio`,`num_parts`,`total_parts`,`error`,`color`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, final MixElement entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.mixId);
        statement.bindLong(3, entity.order);
        // ratio and error are floats bound as doubles. The part counts bind as integers.
        statement.bindDouble(4, entity.ratio);
        statement.bindLong(5, entity.numOfParts);
        statement.bindLong(6, entity.totalParts);
        statement.bindDouble(7, entity.error);
        if (entity.color == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.color);
        }
      }
    };
    this.__deleteAdapterOfStoredUserColor = new EntityDeleteOrUpdateAdapter<StoredUserColor>() {
      @Override
      @NonNull
      public String createQuery() {
        // Only the key decides which row goes. An entity whose other fields differ from the stored
        // row still deletes it, and an id with no row deletes nothing.
        return "DELETE FROM `user_color` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          final StoredUserColor entity) {
        // The single placeholder is the id, so the entity needs no other field filled in.
        statement.bindLong(1, entity.id);
      }
    };
    this.__deleteAdapterOfSavedMix = new EntityDeleteOrUpdateAdapter<SavedMix>() {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `saved_mix` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, final SavedMix entity) {
        statement.bindLong(1, entity.id);
      }
    };
    this.__updateAdapterOfStoredUserColor = new EntityDeleteOrUpdateAdapter<StoredUserColor>() {
      @Override
      @NonNull
      public String createQuery() {
        // The SET list includes `id` itself, and the WHERE clause matches on `id` as well. Both
        // take the same value from the entity, so the row keeps its key and every other column is
        // overwritten, including with NULL for null strings.
        return "UPDATE OR ABORT `user_color` SET `id` = ?,`type` = ?,`brand` = ?,`group` = ?,`rgb` = ?,`code` = ?,`short_code` = ?,`name` = ?,`smoothness` = ?,`alpha` = ?,`finish` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          final StoredUserColor entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.type);
        if (entity.brand == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.brand);
        }
        if (entity.group == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.group);
        }
        statement.bindLong(5, entity.rgb);
        if (entity.code == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.code);
        }
        if (entity.shortCode == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.shortCode);
        }
        if (entity.name == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.name);
        }
        statement.bindDouble(9, entity.smoothness);
        statement.bindDouble(10, entity.alpha);
        statement.bindLong(11, entity.finish);
        // Position 12 is the WHERE id, bound from the same field as position 1. If no row has that
        // id, nothing is updated and no error is raised.
        statement.bindLong(12, entity.id);
      }
    };
  }

  @Override
  public void deleteAllMixElements() {
    // Runs as a writable transaction (read-only false, in-transaction true). A DELETE yields no
    // rows, so one step() executes it. Every element row goes, whatever mix it belongs to.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM mix_element";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAllMixes() {
    // Clears only saved_mix; mix_element rows are removed separately through deleteAllMixElements.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM saved_mix";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteSavedMix(final SavedMix savedMix) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle runs the adapter's DELETE for this entity. The affected-row count it returns is not
      // passed on, so callers cannot tell whether a row matched.
      __deleteAdapterOfSavedMix.handle(_connection, savedMix);
      return null;
    });
  }

  @Override
  public void deleteUserColor(final StoredUserColor storedUserColor) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Same pattern as deleteSavedMix: the row is matched by the entity's id, and a missing row
      // is not reported.
      __deleteAdapterOfStoredUserColor.handle(_connection, storedUserColor);
      return null;
    });
  }

  @Override
  public void deleteUserColorById(final int id) {
    // Deletes by a bare id when the caller has no entity at hand; same effect as deleteUserColor
    // on an entity carrying that id.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM user_color WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<StoredUserColor> findUserColor(final int rgb) {
    // Read-only and outside a transaction. Returns a list because several stored colors can share
    // one rgb value; no match gives an empty list, never null.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM user_color WHERE rgb = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, rgb);
        // Column positions are looked up by name once, before the loop, because SELECT * returns
        // columns in table order rather than in the order used here. A missing column throws
        // before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfBrand = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "brand");
        final int _columnIndexOfGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group");
        final int _columnIndexOfRgb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rgb");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfShortCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "short_code");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSmoothness = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smoothness");
        final int _columnIndexOfAlpha = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alpha");
        final int _columnIndexOfFinish = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "finish");
        final List<StoredUserColor> _result = new ArrayList<StoredUserColor>();
        while (_stmt.step()) {
          final StoredUserColor _item;
          _item = new StoredUserColor();
          // getLong values are cast to int. A stored value beyond int range would wrap rather than
          // fail.
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          _item.type = (int) (_stmt.getLong(_columnIndexOfType));
          // NULL text columns are checked first so the field stays null instead of being read as
          // text.
          if (_stmt.isNull(_columnIndexOfBrand)) {
            _item.brand = null;
          } else {
            _item.brand = _stmt.getText(_columnIndexOfBrand);
          }
          if (_stmt.isNull(_columnIndexOfGroup)) {
            _item.group = null;
          } else {
            _item.group = _stmt.getText(_columnIndexOfGroup);
          }
          _item.rgb = (int) (_stmt.getLong(_columnIndexOfRgb));
          if (_stmt.isNull(_columnIndexOfCode)) {
            _item.code = null;
          } else {
            _item.code = _stmt.getText(_columnIndexOfCode);
          }
          if (_stmt.isNull(_columnIndexOfShortCode)) {
            _item.shortCode = null;
          } else {
            _item.shortCode = _stmt.getText(_columnIndexOfShortCode);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = _stmt.getText(_columnIndexOfName);
          }
          // Stored doubles are narrowed to float, so digits beyond float precision are lost on the
          // way back.
          _item.smoothness = (float) (_stmt.getDouble(_columnIndexOfSmoothness));
          _item.alpha = (float) (_stmt.getDouble(_columnIndexOfAlpha));
          _item.finish = (int) (_stmt.getLong(_columnIndexOfFinish));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<StoredUserColor> findUserColorById(final int id) {
    // Same mapping as findUserColor, filtered on id. An unknown id yields an empty list, and the
    // caller picks the first element when there is one.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM user_color WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfBrand = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "brand");
        final int _columnIndexOfGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group");
        final int _columnIndexOfRgb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rgb");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfShortCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "short_code");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSmoothness = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smoothness");
        final int _columnIndexOfAlpha = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alpha");
        final int _columnIndexOfFinish = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "finish");
        final List<StoredUserColor> _result = new ArrayList<StoredUserColor>();
        while (_stmt.step()) {
          final StoredUserColor _item;
          _item = new StoredUserColor();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          _item.type = (int) (_stmt.getLong(_columnIndexOfType));
          if (_stmt.isNull(_columnIndexOfBrand)) {
            _item.brand = null;
          } else {
            _item.brand = _stmt.getText(_columnIndexOfBrand);
          }
          if (_stmt.isNull(_columnIndexOfGroup)) {
            _item.group = null;
          } else {
            _item.group = _stmt.getText(_columnIndexOfGroup);
          }
          _item.rgb = (int) (_stmt.getLong(_columnIndexOfRgb));
          if (_stmt.isNull(_columnIndexOfCode)) {
            _item.code = null;
          } else {
            _item.code = _stmt.getText(_columnIndexOfCode);
          }
          if (_stmt.isNull(_columnIndexOfShortCode)) {
            _item.shortCode = null;
          } else {
            _item.shortCode = _stmt.getText(_columnIndexOfShortCode);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = _stmt.getText(_columnIndexOfName);
          }
          _item.smoothness = (float) (_stmt.getDouble(_columnIndexOfSmoothness));
          _item.alpha = (float) (_stmt.getDouble(_columnIndexOfAlpha));
          _item.finish = (int) (_stmt.getLong(_columnIndexOfFinish));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<MixElement> getAllMixElements() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Sorting by mix_id and then `order` returns each mix's elements together and in sequence.
      // For example, rows (mix 2, order 1), (mix 1, order 2), (mix 1, order 1) come back as (1,1),
      // (1,2), (2,1).
      final String _sql = "SELECT * FROM mix_element ORDER BY mix_id ASC, `order` ASC";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfMixId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mix_id");
        final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final int _columnIndexOfRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ratio");
        // The entity field numOfParts maps to column num_parts, matching the name used by the
        // insert adapter.
        final int _columnIndexOfNumOfParts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_parts");
        final int _columnIndexOfTotalParts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total_parts");
        final int _columnIndexOfError = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final List<MixElement> _result = new ArrayList<MixElement>();
        while (_stmt.step()) {
          final MixElement _item;
          _item = new MixElement();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          _item.mixId = (int) (_stmt.getLong(_columnIndexOfMixId));
          _item.order = (int) (_stmt.getLong(_columnIndexOfOrder));
          _item.ratio = (float) (_stmt.getDouble(_columnIndexOfRatio));
          _item.numOfParts = (int) (_stmt.getLong(_columnIndexOfNumOfParts));
          _item.totalParts = (int) (_stmt.getLong(_columnIndexOfTotalParts));
          _item.error = (float) (_stmt.getDouble(_columnIndexOfError));
          if (_stmt.isNull(_columnIndexOfColor)) {
            _item.color = null;
          } else {
            _item.color = _stmt.getText(_columnIndexOfColor);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int getSavedMixCount() {
    // COUNT(*) returns one row even on an empty table, giving 0 from getLong. The else branch's 0
    // applies only if step() finds no row at all.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT COUNT(*) FROM saved_mix";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp;
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<SavedMix> getSavedMixes() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Ascending id gives the saved mixes in the order of their assigned ids.
      final String _sql = "SELECT * FROM saved_mix ORDER BY id ASC";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mode");
        final int _columnIndexOfMixingMethod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mixing_method");
        final int _columnIndexOfSource1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source1");
        final int _columnIndexOfSource2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source2");
        // target is read from the `color` column, mirroring how the insert adapter stores it.
        final int _columnIndexOfTarget = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final List<SavedMix> _result = new ArrayList<SavedMix>();
        while (_stmt.step()) {
          final SavedMix _item;
          _item = new SavedMix();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          _item.mode = (int) (_stmt.getLong(_columnIndexOfMode));
          _item.mixingMethod = (int) (_stmt.getLong(_columnIndexOfMixingMethod));
          if (_stmt.isNull(_columnIndexOfSource1)) {
            _item.source1 = null;
          } else {
            _item.source1 = _stmt.getText(_columnIndexOfSource1);
          }
          if (_stmt.isNull(_columnIndexOfSource2)) {
            _item.source2 = null;
          } else {
            _item.source2 = _stmt.getText(_columnIndexOfSource2);
          }
          if (_stmt.isNull(_columnIndexOfTarget)) {
            _item.target = null;
          } else {
            _item.target = _stmt.getText(_columnIndexOfTarget);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<StoredUserColor> getUserColors() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // There is no ORDER BY, so the row order is whatever SQLite returns and is not guaranteed.
      final String _sql = "SELECT * FROM user_color";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfBrand = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "brand");
        final int _columnIndexOfGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group");
        final int _columnIndexOfRgb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rgb");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfShortCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "short_code");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSmoothness = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smoothness");
        final int _columnIndexOfAlpha = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alpha");
        final int _columnIndexOfFinish = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "finish");
        final List<StoredUserColor> _result = new ArrayList<StoredUserColor>();
        while (_stmt.step()) {
          final StoredUserColor _item;
          _item = new StoredUserColor();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          _item.type = (int) (_stmt.getLong(_columnIndexOfType));
          if (_stmt.isNull(_columnIndexOfBrand)) {
            _item.brand = null;
          } else {
            _item.brand = _stmt.getText(_columnIndexOfBrand);
          }
          if (_stmt.isNull(_columnIndexOfGroup)) {
            _item.group = null;
          } else {
            _item.group = _stmt.getText(_columnIndexOfGroup);
          }
          _item.rgb = (int) (_stmt.getLong(_columnIndexOfRgb));
          if (_stmt.isNull(_columnIndexOfCode)) {
            _item.code = null;
          } else {
            _item.code = _stmt.getText(_columnIndexOfCode);
          }
          if (_stmt.isNull(_columnIndexOfShortCode)) {
            _item.shortCode = null;
          } else {
            _item.shortCode = _stmt.getText(_columnIndexOfShortCode);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = _stmt.getText(_columnIndexOfName);
          }
          _item.smoothness = (float) (_stmt.getDouble(_columnIndexOfSmoothness));
          _item.alpha = (float) (_stmt.getDouble(_columnIndexOfAlpha));
          _item.finish = (int) (_stmt.getLong(_columnIndexOfFinish));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void insertMixElement(final MixElement mixElement) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The element's mixId is written exactly as set on the object. insertSavedMix returns the id
      // a new mix received, and mixId must hold that value before this call for getAllMixElements
      // to group the element with its mix. The new element's own id is not returned.
      __insertAdapterOfMixElement.insert(_connection, mixElement);
      return null;
    });
  }

  @Override
  public long insertSavedMix(final SavedMix savedMix) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Returns the rowid SQLite assigned to the new row. When id was 0, nullif stored NULL, so
      // this is how the caller learns the real key.
      return __insertAdapterOfSavedMix.insertAndReturnId(_connection, savedMix);
    });
  }

  @Override
  public long[] saveUserColors(final StoredUserColor... item) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // All items are inserted on one connection inside one transaction, and the returned array
      // holds one rowid per item in argument order. If any item aborts, the exception leaves the
      // transaction, so the call returns no ids.
      return __insertAdapterOfStoredUserColor.insertAndReturnIdsArray(_connection, item);
    });
  }

  @Override
  public void updateUserColor(final StoredUserColor storedUserColor) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Rewrites every column of the row whose id equals the entity's id. Fields the caller leaves
      // unset are stored as their Java defaults or NULL.
      __updateAdapterOfStoredUserColor.handle(_connection, storedUserColor);
      return null;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
