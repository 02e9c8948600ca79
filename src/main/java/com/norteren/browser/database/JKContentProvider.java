/*
 * Exposes the browser's history table through content URIs, opening a BrowserDatabase in whichever
 * operation runs first. Each operation matches the URI with URI_MATCHER and acts only on the
 * history code. Writes open the writable database, notify observers of the URI and close it, while
 * query returns a cursor on the readable database. Other URIs fall through the switch and get the
 * default: 0 rows, a null type or cursor, or the unchanged URI.
 */
package com.norteren.browser.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;

public class JKContentProvider extends ContentProvider
{
  private BrowserDatabase browserDatabase;
  public static final Uri HISTORY_URI = Uri.parse("content://JKBrowser/history");
  public static final Uri BOOKMARK_URI = Uri.parse("content://JKBrowser/bookmark");
  public static final Uri WEBSITE_ICON_URI = Uri.parse("content://JKBrowser/websiteicon");
  /**
   * Unmatched URIs return -1; history maps to 1 and bookmark to 2, and only 1 has a case in the
   * methods below.
   */
  public static final UriMatcher URI_MATCHER = new UriMatcher(-1);
  private final String typePrefix = "vnd.android.cursor.";

  static
  {
    URI_MATCHER.addURI("JKBrowser", "history", 1);
    URI_MATCHER.addURI("JKBrowser", "bookmark", 2);
    URI_MATCHER.addURI("JKBrowser", "bookmark", 2);
  }

  public int delete(Uri uri, String where, String whereArgs[])
  {
    int affectedRows = 0;
    // The database is created lazily here and in the other operations because onCreate does no
    // setup.
    if (browserDatabase == null)
      browserDatabase = new BrowserDatabase(getContext());

    switch (URI_MATCHER.match(uri))
    {
    case 1:
      SQLiteDatabase sqliteDatabase = browserDatabase.getWritableDatabase();
      affectedRows = sqliteDatabase.delete("history", where, whereArgs);
      // Registered observers of this URI get a change callback after the delete.
      getContext().getContentResolver().notifyChange(uri, null);
      sqliteDatabase.close();
      break;
    }

    return affectedRows;
  }

  public String getType(Uri uri)
  {
    String type = null;
    switch (URI_MATCHER.match(uri))
    {
    case 1:
      type = typePrefix + "history";
      break;
    }
    return type;
  }

  public Uri insert(Uri uri, ContentValues values)
  {
    if (browserDatabase == null)
      browserDatabase = new BrowserDatabase(getContext());

    long newRowID = 0;
    Uri newUri = uri;
    switch (URI_MATCHER.match(uri))
    {
    case 1:
      SQLiteDatabase sqliteDatabase = browserDatabase.getWritableDatabase();
      newRowID = sqliteDatabase.insert("history", null, values);
      getContext().getContentResolver().notifyChange(uri, null);
      sqliteDatabase.close();
      newUri = Uri.withAppendedPath(uri, "" + newRowID);
      break;
    }
    return newUri;
  }

  public boolean onCreate()
  {
    return true;
  }

  public ParcelFileDescriptor openFile(Uri uri, String method)
    throws FileNotFoundException
  {
    return super.openFile(uri, method);
  }

  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
  {
    Cursor cursor = null;
    if (browserDatabase == null)
      browserDatabase = new BrowserDatabase(getContext());
    switch (URI_MATCHER.match(uri))
    {
    case 1:
      SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
      sqLiteQueryBuilder.setTables("history");
      // The database is left open here because the returned cursor still reads from it.
      SQLiteDatabase sqliteDatabase = browserDatabase.getReadableDatabase();
      cursor = sqLiteQueryBuilder.query(sqliteDatabase, projection, selection, selectionArgs, null, null, sortOrder);

    }
	return cursor;
  }

  public int update(Uri uri, ContentValues values, String where, String[] whereArgs)
  {
    int affectedRows = 0;
    if (browserDatabase == null)
    	browserDatabase = new BrowserDatabase(getContext());
    switch (URI_MATCHER.match(uri))
    {
    case 1:
      SQLiteDatabase sqliteDatabase = browserDatabase.getWritableDatabase();
      affectedRows = sqliteDatabase.update("history", values, where, whereArgs);
      getContext().getContentResolver().notifyChange(uri, null);
      sqliteDatabase.close();
      break;
    }

    return affectedRows;
  }
}
