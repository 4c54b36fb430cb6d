/*
 * Opens the prepackaged database file named below through SQLiteAssetHelper, which copies it from
 * the app's assets on first use; the schema version is 1.
 */
package com.talvavel.turkmenfarsi.data;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DataBaseOpenHelper extends SQLiteAssetHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "turkmenfarsi_data_base.db";


    public DataBaseOpenHelper(Context context){
        super(context, DATABASE_NAME,null,DATABASE_VERSION);
    }

}
