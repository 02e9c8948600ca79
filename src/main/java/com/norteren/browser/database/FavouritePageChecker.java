package com.norteren.browser.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

final class FavouritePageChecker
{
    /**
     * Returns true when at least one favouritepage row matches the url, and the cursor is closed
     * in the finally block. A null s is passed through String.valueOf as the text "null".
     */
    static boolean isFavourite(String s)
    {
        SQLiteDatabase sqlitedatabase = BrowserDatabase.getDatabase();
        Cursor cursor = null;
        try
        {
            cursor = sqlitedatabase.query("favouritepage", null, BrowserDatabase.TITLE_URL_COLUMNS[2] + "=?", new String[] {
                String.valueOf(s)
            }, null, null, null);
            return cursor.moveToFirst();
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
    }
}
