/*
 * Tests downloads end to end, through the CREATE_DOWNLOAD intent, DownloadManager and the bound
 * service. Files come from the FileServer rule, a local HTTP server whose paths choose 404s,
 * Content-Disposition names, blocked first chunks or an ignored Range. The download worker runs on
 * its own thread, so tests do not assert right away: they poll the database with awaitState, which
 * also drains the main looper so notifications and toasts get posted. Each test gets a new server,
 * with its own gates and request log, and the rule stops it afterwards.
 */
package com.norteren.browser.download;

import static com.norteren.browser.download.FileServer.awaitState;
import static com.norteren.browser.download.FileServer.downloaded;
import static com.norteren.browser.download.FileServer.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.norteren.browser.R;
import com.norteren.browser.database.BrowserDatabase;
import com.norteren.mobile.controller.ControllerManager;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The download jobs through the download service, from the app's start: files come from a
 * server on 127.0.0.1; the service is bound for real.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {
    /**
     * As a rule, its before() drains the start-up work and its after() stops the server and opens
     * both gates.
     */
    @Rule
    public final FileServer server = new FileServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void createDownloadIntentDownloadsTheUrl() throws Exception {
        Intent intent = new Intent("com.norteren.browser.CREATE_DOWNLOAD", Uri.parse(server.url("/f/byintent.bin")));
        // startCommand delivers the intent just as the system would after creating the service.
        Robolectric.buildService(JKDownloadService.class, intent).create().startCommand(0, 1);
        DownloadItem item = awaitState(FileServer.lastId(), 2);
        assertEquals("byintent.bin", item.getFileName());
        // The total equals the 20000-byte body, so completeness is checked both by size and by
        // content.
        assertEquals(server.body.length, item.getTotalBytes());
        assertArrayEquals(server.body, Files.readAllBytes(downloaded("byintent.bin").toPath()));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        // Exactly one notification is expected, and it is the completion one.
        assertEquals(1, shown.size());
        assertEquals(app.getString(R.string.download_notification_completed),
                shown.get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void contentDispositionNamesTheFileAndATakenNameGetsASuffix() throws Exception {
        // The first request saves as report.pdf. The second finds that name taken and gets
        // report__1.pdf.
        awaitState(DownloadManager.getInstance().startDownload(server.url("/cd/get?id=1")), 2);
        DownloadItem item = awaitState(DownloadManager.getInstance().startDownload(server.url("/cd/get?id=2")), 2);
        assertEquals("report__1.pdf", item.getFileName());
        assertTrue(downloaded("report.pdf").exists());
        assertTrue(downloaded("report__1.pdf").exists());
    }

    @Test
    public void aServerErrorEndsInTheFailedStateWithItsNotificationAndToast() throws Exception {
        // FileServer answers any /missing path with 404 and no body.
        int id = DownloadManager.getInstance().startDownload(server.url("/missing/x.bin"));
        // State 3 is the failed state the test name describes. The pause helper below ends a
        // paused download in the same state.
        awaitState(id, 3);
        assertEquals(app.getString(R.string.download_files_failed, server.url("/missing/x.bin")),
                ShadowToast.getTextOfLatestToast());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(app.getString(R.string.download_notification_failed),
                shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aPausedDownloadResumesWithARangeRequest() throws Exception {
        // Returns the byte count reached at the pause. The resume must ask for exactly that
        // offset, so 7000 bytes gives the request "bytes=7000-".
        int done = pauseAndResume("/pause/big.bin", server.pauseGate);
        assertTrue(server.requests.toString(), server.received("/pause/big.bin bytes=" + done + "-"));
        assertArrayEquals(server.body, Files.readAllBytes(downloaded("big.bin").toPath()));
        // A server that ignores the range sends the whole file, which replaces the part.
        pauseAndResume("/slow/whole/all.bin", server.slowGate);
        // For a /whole/ path, FileServer ignores the Range and sends a 200 with all 20000 bytes.
        // The file matches only if the app replaces the partial file instead of appending to it.
        assertArrayEquals(server.body, Files.readAllBytes(downloaded("all.bin").toPath()));
    }

    private int pauseAndResume(String path, CountDownLatch gate) throws Exception {
        int id = DownloadManager.getInstance().startDownload(server.url(path));
        // Polls up to 500 times at 20 ms, about 10 s, until the row has at least PART bytes. By
        // then the server has sent its first chunk and is blocked on the gate.
        for (int i = 0; i < 500 && BrowserDatabase.queryDownload(id).getTotalBytes() < FileServer.PART; i++) {
            Thread.sleep(20);
        }
        // The pause is asked for while the response is blocked. The gate then opens so the
        // response can end and the worker can notice the pause.
        DownloadManager.getInstance().service.pauseTask(id);
        gate.countDown();
        int done = awaitState(id, 3).getTotalBytes();
        // The pause fell after the first chunk arrived but before the whole file did: at least
        // 7000 bytes, fewer than 20000.
        assertTrue(done >= FileServer.PART && done < server.body.length);
        // Resuming the same row sends a second request with a Range. Since its offset is above 0,
        // FileServer answers 206 with the remaining bytes and does not block.
        DownloadManager.getInstance().service.startTask(id);
        awaitState(id, 2);
        return done;
    }

    @Test
    public void atTheLimitANewDownloadWaitsUntilTheRunningOneEnds() throws Exception {
        // Allows only one download to run at a time.
        ControllerManager.getSettingManager().getPreferences().setMaxDownload(1);
        int first = DownloadManager.getInstance().startDownload(server.url("/slow/one.bin"));
        // The /slow response blocks after its first chunk, so the first download stays in state 0
        // until the gate opens.
        awaitState(first, 0);
        int second = DownloadManager.getInstance().startDownload(server.url("/f/two.bin"));
        // The sleep and drain give the worker thread and the main looper time to start the second
        // download if they would. State 1 then shows it held back.
        Thread.sleep(200);
        idle();
        assertEquals(1, BrowserDatabase.queryDownload(second).getStatus());
        // Opening the gate lets the first download finish, which frees the slot for the second.
        server.slowGate.countDown();
        awaitState(first, 2);
        awaitState(second, 2);
    }

    @Test
    public void theSameUrlAgainAsksAndConfirmDownloadsItAnew() throws Exception {
        int first = DownloadManager.getInstance().startDownload(server.url("/f/again.bin"));
        awaitState(first, 2);
        // Asking for a URL that is already downloaded returns 0 and starts nothing yet, because
        // the user is asked first.
        assertEquals(0, DownloadManager.getInstance().startDownload(server.url("/f/again.bin")));
        idle();
        // The question is an activity started from the application context.
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(UserAnwseredActivity.class.getName(), asked.getComponent().getClassName());
        Robolectric.buildActivity(UserAnwseredActivity.class, asked).setup();
        // Confirming removes the old row, as asserted next, and starts the download again.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        assertNull(BrowserDatabase.queryDownload(first));
        DownloadItem again = awaitState(FileServer.lastId(), 2);
        assertEquals("again.bin", again.getFileName());
        assertEquals(1, BrowserDatabase.getAllDownloads().size());
        // No suffixed copy appears, so the new download takes the same name and it is the only
        // file in the folder.
        assertEquals(Arrays.asList("again.bin"), Arrays.asList(DownloadFiles.getDownloadsDir().list()));
    }
}
