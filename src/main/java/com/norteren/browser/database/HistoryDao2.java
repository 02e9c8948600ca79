/*
 * Keeps a per-page visit record in the trace table and a most-visited set in mostvisitedsite,
 * which stores trace ids and is mirrored by the shared entry list from AppDataHolder. recordVisit
 * inserts or reweights a trace row through the data source's updateWeight, then lets
 * evaluateChange decide whether the visit adds, refreshes or replaces a slot, and applies that to
 * both the list and the table. getMostVisitedSites rebuilds entries from the table.
 * pruneOldEntries drops stale rows and trims the set to capacity. clearAll empties both tables and
 * the list.
 */
package com.norteren.browser.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateUtils;

import com.norteren.browser.api.AppDataHolder;
import com.norteren.browser.api.SortableEntry;
import com.norteren.browser.ranking.ChangeResult;
import com.norteren.browser.ranking.ChangeType;

import java.util.ArrayList;
import java.util.List;

/**
 * An accessor class for the "trace" and "mostvisitedsite" tables which store the most
 * frequently accessed websites.
 */
public final class HistoryDao2 extends DatabaseAccessor {

    /**
     * pruneOldEntries rebuilds mostvisitedsite from the highest weights once it holds more rows
     * than this.
     */
    private static int mostVisitedCapacity = 4;
    
    private static final String[] TRACE_COLUMNS = new String[] {
        "_id",
        "url",
        "title",
        "date",
        "favicon"
    };

    /**
     * The UNIQUE site column lets a trace id be listed at most once, so a second insert of the
     * same id fails instead of adding a row.
     */
    static String getMostVisitedTableSql() {
        return "CREATE TABLE IF NOT EXISTS mostvisitedsite (" + 
            "_id INTEGER PRIMARY KEY, " +
            "site INTEGER UNIQUE ) " ;
    }
    
    /**
     * Because url is UNIQUE, each page has at most one trace row, so recordVisit only needs the
     * first match; lastmodified holds epoch milliseconds.
     */
    static String getTraceTableSql() {
        return "CREATE TABLE IF NOT EXISTS trace (" + 
            "_id INTEGER PRIMARY KEY, "
            + "title TEXT, "
            + "url TEXT UNIQUE," 
            + "weight DOUBLE,"
            + "lastmodified LONG) ";
    }

    /**
     * Record a particular page visit and update the visit rankings accordingly.
     *
     * @param url The url of the page visited.
     * @param title The title of the page visited.
     * @return Whether the most visited sites changed as a result of this visit
     */
    public boolean recordVisit(String url, String title) {
        final SQLiteDatabase db = getDatabase();
        // Query for an existing history entry
        final Cursor cursor = db.query(
            "trace", null,
            "url= ?",
            new String[] { url }, null, null, null);
        // Holds -1 until a trace row is found or inserted.
        int traceId = -1;
        double weight;
        if (cursor.moveToNext()) {
            traceId = cursor.getInt(cursor.getColumnIndex("_id"));
            weight = cursor.getDouble(cursor.getColumnIndex("weight"));
            long oldTime = cursor.getLong(cursor.getColumnIndex("lastmodified"));
            long nowTime = System.currentTimeMillis();
            // For a known page the new weight comes from updateWeight, using the old weight and
            // the previous visit time. The title and lastmodified are then overwritten with the
            // latest values.
            weight = AppDataHolder.getInstance().getDataSource().updateWeight(weight, oldTime);
            ContentValues values = new ContentValues();
            values.put("title", title);
            values.put("weight", Double.valueOf(weight));
            values.put("lastmodified", Long.valueOf(nowTime));
            db.update("trace", values, "_id=" + traceId, null);
        } else {
            long nowTime = System.currentTimeMillis();
            ContentValues values = new ContentValues();
            values.put("title", title);
            values.put("url", url);
            values.put("weight", Double.valueOf(1.0));
            values.put("lastmodified", Long.valueOf(nowTime));
            // A new page starts at weight 1.0. insert returns -1 on failure, and the method then
            // returns false without touching the list or mostvisitedsite.
            traceId = (int) db.insert("trace", null, values);
            if (traceId < 0) {
                cursor.close();
                return false;
            }
            weight = 1;
        }
        // The list and mostvisitedsite describe the same set, so each branch below that alters
        // membership changes both.
        List<SortableEntry> list = AppDataHolder.getInstance().getEntries();
        // change.index picks the list slot for UPDATE and CHANGE; any other type leaves everything
        // as is.
        ChangeResult change = AppDataHolder.getInstance().getDataSource().evaluateChange(traceId, weight);
        boolean isChanged = false;
        if(change.type == ChangeType.INSERT){
            ContentValues values = new ContentValues();
            values.put("site", traceId);
            // The entry's sort index is the trace id, as getMostVisitedSites loads it.
            db.insert("mostvisitedsite", null, values);
            SortableEntry e = new SortableEntry();
            e.setKey(url);
            e.setSortIndex(traceId);
            e.setCategory(title);
            e.setRating(weight);
            list.add(e);
            isChanged = true;
        }else if(change.type == ChangeType.UPDATE){
            list.get(change.index).setSortIndex(traceId);
            list.get(change.index).setCategory(title);
            list.get(change.index).setKey(url);
            list.get(change.index).setRating(weight);
        }else if(change.type == ChangeType.CHANGE){
            // For example, if slot 2 holds trace id 7 and id 12 displaces it, the row site=7
            // becomes site=12, and the set keeps its size.
            int replacedSite = list.get(change.index).getSortIndex();
            list.get(change.index).setSortIndex(traceId);
            list.get(change.index).setCategory(title);
            list.get(change.index).setKey(url);
            list.get(change.index).setRating(weight);
            ContentValues values = new ContentValues();
            values.put("site", traceId);
            // The row of the replaced site now lists this one.
            db.update("mostvisitedsite", values,
                    "site=?", new String[] { String.valueOf(replacedSite) });
            isChanged = true;
        }
        // The cursor stays open through the ranking step and is closed on both return paths.
        cursor.close();
        return isChanged;
    }

