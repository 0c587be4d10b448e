/*
 * greenDAO open helper whose upgrade path discards all stored data instead of migrating it.
 */
package com.eldezo.youwenedu.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.eldezo.youwenedu.gen.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * greenDAO 数据库帮助类（App.setDatabase 使用）。升级时删除并重建所有表。
 */
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Any schema version change drops every DAO table, skipping ones that do not exist, and
        // onCreate then rebuilds them empty.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
