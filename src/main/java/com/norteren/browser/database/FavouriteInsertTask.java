/*
 * Writes each NavLink's name and url as a new favouritepage row when run. When an insert fails,
 * the existing row with the same url is given the new name instead. Each item is handled on its
 * own, and an exception is logged before the loop moves on to the next item.
 */
package com.norteren.browser.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.norteren.browser.Logger;
import com.norteren.browser.bookmark.NavLink;

import java.util.List;

final class FavouriteInsertTask
    implements Runnable
{
    /**
     * Each element must be a NavLink, or the cast in run fails.
     */
    final List items;

    FavouriteInsertTask(List list)
    {
        items = list;
    }

    @Override
    public final void run()
    {
        for(Object obj : items)
        {
            NavLink navlink = (NavLink)obj;
            new HistoryEntry();
            ContentValues contentvalues = new ContentValues();
            contentvalues.put(BrowserDatabase.TITLE_URL_COLUMNS[1], navlink.name);
            contentvalues.put(BrowserDatabase.TITLE_URL_COLUMNS[2], navlink.url);
            try
            {
                SQLiteDatabase sqlitedatabase = BrowserDatabase.getDatabase();
                // SQLiteDatabase.insert returns -1 on failure instead of throwing, for example
                // when a constraint rejects the row. That case falls through to the update by url
                // below.
                long l = sqlitedatabase.insert("favouritepage", null, contentvalues);
                // The url is the match key for the update, so it is removed; only the name is
                // written.
                contentvalues.remove(BrowserDatabase.TITLE_URL_COLUMNS[2]);
                if(l < 0L)
                    sqlitedatabase.update("favouritepage", contentvalues, BrowserDatabase.TITLE_URL_COLUMNS[2] + "=?", new String[] {
                        String.valueOf(navlink.url)
                    });
            }
            catch(Exception exception1)
            {
                Logger.logException(exception1);
            }
        }
    }
}
