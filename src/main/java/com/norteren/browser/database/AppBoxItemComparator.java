/*
 * Sorts app-box items so that every item whose group id is -1 comes after all grouped items.
 * Grouped items sort by group id, ascending, and items within one group sort by their order value.
 */
package com.norteren.browser.database;

import com.norteren.browser.bookmark.AppItem;

import java.util.Comparator;

final class AppBoxItemComparator
    implements Comparator
{
    final BrowserDatabase database;

    AppBoxItemComparator(BrowserDatabase browserDatabase)
    {
        database = browserDatabase;
    }

    @Override
    public final int compare(Object obj, Object obj1)
    {
        AppItem app1 = (AppItem)obj;
        AppItem app2 = (AppItem)obj1;
        int group1 = app1.getGroupId();
        int group2 = app2.getGroupId();
        int order1 = app1.getOrder();
        int order2 = app2.getOrder();
        if(group1 == -1 && group2 != -1)
            return 1;
        if(group1 != -1 && group2 == -1)
            return -1;
        // Example: groups {2, -1, 0} sort as 0, 2, -1, and two items in group 0 with orders 3 and
        // 1 come out as 1, 3.
        if(group1 == group2)
            return order1 - order2;
        else
            return group1 - group2;
    }
}
