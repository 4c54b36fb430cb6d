/*
 * Reads and writes the bundled SQLite database through one shared instance: phrase rows in
 * turkmenfarsi_db_table, section rows in sections_db_table and options in settings_db_table. Each
 * method gets a database from the helper, runs one query or a batch of updates, and closes it
 * before returning, so no connection is held between calls. Phrase queries map columns 0 to 7 by
 * position into BaseModel. Settings getters read one column by its index in their own projection.
 */
package com.talvavel.turkmenfarsi.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talvavel.turkmenfarsi.BaseModel;
import com.talvavel.turkmenfarsi.SectionsModel;

import java.util.ArrayList;
import java.util.List;

public class DataBaseAccess {
    private final SQLiteOpenHelper openHelper;
    private static DataBaseAccess instance;
    /**
     * Used by the query methods that assign it instead of declaring a local cursor. Each of them
     * closes it before returning normally, so between calls it refers to a closed cursor.
     */
    Cursor cursor = null;

    private final String TABLE_NAME = "turkmenfarsi_db_table";

    /**
     * Private constructor to avoid object creation from outside classes.
     *
     * @param context the Context
     */
    private DataBaseAccess(Context context) {
        this.openHelper = new DataBaseOpenHelper(context);
    }

    /**
     * Return a singleton instance of DatabaseAccess.
     *
     * @param context the Context
     * @return the instance of DataBaseAccess
     */
    public static DataBaseAccess getInstance(Context context) {
        // Only the Context given on the first call builds the helper; later calls return that
        // instance and ignore their argument.
        if (instance == null) {
            instance = new DataBaseAccess(context);
        }
        return instance;

    }

