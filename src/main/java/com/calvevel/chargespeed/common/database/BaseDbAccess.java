/*
 * Base class whose constructor lazily creates one database helper and one writable database in
 * static fields, shared by every subclass instance.
 */
package com.calvevel.chargespeed.common.database;

import android.database.sqlite.SQLiteDatabase;

import com.calvevel.chargespeed.common.application.MyApplication;

public class BaseDbAccess {

	protected static SQLiteDatabase database = null;
	protected static BasicDbHelper helper = null;

	public BaseDbAccess() {
		if (helper == null)
			helper = new BasicDbHelper(MyApplication.getInstance());
		if (database == null && helper != null)
			database = helper.getWritableDatabase();
	}
}
