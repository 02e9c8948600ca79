package com.norteren.browser.database;

/**
 * Empty abstract base type; DownloadItemMapper, FavouriteEntry and HistoryEntry extend it.
 */
public abstract class DatabaseEntry
{
}