    public List<BaseModel> getPhraseByIndex(int section_no) {
        List<BaseModel> wordList = new ArrayList<>();
        SQLiteDatabase db = openHelper.getReadableDatabase();
        // section_no is an int, so it is concatenated as digits inside quotes; for example, 3
        // gives WHERE section_no='3'.
        cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE section_no='" + section_no + "'", null);

        if (cursor.moveToFirst()) {
            do {
                // SELECT * returns the table's columns in their declared order, so this mapping
                // needs columns 0, 1, 6 and 7 to be integers and columns 2 to 5 to be text.
                // Reordering the table's columns changes what every phrase query here builds.
                wordList.add(new BaseModel(cursor.getInt(0), cursor.getInt(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getInt(6),
                        cursor.getInt(7)));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return wordList;
    }

    public List<BaseModel> getAllPhrase() {
        List<BaseModel> wordList = new ArrayList<>();
        SQLiteDatabase db = openHelper.getReadableDatabase();
        cursor = db.rawQuery("SELECT * FROM  " + TABLE_NAME, null);

        if (cursor.moveToFirst()) {
            do {
                wordList.add(new BaseModel(cursor.getInt(0), cursor.getInt(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getInt(6),
                        cursor.getInt(7)));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return wordList;
    }

    public List<BaseModel> getLikedPhrase() {
        List<BaseModel> likedList = new ArrayList<>();
        SQLiteDatabase db = openHelper.getReadableDatabase();

        // Liked rows are those whose like_index is 1; updatePhraseLike writes the model's like
        // value into this column.
        cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE like_index='1'", null);

        if (cursor.moveToFirst()) {
            do {
                likedList.add(new BaseModel(cursor.getInt(0), cursor.getInt(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getInt(6),
                        cursor.getInt(7)));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return likedList;
    }

    public int updatePhraseLike(BaseModel baseModel) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("like_index", baseModel.getLike());

        // Returns the number of rows changed, which is 0 when no row has the model's id.
        int value = db.update(TABLE_NAME, values, "id=?", new String[]{String.valueOf(baseModel.getId())});
        db.close();
        return value;
    }

    public List<BaseModel> getAllViewedPhrase() {
        List<BaseModel> viewedList = new ArrayList<>();
        SQLiteDatabase db = openHelper.getReadableDatabase();
        cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE viewed_phrase='1'", null);

        if (cursor.moveToFirst()) {
            do {
                viewedList.add(new BaseModel(cursor.getInt(0), cursor.getInt(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getInt(6),
                        cursor.getInt(7)));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return viewedList;
    }


    public void updateDictionaryLanguage(int id, int dic_language) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("dictionary_language", dic_language);

        db.update("settings_db_table", values, "id=?", new String[]{String.valueOf(id)});
        db.close();

    }

    public int getDictionaryLanguage(int id) {


        SQLiteDatabase db = openHelper.getReadableDatabase();
        Cursor cursor = db.query("settings_db_table", new String[]{"id", "app_language", "dictionary_language"},
                "id=?", new String[]{String.valueOf(id)}, null
                , null, null, null);

        // The result of moveToFirst is not checked: with no settings row for this id, getInt
        // throws CursorIndexOutOfBoundsException. Index 2 is dictionary_language in the projection
        // above.
        cursor.moveToFirst();
        int dic_l = cursor.getInt(2);
        db.close();
        cursor.close();
        return dic_l;
    }


    public int updateViewedPhrase(BaseModel baseModel) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("viewed_phrase", baseModel.getViewed());

        // Writes whatever viewed value the model holds, so callers set it first; the viewed
        // adapter sets 0 to drop a phrase from getAllViewedPhrase.
        int value = db.update(TABLE_NAME, values, "id=?", new String[]{String.valueOf(baseModel.getId())});
        db.close();

        return value;
    }

    public void removeAllViewedPhrase(final List<BaseModel> listData) {
        SQLiteDatabase database = openHelper.getWritableDatabase();
        if (database != null) {
            // All updates run in one transaction. They commit together once
            // setTransactionSuccessful is reached, and an exception skips that call, so
            // endTransaction rolls every update back. An empty list commits nothing.
            database.beginTransaction();

            try {
                for (BaseModel baseModel : listData) {
                    final ContentValues values = new ContentValues();
                    values.put("viewed_phrase", 0);
                    // Sets viewed_phrase to 0 by id, so each listed row leaves the
                    // getAllViewedPhrase result; only each model's id is read.
                    database.update(TABLE_NAME, values, "id=?", new String[]{String.valueOf(baseModel.getId())});
                }

                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            database.close();
        }
    }


    public List<SectionsModel> getAllSections(int language) {
        List<SectionsModel> index_list = new ArrayList<>();
        SQLiteDatabase db = openHelper.getReadableDatabase();

        cursor = db.rawQuery("SELECT * FROM sections_db_table", null);
        if (cursor.moveToFirst()) {
            do {
                // Column 3 always becomes lang_1, column language + 1 becomes lang_2, and column 4
                // the image. Language 0 reads column 1, language 1 reads column 2, and language 2
                // reads column 3, the same column as lang_1.
                index_list.add(new SectionsModel(cursor.getInt(0), cursor.getString(3), cursor.getString(language + 1), cursor.getString(4)));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return index_list;
    }

    public void updateLanguage(int id, int language) {


        SQLiteDatabase db = openHelper.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("app_language", language);

        // With no row for this id, nothing is changed and no error is raised, since the update
        // count is discarded.
        db.update("settings_db_table", values, "id=?", new String[]{String.valueOf(id)});
        db.close();
    }

    public int getLanguage(int id) {

        SQLiteDatabase db = openHelper.getReadableDatabase();

        cursor = db.query("settings_db_table", new String[]{"id", "app_language"},
                "id=?", new String[]{String.valueOf(id)}, null, null, null, null);

        cursor.moveToFirst();
        // Index 1 is app_language in the projection; the adapters call this with id 1.
        int lang = cursor.getInt(1);
        db.close();
        cursor.close();
        return lang;
    }


    public int getLearnPhraseLanguage(int id) {

        SQLiteDatabase db = openHelper.getReadableDatabase();

        cursor = db.query("settings_db_table", new String[]{"id", "app_language", "dictionary_language", "learn_phrase_language"},
                "id=?", new String[]{String.valueOf(id)}, null, null, null, null);

        cursor.moveToFirst();
        // Each settings getter lists the columns up to the one it needs, so the index is that
        // column's place in its own projection: 3 here, for learn_phrase_language.
        int lpl = cursor.getInt(3);
        db.close();
        cursor.close();
        return lpl;
    }

    public void updateLearnPhraseLanguage(int id, int language) {


        SQLiteDatabase db = openHelper.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("learn_phrase_language", language);

        db.update("settings_db_table", values, "id=?", new String[]{String.valueOf(id)});
        db.close();
    }


    public int getTestSound(int id) {

        SQLiteDatabase db = openHelper.getReadableDatabase();

        cursor = db.query("settings_db_table", new String[]{"id", "app_language", "dictionary_language", "learn_phrase_language","test_sound"},
                "id=?", new String[]{String.valueOf(id)}, null, null, null, null);

        cursor.moveToFirst();
        // Index 4 is test_sound; as in the other getters, a missing row makes getInt throw.
        int ts = cursor.getInt(4);
        db.close();
        cursor.close();
        return ts;
    }

    public void updateTestSound(int id, int value) {


        SQLiteDatabase db = openHelper.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("test_sound", value);

        db.update("settings_db_table", values, "id=?", new String[]{String.valueOf(id)});
        db.close();
    }

    public int getFlipCardLanguage(int id) {

        SQLiteDatabase db = openHelper.getReadableDatabase();

        cursor = db.query("settings_db_table", new String[]{"id", "app_language", "dictionary_language", "learn_phrase_language","test_sound","flip_card_language"},
                "id=?", new String[]{String.valueOf(id)}, null, null, null, null);

        cursor.moveToFirst();
        // Index 5 is flip_card_language in this projection.
        int fcl = cursor.getInt(5);
        db.close();
        cursor.close();
        return fcl;
    }

    public void updateFlipCardLanguage(int id, int value) {


        SQLiteDatabase db = openHelper.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("flip_card_language", value);

        db.update("settings_db_table", values, "id=?", new String[]{String.valueOf(id)});
        db.close();
    }

    public int getTestLanguage(int id) {

        SQLiteDatabase db = openHelper.getReadableDatabase();

        Cursor cursor = db.query("settings_db_table", new String[]{"id", "app_language", "dictionary_language", "learn_phrase_language","test_sound",
                        "flip_card_language","test_language"},
                "id=?", new String[]{String.valueOf(id)}, null, null, null, null);

        cursor.moveToFirst();
        // Index 6 is test_language; this method uses a local cursor, so the shared field is left
        // unchanged.
        int tl = cursor.getInt(6);
        db.close();
        cursor.close();
        return tl;
    }

    public void updateTestLanguage(int id, int value) {


        SQLiteDatabase db = openHelper.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("test_language", value);

        db.update("settings_db_table", values, "id=?", new String[]{String.valueOf(id)});
        db.close();
    }


}
