/*
 * Checks both SampleModel factories. parseFromJson reads the keys int_key and str_key, and a
 * missing int gives 0 while a missing string gives null. parseFromSqlite reads the same column
 * names from the cursor's current row.
 */
package com.calvevel.chargespeed.business.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SampleModelTest {

	@Test
	public void parsesJsonWithDefaultsForMissingKeys() {
		SampleModel model = SampleModel.parseFromJson(JSON.parseObject(
				"{\"int_key\": 5, \"str_key\": \"five\"}"));
		assertEquals(Integer.valueOf(5), model.getIntParam());
		assertEquals("five", model.getStrParam());

		SampleModel empty = SampleModel.parseFromJson(new JSONObject());
		assertEquals(Integer.valueOf(0), empty.getIntParam());
		assertNull(empty.getStrParam());
	}

	@Test
	public void parsesACursorRow() {
		// SQLiteDatabase.create(null) makes an in-memory database that exists only for this test.
		// moveToFirst puts the cursor on its single row before parsing.
		SQLiteDatabase db = SQLiteDatabase.create(null);
		db.execSQL("create table sample(int_key integer, str_key text)");
		db.execSQL("insert into sample values(?, ?)", new Object[] { 9, "nine" });
		Cursor row = db.rawQuery("select * from sample", null);
		row.moveToFirst();
		SampleModel model = SampleModel.parseFromSqlite(row);
		assertEquals(Integer.valueOf(9), model.getIntParam());
		assertEquals("nine", model.getStrParam());
		row.close();
		db.close();
	}
}
