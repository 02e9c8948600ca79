package com.norteren.browser.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norteren.browser.R;
import com.norteren.browser.bookmark.IconInfo;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * An accessor class for the "quick_access" table holding the entries
 * which the user can see and edit all aspects of.
 */
public final class QuickAccessDao extends DatabaseAccessor {
    private static final String TABLE_NAME = "quick_access";
    // Column ids
    private static final String ID = "_id";
    private static final String NAME = "title";
    private static final String URL = "url";
    private static final String ICON_URL = "icon_url";
    private static final String POSITION = "postion";

    // Creates this table and fills it with the default entries.
    static void createTableWithDefaults(Context context, SQLiteDatabase db) {
        // Both url and postion are declared not null, so every insert must supply them. _id is an
        // autoincrement alias of the rowid, which addItem relies on to find a new entry's id.
        String sCreateSQL = "Create Table" + ' ' + TABLE_NAME + " ( " + ID + " integer primary key autoincrement," +
            NAME + " text, " + URL + " text not null, " + ICON_URL + " text," + POSITION + " INTEGER not null" + " );";
        db.execSQL(sCreateSQL);
        
        final Resources resources = context.getResources();
        // The two arrays are read pairwise by index. The urls array must be at least as long as
        // the names array, or the loop throws.
        String[] sNames = resources.getStringArray(R.array.quick_access_names);
        String[] sUrls = resources.getStringArray(R.array.quick_access_urls);
        String sHost;
        for (int i = 0; i < sNames.length; i++) {
            ContentValues values = new ContentValues();
            values.put(NAME, sNames[i]);
            values.put(URL, sUrls[i]);
            // Falls back to the full url when it cannot be parsed
            sHost = sUrls[i];
            try {
                sHost = new URL(sUrls[i]).getHost();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            values.put(ICON_URL, sHost);
            // Default entries get positions 0 to n-1 in array order.
            values.put(POSITION, i);
            db.insert(TABLE_NAME, null, values);
        }
    }

    /**
     * Update an existing entry in the quick_access table
     * @param item an IconInfo containing all the new values to write to the entry.
     * @return 0 on success, -1 on failure.
     */
    public int updateItem(IconInfo item) {
        final ContentValues values = new ContentValues();
        int iReturn = -1;
        values.put(NAME, item.iconName);
        values.put(URL, item.iconUrl);
        values.put(ICON_URL, item.iconHost);
        values.put(POSITION, item.getIconPosition());
        iReturn = getDatabase().update(TABLE_NAME, values, ID + "=?",
                new String[] { String.valueOf(item.getIconId()) });
        // update returns the number of rows changed. An unknown id changes none and is reported as
        // -1.
        return iReturn <= 0? -1: 0;
    }
    
    /**
     * Add a new entry to the quick_access table
     * @param name The user-defined name of the new entry.
     * @param url The url of the new entry.
     * @return The id of the new item, or -1 if it cannot be found.
     */
    public int addItem(String name, String url) {
        final ContentValues values = new ContentValues();
        // Falls back to the full url when it cannot be parsed
        String sHost = url;
        int id = -1;
        values.put(NAME, name);
        values.put(URL, url);
        try {
            sHost = new URL(url).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // A url with no host part, such as a file url, yields an empty host. icon_url is then left
        // null rather than stored as an empty string.
        if (sHost !=null && sHost.length() > 0) {
            values.put(ICON_URL, sHost);
        }
        final SQLiteDatabase db = getDatabase();
        // A new entry goes one past the highest position, e.g. positions 0 to 4 give 5. This
        // aggregate returns one row even on an empty table, with NULL as its value.
        Cursor cursor = db.rawQuery("Select MAX(postion) From " + TABLE_NAME + ';',
                null);
        int postion = 0;
        if (cursor.moveToFirst()) {
            postion = cursor.getInt(0) + 1;
        }
        cursor.close(); 
        values.put(POSITION, postion);
        // insert returns -1 on failure. No row then matches, and id stays -1.
        long rowid = db.insert(TABLE_NAME, null, values);
        final Cursor c = db.query(TABLE_NAME, new String[] {ID},
                "ROWID=?", new String[] { String.valueOf(rowid) },
                null, null, null);
        if (c.moveToFirst()) {
            id = c.getInt(0);
            c.close();
        }
        return id;
    }

    /**
     * Get a specific entry from the quick_access table
     * @param id The id of the entry to retrieve.
     * @return An IconInfo object corresponding to the found entry or null on error.
     */
    public IconInfo getItem(int id) {
        IconInfo thisEntry = null;
        // A null projection returns every column, and the fields are then read by name.
        Cursor c = getDatabase().query(TABLE_NAME, null, ID + "=?",
                new String[] { String.valueOf(id) }, null, null,
                null);
        if (c.moveToFirst()) {
            // The created instance is not used
            new Sentinel((byte) 0);
            thisEntry = new IconInfo();
            thisEntry.setIconId(c.getInt(c.getColumnIndex(ID)));
            thisEntry.iconName = c.getString(c.getColumnIndex(NAME));
            thisEntry.iconUrl = c.getString(c.getColumnIndex(URL));
            thisEntry.setIconHostFromUrl(c.getString(c.getColumnIndex(ICON_URL)));
            thisEntry.setIconPosition(c.getInt(c.getColumnIndex(POSITION)));
        }
        c.close();
        return thisEntry;
    }
    
    /**
     * Delete an entry from the database.
     * @param id The id of the item to delete.
     * @return 0 for successful delete or -1 on error.
     */
    public int deleteItem(int id) {
        final String[] whereArgs = new String[] { String.valueOf(id) };
        long rows = getDatabase().delete(TABLE_NAME, ID + "=?", whereArgs);
        // No rows deleted indicates an error
        return rows <= 0 ? -1 : 0;
    }
    
    /**
     * Get a list of all the quick_access entries.
     * @return The entire list of entries ordered by position.
     */
    public List getAllItems() {
        List entries = new ArrayList();
        final Cursor cursor = getDatabase().query(TABLE_NAME, null,
                null, null, null, null, POSITION + " ASC");
        if (cursor.moveToFirst()) {
            IconInfo item = null;
            do {
                item = new IconInfo();
                item.setIconId(cursor.getInt(cursor.getColumnIndex(ID)));
                item.iconName = cursor.getString(cursor.getColumnIndex(NAME));
                item.iconUrl = cursor.getString(cursor.getColumnIndex(URL));
                item.setIconHostFromUrl(cursor.getString(cursor.getColumnIndex(ICON_URL)));
                item.setIconPosition(cursor.getInt(cursor.getColumnIndex(POSITION)));
                entries.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return entries;
    }
}
