/*
 * Keeps browsing history in an SQLite "history" table, using the database handle supplied by
 * DatabaseAccessor. saveVisit upserts by URL: it looks for an existing row, then updates it or
 * inserts a new one with the host, the visit time in milliseconds, the current bookmark status and
 * a private-mode flag. Reads and deletes pick rows by an explicit date range or by a day-period
 * index computed from the current time, and every read filters out private rows. Cursors returned
 * by the query methods stay open for the caller to close.
 */
package com.norteren.browser.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norteren.browser.JKBrowserApplication;
import com.norteren.browser.Logger;
import com.norteren.browser.bookmark.RecentPage;
import com.norteren.browser.util.UrlUtils;

import java.sql.Date;
import java.util.ArrayList;

public final class HistoryDao extends DatabaseAccessor {
    /**
     * Positions matter: getHistory reads result columns 1, 2 and 4 as title, url and date, which
     * matches the table order built by getCreateTableSql, so reordering either breaks it.
     */
    public final static String[] COLUMNS = { "_id", "title", "url", "host", "date", "isbookmarked", "faviconid", "privacymode" };

    public static String getCreateTableSql() {
        String sql = "CREATE TABLE IF NOT EXISTS " + "history"
                + " (_id INTEGER PRIMARY KEY, " + COLUMNS[1] + " TEXT, "
                + COLUMNS[2] + " TEXT, " + COLUMNS[3] + " TEXT, "
                + COLUMNS[4] + " LONG, " + COLUMNS[5] + " BOOL DEFAULT FALSE, "
                + COLUMNS[6] + " INTEGER DEFAULT -1 ," + COLUMNS[7] + " INTEGER) ";
        return sql;
    }

    public final int deleteByUrl(String url) {
        SQLiteDatabase db = this.getDatabase();
        return db.delete("history", "url=?", new String[]{ String.valueOf(url) });
    }

    public final long addHistory(RecentPage page) {
        return saveVisit(page.getUrl(), page.getTitle(), false);
    }

    @SuppressWarnings("deprecation")
    public final long saveVisit(String url, String title, boolean privateMode) {
        // javascript: URLs are never recorded; the 0 returned is neither a row id nor the -1 a
        // failed insert gives.
        if (url.matches("^(javascript:).*")) {
            return 0;
        }
        long id = -1;
        String host=UrlUtils.getHost(url);
        SQLiteDatabase db = this.getDatabase();
        // The bookmark flag is a snapshot taken at visit time; getHistory rechecks bookmarks live
        // instead of reading it.
        boolean isBookmarked = (new BookmarkStore()).existsUrl(url);
        long visitDate = System.currentTimeMillis();
        ContentValues cv = new ContentValues();
        cv.put(COLUMNS[1], title);
        cv.put(COLUMNS[2], url);
        cv.put(COLUMNS[3], host);
        cv.put(COLUMNS[4], visitDate);
        cv.put(COLUMNS[5], isBookmarked);
        cv.put(COLUMNS[7], privateMode ? 1 : 0);
        // look up an existing row for this url (at most one)
        Cursor cursor = getDatabase().query("history", null, "url=?",new String[]{ url}, null, null, null, "0, 1");
        // id stays -1 when no row exists, which routes the code to the insert branch below.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToNext();
            id = cursor.getLong(cursor.getColumnIndex("_id"));
            cursor.close();
        } else {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The update matches by url, so every row with that url is rewritten, while the returned
        // id is that of the first row found.
        if (id > 0) {
            db.update("history", cv, "url=?", new String[]{ url});
        } else {
            id = db.insert("history", null, cv);
        }
        return id;
    }

    @SuppressWarnings("deprecation")
    public final Cursor queryByDateRange(Date from, Date to) {
        SQLiteDatabase db = this.getDatabase();
        long toTime = to.getTime();
        // Both bounds are exclusive, and only rows with privacymode exactly 0 match.
        return db.query("history", null, "date>? and date<? and privacymode=?",
                new String[] { from.getTime() + "", toTime + "", "0" }, null,
                null, "_id desc");
    }

