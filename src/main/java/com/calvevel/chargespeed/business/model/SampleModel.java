/*
 * Two-field serializable model built from either a fastjson object or a SQLite cursor row, both
 * reading the keys int_key and str_key.
 */
package com.calvevel.chargespeed.business.model;

import android.database.Cursor;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class SampleModel implements Serializable {

    private static final long serialVersionUID = -2966455523755117435L;

    private Integer intParam;

    private String strParam;

    /**
     * Parse values from JSONObject type directly
     */
    public static SampleModel parseFromJson(JSONObject jo) {
        SampleModel model = new SampleModel();
        // getIntValue yields 0 when int_key is missing, so intParam is never null after parsing;
        // getString gives null for a missing str_key.
        model.setIntParam(jo.getIntValue("int_key"));
        model.setStrParam(jo.getString("str_key"));
        return model;
    }

    /**
     * Parse values from Cursor type directly
     */
    public static SampleModel parseFromSqlite(Cursor cursor) {
        SampleModel model = new SampleModel();
        // Reads the cursor's current row, so the caller must move it onto a row first.
        model.setIntParam(cursor.getInt(cursor.getColumnIndex("int_key")));
        model.setStrParam(cursor.getString(cursor.getColumnIndex("str_key")));
        return model;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public Integer getIntParam() {
        return intParam;
    }

    public String getStrParam() {
        return strParam;
    }

    public void setIntParam(Integer intParam) {
        this.intParam = intParam;
    }

    public void setStrParam(String strParam) {
        this.strParam = strParam;
    }

}
