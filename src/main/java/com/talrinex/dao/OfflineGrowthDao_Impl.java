package com.talrinex.dao;

import android.database.Cursor;

import com.talrinex.data.OfflineGrowthData;

import d.t.c_2;
import d.t.e_2;
import d.t.g_2;
import d.t.h_2;
import d.v.a.f_2;
import d.v.a.g.d_2;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class OfflineGrowthDao_Impl implements OfflineGrowthDao {
  private final e_2 __db;

  private final c_2<OfflineGrowthData> __insertionAdapterOfOfflineGrowthData;

  private final h_2 __preparedStmtOfNukeTable;

  public OfflineGrowthDao_Impl(final e_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineGrowthData = new c_2<OfflineGrowthData>(__db) {
      @Override
      public String createQuery() {
        // The query writes 13 columns. nullif turns an _id of 0 into NULL, so 0 is never stored as
        // an id. A row that clashes with an existing unique key replaces the stored row instead of
        // aborting the insert.
        return "INSERT OR REPLACE INTO `OfflineGrowthData`(`_id`,`season_id`,`p_crop_id`,`is_sowing_done`,`date_of_sowing`,`expected_date_of_sowing`,`seedKey`,`seed_type_name`,`hybrid_number`,`shop_owner_name`,`shop_owner_phone`,`shop_owner_location`,`imagePath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, OfflineGrowthData value) {
        ((d_2) stmt).c.bindLong(1, value.get_id());
        if (value.getSeason_id() == null) {
          ((d_2) stmt).c.bindNull(2);
        } else {
          ((d_2) stmt).c.bindString(2, value.getSeason_id());
        }
        if (value.getP_crop_id() == null) {
          ((d_2) stmt).c.bindNull(3);
        } else {
          ((d_2) stmt).c.bindString(3, value.getP_crop_id());
        }
        if (value.getIs_sowing_done() == null) {
          ((d_2) stmt).c.bindNull(4);
        } else {
          ((d_2) stmt).c.bindString(4, value.getIs_sowing_done());
        }
        if (value.getDate_of_sowing() == null) {
          ((d_2) stmt).c.bindNull(5);
        } else {
          ((d_2) stmt).c.bindString(5, value.getDate_of_sowing());
        }
        if (value.getExpected_date_of_sowing() == null) {
          ((d_2) stmt).c.bindNull(6);
        } else {
          ((d_2) stmt).c.bindString(6, value.getExpected_date_of_sowing());
        }
        if (value.getSeedKey() == null) {
          ((d_2) stmt).c.bindNull(7);
        } else {
          ((d_2) stmt).c.bindString(7, value.getSeedKey());
        }
        if (value.getSeed_type_name() == null) {
          ((d_2) stmt).c.bindNull(8);
        } else {
          ((d_2) stmt).c.bindString(8, value.getSeed_type_name());
        }
        if (value.getHybrid_number() == null) {
          ((d_2) stmt).c.bindNull(9);
        } else {
          ((d_2) stmt).c.bindString(9, value.getHybrid_number());
        }
        if (value.getShop_owner_name() == null) {
          ((d_2) stmt).c.bindNull(10);
        } else {
          ((d_2) stmt).c.bindString(10, value.getShop_owner_name());
        }
        if (value.getShop_owner_phone() == null) {
          ((d_2) stmt).c.bindNull(11);
        } else {
          ((d_2) stmt).c.bindString(11, value.getShop_owner_phone());
        }
        if (value.getShop_owner_location() == null) {
          ((d_2) stmt).c.bindNull(12);
        } else {
          ((d_2) stmt).c.bindString(12, value.getShop_owner_location());
        }
        if (value.getImagePath() == null) {
          ((d_2) stmt).c.bindNull(13);
        } else {
          ((d_2) stmt).c.bindString(13, value.getImagePath());
        }
      }
    };
    this.__preparedStmtOfNukeTable = new h_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineGrowthData";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<OfflineGrowthData> companyList) {
    // The whole list commits together. If any row throws, setTransactionSuccessful is skipped, and
    // endTransaction in finally closes the transaction unmarked.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineGrowthData.insert(companyList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // The statement is acquired before the transaction and released only after endTransaction in
    // finally, so it is returned even on failure.
    final f_2 _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      ((d.v.a.g.e_2) _stmt).d();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public List<OfflineGrowthData> getAllData() {
    final String _sql = "Select * from  OfflineGrowthData";
    final g_2 _statement = g_2.j(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column index is resolved once by name. A missing column throws before any row is
      // read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfSeasonId = _cursor.getColumnIndexOrThrow("season_id");
      final int _cursorIndexOfPCropId = _cursor.getColumnIndexOrThrow("p_crop_id");
      final int _cursorIndexOfIsSowingDone = _cursor.getColumnIndexOrThrow("is_sowing_done");
      final int _cursorIndexOfDateOfSowing = _cursor.getColumnIndexOrThrow("date_of_sowing");
      final int _cursorIndexOfExpectedDateOfSowing = _cursor.getColumnIndexOrThrow("expected_date_of_sowing");
      final int _cursorIndexOfSeedKey = _cursor.getColumnIndexOrThrow("seedKey");
      final int _cursorIndexOfSeedTypeName = _cursor.getColumnIndexOrThrow("seed_type_name");
      final int _cursorIndexOfHybridNumber = _cursor.getColumnIndexOrThrow("hybrid_number");
      final int _cursorIndexOfShopOwnerName = _cursor.getColumnIndexOrThrow("shop_owner_name");
      final int _cursorIndexOfShopOwnerPhone = _cursor.getColumnIndexOrThrow("shop_owner_phone");
      final int _cursorIndexOfShopOwnerLocation = _cursor.getColumnIndexOrThrow("shop_owner_location");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
      final List<OfflineGrowthData> _result = new ArrayList<OfflineGrowthData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineGrowthData _item;
        // Every column is read into a local first because each item is built by a single
        // constructor call at the end of the row.
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        final String _tmp_season_id;
        _tmp_season_id = _cursor.getString(_cursorIndexOfSeasonId);
        final String _tmp_p_crop_id;
        _tmp_p_crop_id = _cursor.getString(_cursorIndexOfPCropId);
        final String _tmp_is_sowing_done;
        _tmp_is_sowing_done = _cursor.getString(_cursorIndexOfIsSowingDone);
        final String _tmp_date_of_sowing;
        _tmp_date_of_sowing = _cursor.getString(_cursorIndexOfDateOfSowing);
        final String _tmp_expected_date_of_sowing;
        _tmp_expected_date_of_sowing = _cursor.getString(_cursorIndexOfExpectedDateOfSowing);
        final String _tmp_seedKey;
        _tmp_seedKey = _cursor.getString(_cursorIndexOfSeedKey);
        final String _tmp_seed_type_name;
        _tmp_seed_type_name = _cursor.getString(_cursorIndexOfSeedTypeName);
        final String _tmp_hybrid_number;
        _tmp_hybrid_number = _cursor.getString(_cursorIndexOfHybridNumber);
        final String _tmp_shop_owner_name;
        _tmp_shop_owner_name = _cursor.getString(_cursorIndexOfShopOwnerName);
        final String _tmp_shop_owner_phone;
        _tmp_shop_owner_phone = _cursor.getString(_cursorIndexOfShopOwnerPhone);
        final String _tmp_shop_owner_location;
        _tmp_shop_owner_location = _cursor.getString(_cursorIndexOfShopOwnerLocation);
        final String _tmp_imagePath;
        _tmp_imagePath = _cursor.getString(_cursorIndexOfImagePath);
        // The constructor arguments are positional, so their order must match the constructor's
        // parameter order. All arguments but the first are Strings, so a swap compiles silently
        // and mixes up fields such as the shop owner's name and phone.
        _item = new OfflineGrowthData(_tmp_id,_tmp_season_id,_tmp_p_crop_id,_tmp_is_sowing_done,_tmp_date_of_sowing,_tmp_expected_date_of_sowing,_tmp_seedKey,_tmp_seed_type_name,_tmp_hybrid_number,_tmp_shop_owner_name,_tmp_shop_owner_phone,_tmp_shop_owner_location,_tmp_imagePath);
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs even if a column lookup throws, so the cursor is never left open. An empty table
      // still returns an empty list.
      _cursor.close();
      _statement.B();
    }
  }
}
