/*
 * Sorts bookmark entries by name with a Collator for the Chinese locale, so the order follows that
 * locale's collation rather than raw character codes. BookmarkStore uses it to sort the root
 * folders it lists.
 */
package com.norteren.browser.database;

import com.norteren.browser.sync.SyncEntry;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

final class BookmarkCollationComparator
    implements Comparator
{
	final BookmarkStore store;
    private Collator collator;

    BookmarkCollationComparator(BookmarkStore bookmarkstore)
    {
        store = bookmarkstore;
        collator = Collator.getInstance(Locale.CHINESE);
    }

    @Override
    public final int compare(Object obj, Object obj1)
    {
        SyncEntry syncentry = (SyncEntry)obj;
        SyncEntry syncentry1 = (SyncEntry)obj1;
        // Both arguments are cast to SyncEntry, and their names are compared as collation keys.
        return collator.getCollationKey(syncentry.getName()).compareTo(collator.getCollationKey(syncentry1.getName()));
    }
}
