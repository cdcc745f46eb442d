/*
 * SQLite helper for basic.db at schema version 1, which creates the tb_download table.
 */
package com.calvevel.chargespeed.common.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BasicDbHelper extends SQLiteOpenHelper{

	public BasicDbHelper(Context context) {
		super(context, "basic.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
        db.execSQL("create table if not exists tb_download(" +
        		"pid integer primary key," +
        		"appid varchar(50)," +
        		"serviceid varchar(50));");      
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and recreates it, so stored download rows are lost on any
        // version bump.
        db.execSQL("DROP TABLE IF EXISTS tb_download");
        onCreate(db);
	}

}
