package com.norteren.browser.database;

/**
 * Empty package-private subclass of DatabaseEntry with no fields or methods.
 */
final class HistoryEntry extends DatabaseEntry
{
}