    public final ArrayList getHistory(int index) {
        ArrayList lRet = new ArrayList();
        Cursor cursor = queryByPeriod(index);
        BookmarkStore bookmarkStore = new BookmarkStore();
        while (cursor != null && cursor.moveToNext()) {
            RecentPage item = new RecentPage();
            item.setTitle(cursor.getString(1));
            item.setUrl(cursor.getString(2));
            item.setTimestamp(cursor.getLong(4));
            // Selection reflects the bookmark store at read time, not the stored isbookmarked
            // column.
            item.setSelected(bookmarkStore.existsUrl(item.getUrl()));
            lRet.add(item);
        }
        if (cursor != null) {
            cursor.close();
        }
        return lRet;
    }

    // index: 0 all non-private entries, 1 today, 2 yesterday, 3 before yesterday
    public final Cursor queryByPeriod(int index) {
        Cursor c = null;
        SQLiteDatabase db = this.getDatabase();
        if (index == 0) {
            // No date filter here, only the private flag.
            c = db.query("history", null, COLUMNS[7] + "<=0",
                    null, null, null, "_id desc");
        } else {
            long now = System.currentTimeMillis();
            long todayBegin = now;
            // Truncating to whole days since the epoch gives UTC midnight, not local midnight; for
            // now = 129600000 (1.5 days), todayBegin is 86400000 and yesterdayBegin is 0.
            todayBegin -= todayBegin % (86400 * 1000);
            long yesterdayBegin = todayBegin - 86400 * 1000;
            long queryBegin = todayBegin;
            long queryEnd = now;
            // Any index other than 2 or 3 keeps the today range of case 1.
            switch (index) {
            case 1:
                break;
            case 2:
                queryBegin = yesterdayBegin;
                queryEnd = todayBegin;
                break;
            case 3:
                queryBegin = 0;
                queryEnd = yesterdayBegin;
                break;
            default:
                break;
            }
            // Both bounds are inclusive, so a row dated exactly todayBegin appears in both the
            // today and yesterday lists.
            String sql = COLUMNS[4] + ">=? and " + COLUMNS[4] + "<=? and " + COLUMNS[7] + "<=?";
            String[] args = new String[] { queryBegin + "", queryEnd + "", "0" };
            c = db.query("history", null, sql, args, null, null, "_id desc");
        }
        return c;
    }

    // index: 0 everything, 1 today, 2 yesterday, 3 before yesterday, 5 since application start
    public final int deleteByPeriod(int index) {
        long now = System.currentTimeMillis();
        long todayBegin = now;
        todayBegin -= todayBegin % (86400 * 1000);
        long queryBegin = todayBegin;
        long uqueryEnd = now;
        long yesterdayBegin = todayBegin - 86400 * 1000;
        // Unknown indexes, including 4, delete today's rows; private rows are deleted too, since
        // no privacymode test is applied.
        switch (index) {
        case 0:
            queryBegin = 0;
            break;
        case 1:
            break;
        case 2:
            queryBegin = yesterdayBegin;
            uqueryEnd = todayBegin;
            break;
        case 3:
            queryBegin = 0;
            uqueryEnd = yesterdayBegin;
            break;
        case 5:
            Logger.logError("ApplicationBeginTime:" + (new Date(JKBrowserApplication.getInstance().getStartTime())).toLocaleString());
            // Deletes everything visited since the application's recorded start time up to now.
            queryBegin = JKBrowserApplication.getInstance().getStartTime();
            break;
        default:
            break;
        }
        SQLiteDatabase db = this.getDatabase();
        // Bounds are exclusive, so rows dated exactly at a boundary, or later than now, survive,
        // even for index 0.
        return db.delete("history", "date>" + queryBegin
                + " and date<" + uqueryEnd, null);
    }

    public final Cursor queryUniqueUrls() {
        // DISTINCT applies to the whole (url, title) pair despite the parentheses, so one url with
        // two titles yields two rows.
        String sql = "Select  distinct( " + COLUMNS[2] + "), " + COLUMNS[1]
                + " From history WHERE " + COLUMNS[7] + "<=0";
        SQLiteDatabase db = this.getDatabase();
        return db.rawQuery(sql, null);
    }

    public final void clearAll() {
        SQLiteDatabase db = this.getDatabase();
        // Removes all rows regardless of date or private flag, unlike deleteByPeriod(0).
        db.execSQL("DELETE FROM history");
    }
}
