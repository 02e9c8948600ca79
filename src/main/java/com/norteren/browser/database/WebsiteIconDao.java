package com.norteren.browser.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Accessor for the "websiteicon" table.
 */
public final class WebsiteIconDao extends DatabaseAccessor{

    //Column ids for the Icons table
    private static final String[] WEBSITE_ICON_COLUMNS =
            new String[] {"_id",
                          "host",
                          "icon",
                          "date"};

    /**
     * This static method enters an icon into the Icons table and returns the corresponding id.
     * @param pageUrl the host value under which the icon is stored.
     * @param icon the in memory representation of the current history item's favicon.
     * @param db the database in which information is to be saved.
     * @return the id of the existing or new entry, or 0 if icon is null.
     */
    static int saveIcon(String pageUrl, Bitmap icon, SQLiteDatabase db){
        // With no icon there is nothing to store, so 0 is returned instead of an id.
        if (icon == null) {
            return 0;
        }
        int id = 0;
        long date = System.currentTimeMillis();
        // The limit "0, 1" reads at most one row for the host.
        Cursor c = db.query("websiteicon", 
                null, WEBSITE_ICON_COLUMNS[1]
                + "=?", new String[] { String.valueOf(pageUrl) }, null, null, null, "0, 1");
        // An existing row for the host is reused as it is. A new bitmap does not replace the
        // stored icon.
        if (c == null || c.getCount() == 0) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 is ignored.
            icon.compress(Bitmap.CompressFormat.PNG, 100, os);
            byte[] array = os.toByteArray();
            ContentValues values = new ContentValues();
            values.put(WEBSITE_ICON_COLUMNS[1], pageUrl);
            values.put(WEBSITE_ICON_COLUMNS[2], array);
            values.put(WEBSITE_ICON_COLUMNS[3], date);
            // _id is an INTEGER PRIMARY KEY, so the rowid returned by insert is the new id. A
            // value of -1 means the insert failed.
            id = (int) db.insert("websiteicon", null, values);
        } else {
            c.moveToFirst();
            id = c.getInt(0);
        }
        c.close();
        return id;
    }
    
    public static Bitmap getIcon(int id, String host)
    {
        Bitmap icon = null;
        SQLiteDatabase db = BrowserDatabase.getDatabase();
        Cursor c = db.query("websiteicon", null,
                "_id=" + id, null, null,
                null, null);
        // Looks up by id first and falls back to the host. The result is null when neither matches
        // or when the bytes cannot be decoded.
        if (c.moveToNext()) {
            // Index 2 is the icon column in the order set by getCreateTableSql.
            byte[] data = c.getBlob(2);
            c.close();
            icon = BitmapFactory.decodeByteArray(data, 0, data.length);
        } else {
            if (host != null) {
                c.close();
            c = db.query("websiteicon", 
                    null, WEBSITE_ICON_COLUMNS[1] + "=?",
                    new String[] { host }, null, null, null);
                if (c.moveToNext()) {
                    byte[] data = c.getBlob(2);
                    c.close();
                    return BitmapFactory.decodeByteArray(data, 0, data.length);
                }
            }
            c.close();
        }
        return icon;
    }
    
    static String getCreateTableSql() {
        // Column order matters here. getIcon reads the blob at index 2, and saveIcon reads the id
        // at index 0.
        return "CREATE TABLE IF NOT EXISTS websiteicon"
            + " (" + WEBSITE_ICON_COLUMNS[0] + " INTEGER PRIMARY KEY, "
            + WEBSITE_ICON_COLUMNS[1] + " TEXT, "
            + WEBSITE_ICON_COLUMNS[2] + " BLOB, "
            + WEBSITE_ICON_COLUMNS[3] + " LONG) ";
    }
}
