/*
 * Base for data-access classes: it holds the shared BrowserDatabase helper and gives subclasses
 * its writable database through getDatabase.
 */
package com.norteren.browser.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseAccessor
{
  private SQLiteOpenHelper helper;

  public DatabaseAccessor()
  {
    helper = BrowserDatabase.getInstance();
  }

  protected final SQLiteDatabase getDatabase()
  {
    return helper.getWritableDatabase();
  }
}
