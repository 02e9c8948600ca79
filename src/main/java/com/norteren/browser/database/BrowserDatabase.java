/*
 * A single SQLite helper holds the browser's local tables: search engines, downloads, app-box
 * categories and items, search history, web-guide categories and sites, plus tables whose SQL
 * comes from other DAO classes. getInstance lazily builds one instance, and its constructor opens
 * a writable handle that the static and instance helpers share. onCreate builds the schema and
 * seeds default search engines from resource arrays and the web guide from a bundled asset.
 * onUpgrade adds later tables to version 1 and 2 files, and onOpen turns on foreign keys for
 * writable connections. Readers map cursor rows to AppItem, Category, SearchEngine, DownloadItem,
 * SuggestionItem and IdNamePair objects, and writers map them back.
 */
package com.norteren.browser.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norteren.browser.JKBrowserApplication;
import com.norteren.browser.Logger;
import com.norteren.browser.R;
import com.norteren.browser.bookmark.AppItem;
import com.norteren.browser.bookmark.Category;
import com.norteren.browser.bookmark.IdNamePair;
import com.norteren.browser.bookmark.NavGroup;
import com.norteren.browser.bookmark.NavLink;
import com.norteren.browser.bookmark.SearchEngine;
import com.norteren.browser.bookmark.SuggestionItem;
import com.norteren.browser.download.DownloadItem;
import com.norteren.browser.util.FileUtils;
import com.norteren.browser.util.GuideParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class BrowserDatabase extends SQLiteOpenHelper
{
    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static BrowserDatabase instance;
    /**
     * Guide categories at list index maxVisibleCategories or higher get status 1 in
     * insertWebGuide. With 5, the sixth category (index 5) and all later ones are stored with
     * status 1.
     */
    public static int maxVisibleCategories = 5;
    public static final String[] HISTORY_COLUMNS = { "_id",
            "title", "url",
            "host", "date",
            "folderId", "position",
            "visits", "faviconid" };
    public static final String[] TITLE_DATE_COLUMNS = { "_id",
            "title", "date" };
    public static final String[] TITLE_URL_COLUMNS = { "_id",
            "title", "url" };
    /**
     * Indices 1 to 4 name the url, title, date and favicon columns of the mostvisited table built
     * in onCreate.
     */
    private static final String[] MOST_VISITED_COLUMNS = { "_id",
            "url", "title",
            "date", "favicon" };
    /**
     * Writable handle opened in the constructor. Every helper here uses it except
     * getSearchEngines, which asks for a readable database.
     */
    private SQLiteDatabase database;
    private Context context;

    /**
     * Opens "jikebrowser.db" at schema version 3. Opening the handle here means onCreate or
     * onUpgrade runs inside this constructor when the file is new or older.
     */
    public BrowserDatabase(Context context) {
        super(context, "jikebrowser.db", null, 3);
        this.database = null;
        this.context = context;
        // context must already be set at this point, because onCreate, called from
        // getWritableDatabase, reads resources and assets through it.
        this.database = getWritableDatabase();
    }

    /**
     * Returns 0 on success and -1 when insertOrThrow raises SQLException, for example on a
     * repeated _id (primary key) or a null title or iconUrl (both columns are not null). The
     * iconUrl argument is stored in img_url.
     */
    private static int insertAppBoxCategory(SQLiteDatabase database, int id, String title, String iconUrl)
    {
        ContentValues values;
        try {
            values = new ContentValues();
            values.put("_id", id);
            values.put("title", title);
            values.put("img_url", iconUrl);
            database.insertOrThrow("appbox_category", null, values);
            return 0;
        } catch (SQLException exception) {
            exception.printStackTrace();
            return -1;
        }
    }

    private static int insertGuideSite(SQLiteDatabase database, NavLink link, int categoryId)
    {
        int status = -1;
        if (link.url.startsWith("http")) {
            ContentValues values = new ContentValues();
            values.put("title", link.name);
            values.put("url", link.url);
            values.put("category_id", categoryId);
            try {
                long insertedId = database.insertOrThrow("guide_site", null, values);
                if (insertedId > 0) {
                    status = 0;
                }
            } catch (Exception e2) {
                status = -2;
            }
        }
        return status;
    }

    /**
     * The engine's sort order goes into engine_type, which getSearchEngines later uses as a group
     * index. Any exception, such as a null name or url violating not null, leaves the result at
     * -1.
     */
    private static int insertSearchEngine(SQLiteDatabase database, SearchEngine searchEngine)
    {
        int ret = -1;
        ContentValues v = new ContentValues();
        v.put("engine_name", searchEngine.getName());
        v.put("engine_url", searchEngine.getUrlTemplate());
        v.put("engine_type", searchEngine.getSortOrder());
        v.put("icon", searchEngine.getIconUrl());
        v.put("encode", searchEngine.getEncoding());

        try  {
            database.insertOrThrow("search_engines", null, v);
            ret = 0;
        } catch (Exception exception) {
        }
        return ret;
    }

    /**
     * Stores a new download row and copies the generated _id back into the item. A null item
     * inserts nothing and returns -1.
     */
    public static long insertDownload(DownloadItem downloadItem) {
        SQLiteDatabase database = getInstance().database;
        new DownloadItemMapper();
        ContentValues values;
        if (downloadItem == null) {
            values = null;
        } else {
            values = new ContentValues();
            values.put("file_path", downloadItem.getFileName());
            // The item's total byte count is written to bytes_finished.
            values.put("bytes_finished", downloadItem.getTotalBytes());
            // Status 0 is saved as state 3. Every other status is saved unchanged.
            if (downloadItem.getStatus() == 0) {
                values.put("state", 3);
            } else {
                values.put("state", downloadItem.getStatus());
            }
            values.put("url", downloadItem.getUrl());
            values.put("folder", downloadItem.getSaveDir());
            values.put("auto_open", downloadItem.isOpenAfterDownload() ? 1 : 0);
        }
        long rowId = -1;
        if(values != null){
            rowId = database.insert("download_files", null, values);
            // _id is an autoincrement integer primary key and so aliases ROWID. This lookup reads
            // back the id of the row just inserted and gives it to the item. When insert fails,
            // rowId is -1, no row matches, and the id is left alone.
            Cursor cr = database.query("download_files", new String[]{"_id"}, "ROWID=?", new String[]{String.valueOf(rowId)}, null, null, null);
            if(cr.moveToFirst()){
                downloadItem.setDownloadId(cr.getInt(0));
                cr.close();
            }
        }
        return rowId;
    }

    /**
     * Package-level access to the singleton's handle for other classes in this package.
     */
    static SQLiteDatabase getDatabase() {
        return getInstance().database;
    }

    /**
     * Reads the cursor's current row by column name. item_row becomes the order, item_col the
     * group id, category the type, and the flags user_need and top_suggest become true only for
     * the value 1. This mirrors the columns that replaceAppBoxData writes.
     */
    private static AppItem readAppBoxItem(Cursor cursor) {
        AppItem item = new AppItem();
        item.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        item.setItemName(cursor.getString(cursor.getColumnIndex("item_name")));
        item.setItemImgUrl(cursor.getString(cursor.getColumnIndex("item_img_url")));
        item.setItemDesc(cursor.getString(cursor.getColumnIndex("item_description")));
        item.setCurTitle(cursor.getString(cursor.getColumnIndex("cur_title")));
        item.setCurImgUrl(cursor.getString(cursor.getColumnIndex("cur_img_url")));
        item.setCurUrl(cursor.getString(cursor.getColumnIndex("url")));
        item.setType(cursor.getInt(cursor.getColumnIndex("category")));
        item.setOrder(cursor.getInt(cursor.getColumnIndex("item_row")));
        item.setGroupId(cursor.getInt(cursor.getColumnIndex("item_col")));
        item.setUserNeed(cursor.getInt(cursor.getColumnIndex("user_need")) == 1);
        item.setEnabled(cursor.getInt(cursor.getColumnIndex("top_suggest")) == 1);
        return item;
    }

    /**
     * Returns null when no row has this id. Otherwise DownloadItemMapper builds the item from the
     * first matching row.
     */
    public static DownloadItem queryDownload(int downloadId) {
        DownloadItem downloadItem = null;
        Cursor cursor = getInstance().database.query("download_files", null, "_id=?", new String[]{String.valueOf(downloadId)}, null, null, null);
        if(cursor.moveToFirst()){
            new DownloadItemMapper();
            downloadItem = DownloadItemMapper.fromCursor(cursor);
        }
        cursor.close();
        return downloadItem;
    }

    /**
     * Seeds search_engines from four resource groups. In each group, index i of the name, url,
     * icon and encoding arrays together describe one engine. The groups get sort orders 0 to 3,
     * which are the four list indexes getSearchEngines returns. Each companion array must be at
     * least as long as its name array, or indexing throws.
     */
    private void insertDefaultSearchEngines(SQLiteDatabase database) {
        String[] names;
        String[] urlTemplates;
        String[] iconUrls;
        String[] encodings;
        int i;
        Resources resources = this.context.getResources();

        names = resources.getStringArray(R.array.DefaultWebsuite_MajorList);
        urlTemplates = resources.getStringArray(R.array.DefaultWebsuite_MajorUrls);
        iconUrls = resources.getStringArray(R.array.DefaultWebsuite_ResId);
        encodings = resources.getStringArray(R.array.DefaultWebsuite_Encodings_Major);

        for(i = 0; i< names.length; ++i) {
            SearchEngine searchEngine = new SearchEngine();
            searchEngine.setName(names[i]);
            searchEngine.setUrlTemplate(urlTemplates[i]);
            searchEngine.setIconUrl(iconUrls[i]);
            searchEngine.setSortOrder(0);
            searchEngine.setEncoding(encodings[i]);
            insertSearchEngine(database, searchEngine);
        }

        names = resources.getStringArray(R.array.DefaultWebsuite_NewsList);
        urlTemplates = resources.getStringArray(R.array.DefaultWebsuite_NewsUrls);
        iconUrls = resources.getStringArray(R.array.DefaultWebsuite_ResId_News);
        encodings = resources.getStringArray(R.array.DefaultWebsuite_Encodings_News);
        for(i = 0; i< names.length; ++i) {
            SearchEngine searchEngine = new SearchEngine();
            searchEngine.setName(names[i]);
            searchEngine.setUrlTemplate(urlTemplates[i]);
            searchEngine.setSortOrder(1);
            searchEngine.setIconUrl(iconUrls[i]);
            searchEngine.setEncoding(encodings[i]);
            insertSearchEngine(database, searchEngine);
        }

        names = resources.getStringArray(R.array.DefaultWebsuite_ServiceList);
        urlTemplates = resources.getStringArray(R.array.DefaultWebsuite_ServiceUrls);
        iconUrls = resources.getStringArray(R.array.DefaultWebsuite_ResId_Service);
        encodings = resources.getStringArray(R.array.DefaultWebsuite_Encodings_Service);
        for(i = 0; i< names.length; ++i) {
            SearchEngine searchEngine = new SearchEngine();
            searchEngine.setName(names[i]);
            searchEngine.setUrlTemplate(urlTemplates[i]);
            searchEngine.setSortOrder(2);
            searchEngine.setIconUrl(iconUrls[i]);
            searchEngine.setEncoding(encodings[i]);
            insertSearchEngine(database, searchEngine);
        }

        names = resources.getStringArray(R.array.DefaultWebsuite_VideoList);
        urlTemplates = resources.getStringArray(R.array.DefaultWebsuite_VideoUrls);
        iconUrls = resources.getStringArray(R.array.DefaultWebsuite_ResId_Video);
        encodings = resources.getStringArray(R.array.DefaultWebsuite_Encodings_Video);
        for(i = 0; i< names.length; ++i) {
            SearchEngine searchEngine = new SearchEngine();
            searchEngine.setName(names[i]);
            searchEngine.setUrlTemplate(urlTemplates[i]);
            searchEngine.setSortOrder(3);
            searchEngine.setIconUrl(iconUrls[i]);
            searchEngine.setEncoding(encodings[i]);
            insertSearchEngine(database, searchEngine);
        }
    }

    /**
     * Runs FavouriteInsertTask on the group's links directly on the calling thread, inside one
     * transaction on the shared handle. On an exception the transaction is never marked
     * successful, so endTransaction rolls it back and the exception is only logged. A group with
     * null links does nothing.
     */
    public static void saveGuideCategory(NavGroup navGroup) {
        if(navGroup.links != null){
            List favourites = navGroup.links;
            Runnable saveTask = new FavouriteInsertTask(favourites);
            BrowserDatabase db = BrowserDatabase.getInstance();
            try {
                db.database.beginTransaction();
                saveTask.run();
                db.database.setTransactionSuccessful();
            } catch (Exception exception) {
                Logger.logException(exception);
            }finally {
                try {
                    // Errors from ending the transaction are ignored, so this method never throws
                    // from here.
                    db.database.endTransaction();
                } catch (Exception exception) {
                }
            }
        }

    }

    /**
     * Deleting an id that has no row changes nothing.
     */
    public static void deleteDownload(int downloadId) {
        getInstance().database.delete("download_files", "_id=?", new String[]{String.valueOf(downloadId)});
    }

    /**
     * Copies the bundled webguide.json, then loads the parsed guide. Each NavGroup becomes one
     * guide_category row, and each of its links is offered to insertGuideSite. A null guide
     * inserts nothing.
     */
    private void insertWebGuide(SQLiteDatabase database) {
        // copy webguide.json out of the assets
        FileUtils.copyAsset(context, "webguide.json", "webguide.json");
        GuideParser parser = GuideParser.getInstance();
        List guide = parser.loadCachedGuide();
        if(guide != null){
            int catSeq = 0;
            Iterator iterator = guide.iterator();
            NavGroup category;
            for(; iterator.hasNext(); ++catSeq){
                category = (NavGroup) iterator.next();
                // This also changes sortOrder on the parsed NavGroup object itself, not only in
                // the stored row.
                if(catSeq >= maxVisibleCategories){
                    category.sortOrder = 1;
                }
                ContentValues values = new ContentValues();
                // The category's level is used both as the row _id and as parent_id, and each
                // site's category_id points back to it.
                values.put("_id", category.level);
                values.put("title", category.name);
                values.put("url", category.url);
                values.put("parent_id", category.level);
                values.put("status", category.sortOrder);
                // Unlike insertOrThrow, insert reports a failure, such as a repeated _id, only by
                // returning -1. The category's links are still inserted afterwards.
                database.insert("guide_category", null, values);
                if(category.links != null){
                    Iterator linkIteraor = category.links.iterator();
                    NavLink link;
                    while(linkIteraor.hasNext()){
                        link = (NavLink) linkIteraor.next();
                        insertGuideSite(database, link, category.level);
                    }
                }
            }
        }

    }

    /**
     * Rewrites the progress fields of the row whose _id equals the item's download id. The total
     * column receives the item's speed value.
     */
    public static void updateDownload(DownloadItem downloadItem) {
        SQLiteDatabase db = getInstance().database;
        ContentValues values = new ContentValues();
        values.put("bytes_finished", downloadItem.getTotalBytes());
        values.put("state", downloadItem.getStatus());
        values.put("state", downloadItem.getStatus());
        values.put("progress", downloadItem.getProgress());
        values.put("total", downloadItem.getSpeed());
        values.put("file_path", downloadItem.getFileName());
        db.update("download_files", values, "_id=?", new String[]{String.valueOf(downloadItem.getDownloadId())});
    }

    public static boolean isValidUrl(String url)
    {
        return FavouritePageChecker.isFavourite(url);
    }

    /**
     * Maps every download_files row in the order the query returns, with no ORDER BY. An empty
     * table gives an empty list.
     */
    public static List getAllDownloads(){
        SQLiteDatabase database = getInstance().database;
        ArrayList list = new ArrayList();
        Cursor cursor = database.query("download_files", null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            new DownloadItemMapper();
            do {
                list.add(DownloadItemMapper.fromCursor(cursor));
            } while (cursor.moveToNext());
            cursor.close();
        }
        list.trimToSize();
        cursor.close();
        return list;
    }

    /**
     * Selects items whose category column equals categoryId, ordered by item_col (the group id).
     * The id is an int, so concatenating it into the where clause needs no quoting.
     */
    private List queryItemsByCategory(int categoryId) {
        List items = new ArrayList();
        Cursor cursor = database.query("appbox_item", null, "category=" + categoryId, null, null, null, "item_col");
        if (cursor.moveToFirst()) {
            do {
                items.add(readAppBoxItem(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return items;
    }

    /**
     * Each guide_site row becomes a SuggestionItem: its title, its url as the subtitle, and
     * position 4.
     */
    public static List getGuideSites() {
        SQLiteDatabase database = getInstance().database;
        List favourites = new ArrayList();
        Cursor cursor = database.query("guide_site", null, null, null, null, null, null);
        new FavouriteEntry();
        if (cursor.moveToFirst()) {
            do {
                SuggestionItem item = new SuggestionItem();
                item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                item.setSubtitle(cursor.getString(cursor.getColumnIndex("url")));
                item.setPosition(4);
                favourites.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return favourites;
    }

    /**
     * The first call builds the helper with the application instance as context. Because the
     * constructor opens the database, that first call may run onCreate or onUpgrade on the
     * caller's thread.
     */
    public static BrowserDatabase getInstance() {
        if (instance == null) {
            instance = new BrowserDatabase(JKBrowserApplication.getInstance());
        }
        return instance;
    }

    /**
     * search_history.word is unique, so insert returns -1 for a word that is already stored, and
     * the method then returns -1. time holds the current epoch milliseconds, passed as a string.
     */
    public final int addSearchWord(String word)
    {
        ContentValues values = new ContentValues();
        values.put("word", word);
        values.put("time", String.valueOf(System.currentTimeMillis()));
        if (database.insert("search_history", null, values) > 0L) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Deletes all items and categories, then inserts the given categories and their items. The
     * category description is stored in img_url, which getAppBoxCategories reads back as the
     * description.
     */
    public final void replaceAppBoxData(List appBoxData) {
        // There is no transaction, so if insertOrThrow throws, for example on a repeated item _id,
        // the loop stops. Rows already written stay, and the remaining ones are never inserted.
        database.delete("appbox_item", null, null);
        database.delete("appbox_category", null, null);
        Iterator categoryIterator = appBoxData.iterator();
        while (categoryIterator.hasNext()) {
            Category category = (Category) categoryIterator.next();
            insertAppBoxCategory(database, category.getCategoryId(), category.getCategoryName(), category.getCategoryDesc());
            Iterator itemIterator = category.getItems().iterator();
            while (itemIterator.hasNext()) {
                AppItem item = (AppItem) itemIterator.next();
                SQLiteDatabase db = database;
                ContentValues values = new ContentValues();
                values.put("_id", item.getId());
                values.put("item_name", item.getItemName());
                values.put("item_img_url", item.getItemImgUrl());
                values.put("item_description", item.getItemDesc());
                values.put("cur_title", item.getCurTitle());
                values.put("cur_img_url", item.getCurImgUrl());
                values.put("url", item.getCurUrl());
                values.put("item_row", item.getOrder());
                values.put("item_col", item.getGroupId());
                values.put("category", item.getType());
                // Booleans are stored as 1 or 0, and readAppBoxItem turns only 1 back into true.
                values.put("user_need", Integer.valueOf(item.isUserNeed() ? 1 : 0));
                values.put("top_suggest", Integer.valueOf(item.isEnabled() ? 1 : 0));
                db.insertOrThrow("appbox_item", null, values);
            }
        }

    }

    /**
     * Returns exactly four lists, indexed by engine_type 0 to 3, each holding its engines in _id
     * order. Example: an engine with engine_type 2 ends up in engineGroups.get(2).
     */
    public final ArrayList getSearchEngines() {
        List searchEngines = new LinkedList();
        Cursor cursor = getReadableDatabase().query("search_engines", null, null, null, null, null, "_id");
        // The do-while reads the first row before checking moveToFirst's result. The table is
        // expected to hold at least one row, as onCreate's seeding provides.
        cursor.moveToFirst();
        do  {
            SearchEngine searchEngine = new SearchEngine();
            searchEngine.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            searchEngine.setName(cursor.getString(cursor.getColumnIndex("engine_name")));
            searchEngine.setIconUrl(cursor.getString(cursor.getColumnIndex("icon")));
            searchEngine.setSortOrder(cursor.getInt(cursor.getColumnIndex("engine_type")));
            searchEngine.setUrlTemplate(cursor.getString(cursor.getColumnIndex("engine_url")));
            searchEngine.setEncoding(cursor.getString(cursor.getColumnIndex("encode")));
           searchEngines.add(searchEngine);
        } while (cursor.moveToNext());

        ArrayList engineGroups = new ArrayList(4);
        for(int i = 0; i < 4; i++)
            engineGroups.add(new LinkedList());

        SearchEngine thisEngine;
        // The add sits in the loop's update clause, so it runs after the body has assigned
        // thisEngine. An engine_type outside 0 to 3 makes get throw.
        for(Iterator iterator = searchEngines.iterator(); iterator.hasNext(); ((List) engineGroups.get(thisEngine.getSortOrder())).add(thisEngine))
        {
            thisEngine = (SearchEngine)iterator.next();
        }

        if(cursor != null)
            cursor.close();
        return engineGroups;
    }

    /**
     * Rewrites only the cur_img_url, cur_title and url of each item, matched by id, all in one
     * transaction. Ids with no row match nothing.
     */
    public final void updateAppBoxItems(List items) {
        database.beginTransaction();
        AppItem item;
        for(Iterator i = items.iterator(); i.hasNext(); ){
            item = (AppItem)i.next();
            ContentValues values = new ContentValues();
            values.put("cur_img_url", item.getCurImgUrl());
            values.put("cur_title", item.getCurTitle());
            values.put("url", item.getCurUrl());
            database.update("appbox_item", values, "_id=" + item.getId(), null);
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Flags the item as needed and resets its row and column to -1. With group id -1,
     * AppBoxItemComparator places it after every grouped item.
     */
    public final void markItemNeeded(int itemId) {
        ContentValues values = new ContentValues();
        values.put("user_need", 1);
        values.put("item_row", -1);
        values.put("item_col", -1);
        database.update("appbox_item", values, "_id=" + itemId, null);
    }

    @Override
    public final synchronized void close() {
        database.close();
        super.close();
    }

    /**
     * Returns 0 when a row with itemId was updated and -1 when none matched.
     */
    public final int unmarkItemNeeded(int itemId)
    {
        ContentValues values = new ContentValues();
        values.put("user_need", 0);
        values.put("item_row", -1);
        values.put("item_col", -1);
        int j = database.update("appbox_item", values, "_id=" + itemId, null);
        return j > 0 ? 0 : -1;
    }

    /**
     * Works in two passes. It first reads all categories and closes that cursor, then runs one
     * item query per category, ordered by item_col, and attaches the results. An empty table
     * returns an empty list.
     */
    public final List getAppBoxCategories() {
        List categories = new ArrayList();
        Cursor cursor = database.query("appbox_category", null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            Category category;
            do {
                category = new Category();
                category.setCategoryId(cursor.getInt(cursor.getColumnIndex("_id")));
                category.setCategoryDesc(cursor.getString(cursor.getColumnIndex("img_url")));
                category.setCategoryName(cursor.getString(cursor.getColumnIndex("title")));
                categories.add(category);
            } while (cursor.moveToNext());
            cursor.close();
        }
        List items;
        for (Iterator iterator = categories.iterator(); iterator.hasNext();) {
            Category category = (Category) iterator.next();
            items = queryItemsByCategory(category.getCategoryId());
            category.setItems(items);
        }

        return categories;
    }

    /**
     * Returns every app-box item ordered by item_col, with -1 groups first, since SQL puts them
     * ahead of the non-negative ids.
     */
    public final List getAppBoxItems() {
        List apps = new ArrayList();
        Cursor cursor = database.query("appbox_item", null, null, null, null, null, "item_col");
        if (cursor.moveToFirst()) {
            do {
                apps.add(readAppBoxItem(cursor));
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return apps;
    }

    /**
     * SQL orders by item_col, then the comparator moves -1 groups to the end and orders items
     * within a group by item_row. Example: columns -1, 0, 2 from the query come out as 0, 2, -1.
     */
    public final List getUserNeededItems() {
        List items = new ArrayList();
        Cursor cursor = database.query("appbox_item", null, "user_need=1", null, null, null, "item_col");
        if (cursor.moveToFirst()) {
            do {
                items.add(readAppBoxItem(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        Collections.sort(items, new AppBoxItemComparator(this));
        return items;
    }

    /**
     * Returns every stored keyword with its id, in whatever order the query returns rows.
     */
    public final List getSearchHistory() {
        List searchKeywords =  new ArrayList();
        Cursor cursor = database.query("search_history", null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                IdNamePair keyword = new IdNamePair();
                keyword.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                keyword.setName(cursor.getString(cursor.getColumnIndex("word")));
                searchKeywords.add(keyword);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return searchKeywords;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS themeimg (_id INTEGER PRIMARY KEY, starttime LONG, endtime LONG, url TEXT);");
        database.execSQL(HistoryDao.getCreateTableSql());
        StringBuilder sb = new StringBuilder();
        // Builds mostvisited from MOST_VISITED_COLUMNS: url and title as TEXT, date as LONG,
        // favicon as INTEGER.
        sb.append("CREATE TABLE IF NOT EXISTS ").append("mostvisited").append(" (")
            .append("_id").append(" INTEGER PRIMARY KEY, ").append(MOST_VISITED_COLUMNS[1])
            .append(" TEXT, ").append(MOST_VISITED_COLUMNS[2]).append(" TEXT, ")
            .append(MOST_VISITED_COLUMNS[3]).append(" LONG,")
            .append(MOST_VISITED_COLUMNS[4]).append(" INTEGER) ");
        database.execSQL(sb.toString());
        StringBuilder stringbuilder20 = new StringBuilder();
        stringbuilder20.append(HistoryDao2.getTraceTableSql());
        database.execSQL(stringbuilder20.toString());
        database.execSQL(HistoryDao2.getMostVisitedTableSql());
        database.execSQL(WebsiteIconDao.getCreateTableSql());
        // Columns match those written by insertSearchEngine, and engine_type holds the 0 to 3
        // group index.
        database.execSQL("Create table search_engines ( _id integer primary key autoincrement," + "engine_name char(20) not null," + "engine_url char(100) not null," + "engine_type integer not null," + "icon char(20) ," + "encode text not null" + ");");
        insertDefaultSearchEngines(database);
        // state and folder are not null, which insertDownload always fills.
        database.execSQL("Create Table download_files ( " + "_id integer primary key autoincrement," + "file_path char(60)," + "url char(500) not null," + "state integer not null," + "bytes_finished integer default 0," + "progress integer default 0," + "total integer default 0," + "folder text not null," + "auto_open integer default 0" + " );");
        QuickAccessDao.createTableWithDefaults(context, database);
        database.execSQL("Create Table appbox_category ( _id integer primary key,title text not null, img_url text not null);");
        // item_row and item_col default to -1, the value markItemNeeded and unmarkItemNeeded also
        // write.
        database.execSQL("Create Table appbox_item ( _id integer primary key,item_name text not null,item_img_url text not null,item_description text,cur_title text,cur_img_url text,url text,item_row int default -1,item_col int default -1,category int not null,user_need int default 0,top_suggest int default 1);");
        StringBuilder sb20 = new StringBuilder();
        // Builds favouritepage from TITLE_URL_COLUMNS, where url is not null and unique.
        sb20.append("CREATE TABLE IF NOT EXISTS ").append("favouritepage").append(" (").append("_id").append(" INTEGER PRIMARY KEY, ").append(TITLE_URL_COLUMNS[1]).append(" TEXT, ").append(TITLE_URL_COLUMNS[2]).append(" TEXT not null unique ) ");
        database.execSQL(sb20.toString());
        // The unique word column is what makes addSearchWord return -1 for repeats.
        database.execSQL("Create Table search_history ( " + "_id integer primary key autoincrement," + "word text not null unique," + "time int not null" + " );");
        StringBuilder columnsb1 = new StringBuilder();
        // _id has no autoincrement here, because insertWebGuide supplies each category's level as
        // its id.
        columnsb1.append("CREATE TABLE IF NOT EXISTS ").append("guide_category").append(" (").append("_id").append(" INTEGER PRIMARY KEY , ").append("title").append(" TEXT NOT NULL, ")
                .append("url").append(" TEXT, ")
                .append("parent_id").append(" INTEGER, ")
                .append("status").append(" INTEGER DEFAULT 0 ) ");

        database.execSQL(columnsb1.toString());
        StringBuilder stringbuilder23 = new StringBuilder();
        stringbuilder23.append("CREATE TABLE IF NOT EXISTS ")
                .append("guide_site").append(" (")
                .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ").
                append("title").append(" TEXT NOT NULL, ")
                .append("url").append(" TEXT NOT NULL, ")
                .append("category_id").append(" INTEGER, ").append(" FOREIGN KEY (")
                .append("category_id").append(") REFERENCES ")
                .append("guide_category")
                .append("(_id) ON DELETE CASCADE  ) ");
        database.execSQL(stringbuilder23.toString());
        // Runs after both guide tables exist, because it inserts into both.
        insertWebGuide(database);
        database.execSQL(BookmarkStore.createTableSql());
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            // Enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys=ON");
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Version 1 goes on into the version 2 steps, so every older file reaches version 3. Any
        // other old version changes nothing.
        switch (oldVersion) {
            case 1:
                database.execSQL(HistoryDao2.getTraceTableSql());
                database.execSQL(HistoryDao2.getMostVisitedTableSql());
                database.execSQL("CREATE TABLE IF NOT EXISTS themeimg (_id INTEGER PRIMARY KEY, starttime LONG, endtime LONG, url TEXT);");

            case 2:
                // Creates the bookmark table before migrateLegacyTables runs on the same database.
                database.execSQL(BookmarkStore.createTableSql());
                BookmarkStore.migrateLegacyTables(database);
                // IF NOT EXISTS makes this repeat harmless for a version 1 file, which already
                // created themeimg in the case above.
                database.execSQL("CREATE TABLE IF NOT EXISTS themeimg (_id INTEGER PRIMARY KEY, starttime LONG, endtime LONG, url TEXT);");
                break;

            default:
                break;
        }
    }
}
