/*
 * Reads and writes themeimg rows of id, start time, end time and url, each mapped to an
 * ImageEntry. Lookups scan every row and compare column 0 with the requested id instead of
 * filtering in SQL. They rely on the column order _id, starttime, endtime, url. Writes address
 * rows by _id.
 */
package com.norteren.browser.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norteren.browser.core.ImageEntry;

import java.util.ArrayList;

/**
 * An accessor class for the "themeimg" table.
 */
public final class ThemeImageDao extends DatabaseAccessor {

    /**
     * Returns the number of rows deleted, which is 0 when no row has this id.
     */
    public int deleteImage(int source)
    {
        return getDatabase().delete("themeimg",
                "_id=?",
                new String[] {String.valueOf(source) });
    }

    /**
     * Changes only the url and returns the number of rows updated, which is 0 for an unknown id.
     */
    public int updateImageUrl(int imgid, String url)
    {
        SQLiteDatabase database = getDatabase();
        ContentValues values = new ContentValues();
        values.put("url", url);
        return database.update("themeimg", values,
                "_id=?",
                new String[]{String.valueOf(imgid)});
    }

    /**
     * The caller chooses the _id. insert reports failure, such as a taken id, by returning -1, and
     * a thrown exception is only printed, so the caller learns nothing of the outcome.
     */
    public void insertImage(int id, long start, long end, String url)
    {
        SQLiteDatabase database = getDatabase();
        ContentValues values = new ContentValues();
        values.put("_id", Integer.valueOf(id));
        values.put("starttime", Long.valueOf(start));
        values.put("endtime", Long.valueOf(end));
        values.put("url", url);
        try {
            database.insert("themeimg", null, values);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
        }
    }

    /**
     * Returns the first row whose column 0 equals id, or null. On an empty table moveToFirst
     * leaves isAfterLast true, so the loop never runs.
     */
    public ImageEntry getImage(int id)
    {
        ImageEntry entry = null;
        Cursor cursor = getDatabase().query("themeimg",
                null, null, null, null, null, null);
        if (cursor == null)
        {
            cursor.close();
            return entry;
        }

        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            int imgid = cursor.getInt(0);
            if (imgid == id)
            {
                long starttime = cursor.getLong(1);
                long endtime = cursor.getLong(2);
                String url = cursor.getString(3);
                entry = new ImageEntry(imgid, starttime, endtime, url);
                break;
            }
            cursor.moveToNext();
        }
        cursor.close();
        return entry;
    }

    /**
     * Returns every row in query order, or an empty list for an empty table.
     */
    public ArrayList getAllImages()
    {
        ArrayList list = null;
        list = new ArrayList();
        Cursor cursor = getDatabase().query("themeimg",
                null, null, null, null, null, null);
        if (cursor == null)
        {
            cursor.close();
            return list;
        }
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            int imgid = cursor.getInt(0);
            long starttime = cursor.getLong(1);
            long endtime = cursor.getLong(2);
            String url = cursor.getString(3);
            ImageEntry themeImageItem = new ImageEntry(imgid, starttime, endtime, url);
            list.add(themeImageItem);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * Returns true as soon as a row with this id is found.
     */
    public boolean hasImage(int id)
    {
        Cursor cursor = getDatabase().query("themeimg",
                    null, null, null, null, null, null);
        if(cursor == null)
        {
            cursor.close();
            return false;
        }
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            int imgid = cursor.getInt(0);
            if (imgid == id)
            {
                cursor.close();
                return true;
            }
            cursor.moveToNext();
        }

        return false;
    }
}
