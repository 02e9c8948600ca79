/*
 * Builds a DownloadItem from the cursor's current row, looking each column up by name, so the
 * column order of the query does not matter.
 */
package com.norteren.browser.database;

import android.database.Cursor;

import com.norteren.browser.download.DownloadItem;

public final class DownloadItemMapper extends DatabaseEntry
{

    public DownloadItemMapper()
    {
    }

    /**
     * The cursor must already be on a row. Columns go to the setters as written here, so
     * bytes_finished sets the total bytes and total sets the speed.
     */
    public static DownloadItem fromCursor(Cursor cursor)
    {
        DownloadItem downloaditem = new DownloadItem();
        downloaditem.setDownloadId(cursor.getInt(cursor.getColumnIndex("_id")));
        downloaditem.setFileName(cursor.getString(cursor.getColumnIndex("file_path")));
        downloaditem.setStatus(cursor.getInt(cursor.getColumnIndex("state")));
        downloaditem.setUrl(cursor.getString(cursor.getColumnIndex("url")));
        downloaditem.setTotalBytes(cursor.getInt(cursor.getColumnIndex("bytes_finished")));
        downloaditem.setProgress(cursor.getInt(cursor.getColumnIndex("progress")));
        downloaditem.setSpeed(cursor.getInt(cursor.getColumnIndex("total")));
        downloaditem.setSaveDir(cursor.getString(cursor.getColumnIndex("folder")));
        boolean flag;
        // Only a stored 1 turns auto-open on; 0 or any other value leaves it off.
        if(cursor.getInt(cursor.getColumnIndex("auto_open")) == 1)
            flag = true;
        else
            flag = false;
        downloaditem.setOpenAfterDownload(flag);
        return downloaditem;
    }
}
