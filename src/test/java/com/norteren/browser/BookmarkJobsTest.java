/*
 * Runs each bookmark job from a browser started with Browser.launch: adding from the browser menu,
 * listing and expanding folders, editing, deleting and clearing, creating and renaming folders,
 * drag reordering, folder paths, and a database upgrade. Most tests fill a BookmarkStore directly,
 * open the bookmark screen through menu item 2, act on its list view or dialogs, and then compare
 * both the names the fragment shows and the names the store returns for a path. Screens opened for
 * a result get that result handed back by hand through receiveResult, since Robolectric does not
 * deliver it on its own.
 */
package com.norteren.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.norteren.browser.bookmark.IconInfo;
import com.norteren.browser.content.MenuIcon;
import com.norteren.browser.database.BookmarkStore;
import com.norteren.browser.database.QuickAccessDao;
import com.norteren.browser.sync.SyncDir;
import com.norteren.browser.sync.SyncEntry;
import com.norteren.browser.sync.SyncFile;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The bookmark jobs, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkJobsTest {
    /**
     * Menu item 2 starts the bookmark and history screen; its bookmark fragment is what the tests
     * read and click.
     */
    private static BookmarkFragment openBookmarks(JKBrowserActivity browser) {
        browser.onMenuItemSelected(MenuIcon.get(2));
        JKBookmarkAndHistoryActivity screen = Bookmarks.next(browser, JKBookmarkAndHistoryActivity.class);
        return screen.getBookmarkFragment();
    }

    /**
     * Names come in the order the fragment currently shows them, so an expanded folder's children
     * appear right after it.
     */
    private static ArrayList<String> names(BookmarkFragment fragment) {
        ArrayList<String> names = new ArrayList<>();
        for (Object o : fragment.items)
            names.add(((SyncEntry) o).getName());
        return names;
    }

    @Test
    public void addBookmarkFromBrowserStoresRowQueuesCommandAndAddsTile() {
        JKBrowserActivity browser = Browser.launch(null);
        Browser.open(browser, "https://example.org/", "Example");
        browser.onMenuItemSelected(MenuIcon.get(29));
        JKEditBookmarkActivity editor = Bookmarks.next(browser, JKEditBookmarkActivity.class);
        // Ticking the quick-start box is what should add the tile checked at the end.
        editor.findViewById(R.id.quickstart_checkbox).performClick();
        Bookmarks.click(editor, R.id.ok_btn);

        ArrayList files = new BookmarkStore().listRootFiles();
        assertEquals(1, files.size());
        assertEquals("https://example.org/", ((SyncFile) files.get(0)).getUrl());
        assertEquals("Example", ((SyncFile) files.get(0)).getTitle());
        // The store also keeps a queue of pending operations, and its first entry must be an
        // insert.
        assertTrue(BookmarkStore.takePendingOperations().get(0).toString().contains("\"action\":\"insert\""));
        boolean tile = false;
        for (Object o : new QuickAccessDao().getAllItems())
            tile |= "https://example.org/".equals(((IconInfo) o).iconUrl);
        assertTrue("quick access tile added", tile);
    }

    @Test
    public void listShowsRootFilesAndFoldersAFolderExpandsAndAFileOpens() {
        JKBrowserActivity browser = Browser.launch(null);
        BookmarkStore store = new BookmarkStore();
        // Folder paths are parent, slash, name: News at the root "/" lives at "//News", so Paper
        // is stored inside it and Wiki at the root.
        store.addBookmark(Bookmarks.dir("News"), null);
        store.addBookmark(Bookmarks.file("Paper", "https://paper.example/", "//News"), null);
        store.addBookmark(Bookmarks.file("Wiki", "https://wiki.example/", "/"), null);

        BookmarkFragment fragment = openBookmarks(browser);
        // At the root the list shows Wiki before News, although News was added first.
        assertEquals("[Wiki, News]", names(fragment).toString());
        ListView list = fragment.listView;
        // Clicking News at row 1 expands it in place and puts Paper at row 2; clicking Paper then
        // starts the browser screen with its URL as the intent data.
        list.performItemClick(null, 1, 1);
        assertEquals("[Wiki, News, Paper]", names(fragment).toString());
        list.performItemClick(null, 2, 2);
        Intent open = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals("https://paper.example/", open.getDataString());
        assertEquals(JKBrowserActivity.class.getName(), open.getComponent().getClassName());

        // A long press on row 0 (Wiki) followed by menu choice 3 must add Wiki as a quick access
        // tile.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        Bookmarks.choose(3);
        boolean tile = false;
        for (Object o : new QuickAccessDao().getAllItems())
            tile |= "https://wiki.example/".equals(((IconInfo) o).iconUrl);
        assertTrue("quick access tile added", tile);
    }

    /**
     * Reads names straight from the store for one folder path, apart from what the list shows.
     */
    private static ArrayList<String> stored(String parent) {
        ArrayList<String> names = new ArrayList<>();
        for (Object o : new BookmarkStore().listChildren(parent))
            names.add(((SyncEntry) o).getName());
        return names;
    }

    @Test
    public void editDeleteAndClearAll() {
        JKBrowserActivity browser = Browser.launch(null);
        BookmarkStore store = new BookmarkStore();
        store.addBookmark(Bookmarks.file("Wiki", "https://wiki.example/", "/"), null);
        store.addBookmark(Bookmarks.file("Maps", "https://maps.example/", "/"), null);
        store.addBookmark(Bookmarks.dir("News"), null);
        store.addBookmark(Bookmarks.file("Paper", "https://paper.example/", "//News"), null);
        BookmarkFragment fragment = openBookmarks(browser);
        JKBookmarkAndHistoryActivity screen = (JKBookmarkAndHistoryActivity) fragment.getActivity();

        // A long press on Wiki and choice 1 open the editor for that bookmark.
        fragment.listView.getOnItemLongClickListener().onItemLongClick(fragment.listView, null, 0, 0);
        Bookmarks.choose(1);
        // The request intent is kept so that the editor's result code and data can be delivered
        // back to the bookmark screen below, which then refreshes the list.
        Intent request = shadowOf(screen).peekNextStartedActivityForResult().intent;
        JKEditBookmarkActivity editor = Bookmarks.next(screen, JKEditBookmarkActivity.class);
        ((EditText) editor.findViewById(R.id.title)).setText("Wikipedia");
        ((EditText) editor.findViewById(R.id.url)).setText("https://en.wiki.example/");
        Bookmarks.click(editor, R.id.ok_btn);
        shadowOf(screen).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        Browser.idle(100);
        assertEquals("[Wikipedia, Maps, News]", names(fragment).toString());
        assertTrue(store.existsUrl("https://en.wiki.example/"));
        // The old URL must be gone, so an edit replaces the row instead of adding a second one.
        assertFalse(store.existsUrl("https://wiki.example/"));

        // Choice 0 on a bookmark (Maps at row 1) deletes it at once; the same choice on a folder
        // (News, then at row 1) first asks in a dialog, and confirming also removes the folder's
        // bookmarks, as the empty //News shows.
        fragment.listView.getOnItemLongClickListener().onItemLongClick(fragment.listView, null, 1, 1);
        Bookmarks.choose(0);
        assertEquals("[Wikipedia, News]", names(fragment).toString());
        fragment.listView.getOnItemLongClickListener().onItemLongClick(fragment.listView, null, 1, 1);
        Bookmarks.choose(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        Browser.idle(100);
        assertEquals("[Wikipedia]", names(fragment).toString());
        assertEquals("[]", stored("//News").toString());

        // Clearing all also asks first, and afterwards the store counts no files.
        Bookmarks.click(screen, R.id.clear_button);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        Browser.idle(100);
        assertEquals("[]", names(fragment).toString());
        assertEquals(0, store.countFiles());
    }

    @Test
    public void createRenameAndRefuseADuplicateFolder() {
        JKBrowserActivity browser = Browser.launch(null);
        BookmarkFragment fragment = openBookmarks(browser);
        JKBookmarkAndHistoryActivity screen = (JKBookmarkAndHistoryActivity) fragment.getActivity();
        // The same name is entered twice: the first pass creates Work and delivers the result, and
        // the second must be refused with the already-exists toast while the add screen stays
        // open.
        for (int i = 0; i < 2; i++) {
            Bookmarks.click(screen, R.id.new_folder_button);
            Intent request = shadowOf(screen).peekNextStartedActivityForResult().intent;
            JKAddFolderActivity add = Bookmarks.next(screen, JKAddFolderActivity.class);
            ((EditText) add.findViewById(R.id.editText_createEdit_folder_title)).setText("Work");
            Bookmarks.click(add, R.id.ok_btn);
            if (i == 1) {
                assertEquals(add.getString(R.string.bm_MSG_bookmarkfolderAlreadyExist), ShadowToast.getTextOfLatestToast());
                assertFalse(add.isFinishing());
            } else
                shadowOf(screen).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        }
        Browser.idle(100);
        assertEquals("[Work]", names(fragment).toString());
        // A bookmark is put inside Work so the rename can be seen to carry its children along.
        new BookmarkStore().addBookmark(Bookmarks.file("Mail", "https://mail.example/", "//Work"), null);

        fragment.listView.getOnItemLongClickListener().onItemLongClick(fragment.listView, null, 0, 0);
        Bookmarks.choose(1);
        Intent request = shadowOf(screen).peekNextStartedActivityForResult().intent;
        JKAddFolderActivity rename = Bookmarks.next(screen, JKAddFolderActivity.class);
        ((EditText) rename.findViewById(R.id.editText_createEdit_folder_title)).setText("Job");
        Bookmarks.click(rename, R.id.ok_btn);
        shadowOf(screen).receiveResult(request, shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        Browser.idle(100);
        assertEquals("[Job]", names(fragment).toString());
        // Mail now answers to //Job, so renaming a folder also rewrites the parent path of its
        // children.
        assertEquals("[Mail]", stored("//Job").toString());
    }

    /** Drags the row at from by its handle and drops it on the row at to. */
    private static void drag(ListView list, int from, int to) {
        // Measuring and laying out the list at a fixed 480 by 800 gives its rows real positions,
        // which the touch coordinates below are taken from.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(from);
        View handle = row.findViewById(R.id.sort_handle);
        // The press lands one pixel inside the row's sort handle, and the drop one pixel below the
        // target row's top edge.
        float x = row.getLeft() + handle.getLeft() + 1;
        float y = row.getTop() + handle.getTop() + 1;
        float toY = list.getChildAt(to).getTop() + 1;
        long t = SystemClock.uptimeMillis();
        // Down, move and up are sent 50 ms apart with the same x, so the gesture is a vertical
        // drag of the handle.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, toY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, toY, 0));
        Browser.idle(100);
    }

    @Test
    public void dragReordersInAFolderAndMovesIntoAnother() {
        JKBrowserActivity browser = Browser.launch(null);
        BookmarkStore store = new BookmarkStore();
        store.addBookmark(Bookmarks.file("A", "https://a.example/", "/"), null);
        store.addBookmark(Bookmarks.file("B", "https://b.example/", "/"), null);
        store.addBookmark(Bookmarks.file("C", "https://c.example/", "/"), null);
        store.addBookmark(Bookmarks.dir("News"), null);
        BookmarkFragment fragment = openBookmarks(browser);

        drag(fragment.listView, 0, 2);
        // Dragging A (row 0) onto row 2 gives B, C, A; only the first three stored names are
        // compared because News is stored at the root too.
        assertEquals("[B, C, A]", stored("/").subList(0, 3).toString());
        // B is now row 0 and the News folder row 3, so this drop moves B into News and reports
        // success.
        drag(fragment.listView, 0, 3);
        assertEquals(fragment.getString(R.string.move_success), ShadowToast.getTextOfLatestToast());
        assertEquals("[B]", stored("//News").toString());
    }

    @Test
    public void aFolderDraggedBelowItsOwnBookmarkStaysWhereItIs() {
        JKBrowserActivity browser = Browser.launch(null);
        BookmarkStore store = new BookmarkStore();
        store.addBookmark(Bookmarks.dir("News"), null);
        store.addBookmark(Bookmarks.file("Paper", "https://paper.example/", "//News"), null);
        BookmarkFragment fragment = openBookmarks(browser);
        // With News expanded the rows are News then Paper; dropping News onto its own child Paper
        // is refused with a toast, and neither the folder nor the bookmark moves.
        fragment.listView.performItemClick(null, 0, 0);
        drag(fragment.listView, 0, 1);
        assertEquals(fragment.getString(R.string.move_folder_to_child), ShadowToast.getTextOfLatestToast());
        assertEquals("[News]", stored("/").toString());
        assertEquals("[Paper]", stored("//News").toString());
    }

    @Test
    public void aSubfolderMovesPastABookmarkOpensAndClosesWithItsFolder() {
        JKBrowserActivity browser = Browser.launch(null);
        BookmarkStore store = new BookmarkStore();
        store.addBookmark(Bookmarks.dir("News"), null);
        SyncDir local = Bookmarks.dir("Local");
        // Local gets //News as its parent, so its own path is //News/Local, where Town is stored.
        local.setParent("//News");
        store.addBookmark(local, null);
        store.addBookmark(Bookmarks.file("Paper", "https://paper.example/", "//News"), null);
        store.addBookmark(Bookmarks.file("Town", "https://town.example/", "//News/Local"), null);
        BookmarkFragment fragment = openBookmarks(browser);
        fragment.listView.performItemClick(null, 0, 0);
        // With News expanded, row 1 is dropped on row 2, and afterwards the stored order in //News
        // is Paper before Local.
        drag(fragment.listView, 1, 2);
        assertEquals("[Paper, Local]", stored("//News").toString());

        // Expanding Local at row 2 shows Town under it; collapsing News at row 0 then hides both
        // levels at once.
        fragment.listView.performItemClick(null, 2, 2);
        assertEquals("[News, Paper, Local, Town]", names(fragment).toString());
        fragment.listView.performItemClick(null, 0, 0);
        assertEquals("[News]", names(fragment).toString());
    }

    @Test
    public void folderPathsAreParentSlashNameAndTheRootIsSlash() {
        Browser.launch(null);
        BookmarkStore store = new BookmarkStore();
        store.addBookmark(Bookmarks.dir("News"), null);
        store.addBookmark(Bookmarks.file("Paper", "https://paper.example/", "//News"), null);
        store.addBookmark(Bookmarks.file("Wiki", "https://wiki.example/", "/"), null);
        SyncDir news = (SyncDir) store.listRootFolders().get(0);
        assertEquals(1, store.countChildren(news));
        // A new SyncDir is counted as the root: its children are News and Wiki, giving 2, while
        // Paper belongs to //News.
        assertEquals(2, store.countChildren(new SyncDir()));
        // Removing with true takes the folder's bookmarks with it, leaving //News empty.
        store.removeBookmark(news, true);
        assertEquals("[Wiki]", stored("/").toString());
        assertEquals("[]", stored("//News").toString());
    }

    @Test
    public void aVersion1InstallKeepsItsBookmarksAfterTheUpgrade() {
        // A version 1 file: no book_mark table yet, the bookmarks still in the old tables.
        SQLiteDatabase db = JKBrowserApplication.getDatabase().getWritableDatabase();
        // A version 1 file is built by hand: the current book_mark table is dropped, and the old
        // tables get one folder and one bookmark in it (folderId 1).
        db.execSQL("DROP TABLE book_mark");
        db.execSQL("CREATE TABLE bookmarkfolder (_id INTEGER PRIMARY KEY, name TEXT)");
        db.execSQL("CREATE TABLE bookmark (_id INTEGER PRIMARY KEY, title TEXT, url TEXT, folderId INTEGER, position INTEGER)");
        db.execSQL("INSERT INTO bookmarkfolder VALUES (1, 'News')");
        db.execSQL("INSERT INTO bookmark VALUES (1, 'Paper', 'https://paper.example/', 1, 0)");
        db.setVersion(1);
        // The database is closed after its version is set to 1, so the next open sees the old
        // version; Bookmarks.freshState runs before the browser is launched again.
        JKBrowserApplication.getDatabase().close();
        Bookmarks.freshState();

        BookmarkFragment fragment = openBookmarks(Browser.launch(null));
        fragment.listView.performItemClick(null, 0, 0);
        // The old bookmark shows up under its old folder once that folder is expanded.
        assertEquals("[News, Paper]", names(fragment).toString());
    }
}
