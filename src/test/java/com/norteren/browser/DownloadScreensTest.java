/*
 * Tests the download screens end to end against the FileServer rule, which serves the file bytes
 * and records the requests it got. A page link goes through the save-as dialog into a file. The
 * download list groups rows and lets the user open, pause, resume, delete, rename and clear them,
 * and opens the download settings. Downloads progress while the test thread waits, so tests block
 * in FileServer.awaitState until an id reaches a given state number, and call idle so the main
 * looper delivers the list's updates.
 */
package com.norteren.browser;

import static com.norteren.browser.download.FileServer.awaitState;
import static com.norteren.browser.download.FileServer.downloaded;
import static com.norteren.browser.download.FileServer.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.norteren.browser.database.BrowserDatabase;
import com.norteren.browser.download.DownloadManager;
import com.norteren.browser.download.FileServer;
import com.norteren.browser.widget.DownloadItemView;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The download screens: saving a link from a page, the download list and the download settings. */
@RunWith(RobolectricTestRunner.class)
public class DownloadScreensTest {
    /**
     * Each test gets its own server; url builds an address on it, and body is what a saved file is
     * compared with.
     */
    @Rule
    public final FileServer server = new FileServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aLinkFromAPageIsSavedUnderTheNameTypedInTheSaveAsDialog() throws Exception {
        // Builds the screen and runs the looper for 300 ms by hand, the same steps as
        // Browser.launch with no url.
        JKBrowserActivity browser = Robolectric.buildActivity(JKBrowserActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Calls the download listener the app set on the tab's WebView, with a length of 20000.
        // The dialog must split manual.bin into the name manual and the extension .bin; only the
        // name is retyped.
        shadowOf(browser.tabManager.getCurrentTab().getWebView()).getDownloadListener()
                .onDownloadStart(server.url("/files/manual.bin"), "ua", null, "application/octet-stream", 20000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = (EditText) dialog.findViewById(R.id.edit_text);
        assertEquals("manual", name.getText().toString());
        assertEquals(".bin", ((TextView) dialog.findViewById(R.id.tv_ext_name)).getText().toString());
        name.setText("guide");
        dialog.findViewById(R.id.confirm_btn).performClick();
        assertEquals(app.getString(R.string.download_start_msg), ShadowToast.getTextOfLatestToast());
        // FileServer.lastId is taken as the id of the download just started. The file must be
        // saved as guide.bin, the typed name with the kept extension.
        awaitState(FileServer.lastId(), 2);
        assertArrayEquals(server.body, Files.readAllBytes(downloaded("guide.bin").toPath()));
    }

    private JKDownloadListActivity openList() {
        Intent intent = new Intent("com.norteren.browser.OPEN_BROWSER_DOWNLOAD_LIST");
        // First proves the manifest resolves the action to JKDownloadListActivity, then builds the
        // activity from that intent.
        assertEquals(JKDownloadListActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        JKDownloadListActivity list = Robolectric.buildActivity(JKDownloadListActivity.class, intent).setup().get();
        idle();
        return list;
    }

    /**
     * Same pick as Bookmarks.choose but without running the looper afterwards.
     */
    private void choose(int index) {
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        ListView items = (ListView) menu.findViewById(R.id.context_menu_list);
        items.performItemClick(null, index, index);
    }

    @Test
    public void theListGroupsDownloadsOpensAFinishedFileAndPausesAndResumesARunningOne() throws Exception {
        // The first download finishes before the second starts. The loop polls every 20 ms, at
        // most 500 times (about 10 s), until the database reports FileServer.PART bytes for the
        // running one, so it sits in the pending group when the list opens.
        awaitState(DownloadManager.getInstance().startDownload(server.url("/f/done.bin")), 2);
        int running = DownloadManager.getInstance().startDownload(server.url("/pause/later.bin"));
        for (int i = 0; i < 500 && BrowserDatabase.queryDownload(running).getTotalBytes() < FileServer.PART; i++) {
            Thread.sleep(20);
        }
        JKDownloadListActivity list = openList();
        assertEquals(1, list.pendingRows.size());
        assertEquals(1, list.completedRows.size());
        // Group 1 holds the finished rows; its header is jk_downloaded formatted with the count 1.
        assertEquals(app.getString(R.string.jk_downloaded, 1),
                ((TextView) list.adapter.getGroupView(1, true, null, null).findViewById(R.id.download_group_text)).getText().toString());

        ((DownloadItemView) list.completedRows.get(0)).findViewById(R.id.action).performClick();
        // A finished row's action opens the file through a content uri with read permission
        // granted.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content", open.getData().getScheme());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        DownloadItemView row = (DownloadItemView) list.pendingRows.get(0);
        // The pause click comes before pauseGate is counted down. part is the byte count when
        // state 3 is reached, and the resume must ask for the rest from there. If part were 4096,
        // the recorded request would be /pause/later.bin bytes=4096-, and the row would move from
        // pending to completed.
        row.findViewById(R.id.action).performClick();
        server.pauseGate.countDown();
        int part = awaitState(running, 3).getTotalBytes();
        assertEquals(3, row.getState());
        row.findViewById(R.id.action).performClick();
        awaitState(running, 2);
        assertTrue(server.received("/pause/later.bin bytes=" + part + "-"));
        assertEquals(0, list.pendingRows.size());
        assertEquals(2, list.completedRows.size());
    }

    @Test
    public void aLongPressDeletesOrRenamesARow() throws Exception {
        int first = DownloadManager.getInstance().startDownload(server.url("/f/a.bin"));
        awaitState(first, 2);
        int second = DownloadManager.getInstance().startDownload(server.url("/f/b.bin"));
        awaitState(second, 2);
        JKDownloadListActivity list = openList();
        // findRow finds the row by download id, so row order does not matter. The long press goes
        // straight to the listener with position and id 0.
        DownloadItemView row = JKDownloadListActivity.findRow(list, first);
        list.onItemLongClickListener.onItemLongClick(list.listView, row, 0, 0);
        // Item 0 removes the record from the database and its row from the finished group.
        choose(0);
        assertNull(BrowserDatabase.queryDownload(first));
        assertEquals(1, list.completedRows.size());

        row = JKDownloadListActivity.findRow(list, second);
        list.onItemLongClickListener.onItemLongClick(list.listView, row, 0, 0);
        // Item 2 shows the name without its extension. Confirming notes must rename both the
        // record and the file to notes.bin, and opening the row afterwards must use the new name.
        choose(2);
        Dialog rename = ShadowDialog.getLatestDialog();
        assertEquals("b", ((EditText) rename.findViewById(R.id.edit_text)).getText().toString());
        ((EditText) rename.findViewById(R.id.edit_text)).setText("notes");
        rename.findViewById(R.id.confirm_btn).performClick();
        idle();
        assertEquals("notes.bin", BrowserDatabase.queryDownload(second).getFileName());
        assertTrue(downloaded("notes.bin").exists());
        JKDownloadListActivity.findRow(list, second).findViewById(R.id.action).performClick();
        assertEquals("notes.bin", shadowOf(list).getNextStartedActivity().getData().getLastPathSegment());
    }

    @Test
    public void clearRemovesTheFinishedRowsAndSettingsOpenTheDownloadSettings() throws Exception {
        awaitState(DownloadManager.getInstance().startDownload(server.url("/f/c.bin")), 2);
        JKDownloadListActivity list = openList();
        // Group 1 is expanded before clear. After confirming, no finished row remains on screen or
        // in the database.
        list.listView.expandGroup(1);
        list.findViewById(R.id.btn_clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        assertEquals(0, list.completedRows.size());
        assertEquals(0, BrowserDatabase.getAllDownloads().size());

        list.findViewById(R.id.settings).performClick();
        assertEquals(PrefsDownloadActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