    /**
     * Lists trace rows named in mostvisitedsite by ascending id, not by weight, as entries keyed
     * by url with the title as category and the weight as rating. Returns an empty list when the
     * set is empty.
     */
    public List<SortableEntry> getMostVisitedSites() {
        List<SortableEntry> sites = new ArrayList<SortableEntry>();
        final Cursor cursor = getDatabase().query("trace",
                null, "_id in (select site from mostvisitedsite)", null, null, null, 
                "_id ASC");
        SortableEntry e;
        while(cursor.moveToNext()){
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String url = cursor.getString(cursor.getColumnIndex("url"));
            double weight = cursor.getDouble(cursor.getColumnIndex("weight"));
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            e = new SortableEntry();
            e.setKey(url);
            e.setSortIndex(id);
            e.setCategory(title);
            e.setRating(weight);
            sites.add(e);
        }
        cursor.close();
        return sites;
    }
    
    public void pruneOldEntries() {
        final SQLiteDatabase db = getDatabase();
        // Delete all entries which are over four weeks old
        db.delete("trace", "lastmodified<"
                + (System.currentTimeMillis() - DateUtils.WEEK_IN_MILLIS * 4)
                + " and _id not in (select site from mostvisitedsite)", null);
        // Removes set rows whose trace id no longer exists, so the count below only sees live
        // sites. The delete above spares listed sites whatever their age.
        db.delete("mostvisitedsite", "site not in (select _id from trace)", null);
        final Cursor cursor = db.query("mostvisitedsite",
                null, null, null, null, null, null);
        if (cursor.moveToNext()) {
            // With capacity 4 and six listed rows, the table is emptied and refilled with the four
            // highest-weight trace ids. With four or fewer rows nothing changes, and the in-memory
            // list is left as is.
            if (cursor.getCount() > mostVisitedCapacity) {
                db.delete("mostvisitedsite", null, null);
                // Reads at most mostVisitedCapacity ids, highest weight first, and lists each one
                // in mostvisitedsite.
                final Cursor cursorSite = db.query("trace", 
                        new String[] {
                    "_id"
                }, null, null, null, null, "weight DESC",
                String.valueOf(mostVisitedCapacity));
                while(cursorSite.moveToNext()){
                    ContentValues values = new ContentValues();
                    values.put("site", cursorSite.getInt(0));
                    db.insert("mostvisitedsite", null, values);   
                }
                cursorSite.close();
            }
        }
        cursor.close();
    }
    
    /**
     * After this every page is new again, so the next recordVisit for it starts at weight 1.
     */
    public void clearAll()
    {
        SQLiteDatabase db = getDatabase();
        db.delete("trace", null, null);
        db.delete("mostvisitedsite", null, null);
        AppDataHolder.getInstance().getEntries().clear();
    }
}
