package com.norteren.browser.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import com.norteren.browser.database.BrowserDatabase;
import com.norteren.browser.util.FileUtils;
import com.norteren.mobile.controller.ControllerManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 8's download jobs from the app's start: files come from a server on 127.0.0.1 that
 * honours Range; the download service is bound for real.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class DownloadJobsTest {
    static {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    private HttpServer server;
    private final byte[] body = new byte[20000];
    private final List<String> ranges = new ArrayList<>();
    /** A first request for /pause gets this many bytes, the rest only after pauseGate opens. */
    private final int partBytes = 7000;
    private final CountDownLatch slowGate = new CountDownLatch(1);
    private final CountDownLatch pauseGate = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < body.length; i++) body[i] = (byte) (i * 31);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FreshApp.start();
        idle();
    }

    @After
    public void tearDown() {
        slowGate.countDown();
        pauseGate.countDown();
        server.stop(0);
    }

    private void serve(HttpExchange ex) throws java.io.IOException {
        String path = ex.getRequestURI().getPath();
        String range = ex.getRequestHeaders().getFirst("Range");
        synchronized (ranges) {
            ranges.add(path + " " + range);
        }
        if (path.startsWith("/missing")) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        if (path.startsWith("/slow")) {
            try {
                slowGate.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                return;
            }
        }
        int from = 0;
        if (range != null && range.startsWith("bytes=")) {
            from = Integer.parseInt(range.substring(6, range.indexOf('-')));
        }
        if (path.startsWith("/cd")) {
            ex.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"report.pdf\"");
        }
        int length = body.length - from;
        if (from > 0) {
            ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
        }
        ex.sendResponseHeaders(from > 0 ? 206 : 200, length);
        OutputStream out = ex.getResponseBody();
        if (path.startsWith("/pause") && from == 0) {
            out.write(body, 0, partBytes);
            out.flush();
            try {
                pauseGate.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                return;
            }
            out.write(body, partBytes, length - partBytes);
            out.close();
            return;
        }
        out.write(body, from, length);
        out.close();
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the row reaches the state; the worker runs on its own thread. */
    private static DownloadItem awaitState(int id, int state) throws InterruptedException {
        DownloadItem item = null;
        for (int i = 0; i < 500; i++) {
            idle();
            item = BrowserDatabase.queryDownload(id);
            if (item != null && item.getStatus() == state) {
                Thread.sleep(50);
                idle();
                return BrowserDatabase.queryDownload(id);
            }
            Thread.sleep(20);
        }
        throw new AssertionError("state " + (item == null ? null : item.getStatus()) + " instead of " + state);
    }

    private static File downloaded(String name) {
        return FileUtils.getDownloadFile("jkdownloads", name);
    }

    @Test
    public void startDownloadSavesTheServersBytesAndMarksTheRowFinished() throws Exception {
        int id = DownloadManager.getInstance().startDownload(url("/f/data.bin"));
        assertTrue(id > 0);
        DownloadItem item = awaitState(id, 2);
        assertEquals("data.bin", item.getFileName());
        assertEquals(body.length, item.getTotalBytes());
        assertArrayEquals(body, Files.readAllBytes(downloaded("data.bin").toPath()));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void createDownloadIntentStartsADownload() throws Exception {
        Intent intent = new Intent("com.norteren.browser.CREATE_DOWNLOAD", Uri.parse(url("/f/byintent.bin")));
        Robolectric.buildService(JKDownloadService.class, intent).create().startCommand(0, 1);
        DownloadItem item = null;
        for (Object o : BrowserDatabase.getAllDownloads()) {
            item = (DownloadItem) o;
        }
        assertNotNull(item);
        awaitState(item.getDownloadId(), 2);
        assertArrayEquals(body, Files.readAllBytes(downloaded("byintent.bin").toPath()));
    }

    @Test
    public void contentDispositionNamesTheFileAndATakenNameGetsASuffix() throws Exception {
        int first = DownloadManager.getInstance().startDownload(url("/cd/get?id=1"));
        awaitState(first, 2);
        int second = DownloadManager.getInstance().startDownload(url("/cd/get?id=2"));
        DownloadItem item = awaitState(second, 2);
        assertEquals("report__1.pdf", item.getFileName());
        assertTrue(downloaded("report.pdf").exists());
        assertTrue(downloaded("report__1.pdf").exists());
    }

    @Test
    public void serverErrorEndsInTheFailedStateWithAToast() throws Exception {
        int id = DownloadManager.getInstance().startDownload(url("/missing/x.bin"));
        awaitState(id, 3);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(url("/missing/x.bin")));
    }

    @Test
    public void aPausedDownloadResumesWithARangeRequest() throws Exception {
        int id = DownloadManager.getInstance().startDownload(url("/pause/big.bin"));
        for (int i = 0; i < 500 && BrowserDatabase.queryDownload(id).getTotalBytes() < partBytes; i++) {
            Thread.sleep(20);
        }
        DownloadManager.getInstance().service.pauseTask(id);
        pauseGate.countDown();
        int done = awaitState(id, 3).getTotalBytes();
        assertTrue(done >= partBytes && done < body.length);
        DownloadManager.getInstance().service.startTask(id);
        awaitState(id, 2);
        synchronized (ranges) {
            assertTrue(ranges.toString(), ranges.contains("/pause/big.bin bytes=" + done + "-"));
        }
        assertArrayEquals(body, Files.readAllBytes(downloaded("big.bin").toPath()));
    }

    @Test
    public void atTheLimitANewDownloadWaitsUntilTheRunningOneEnds() throws Exception {
        ControllerManager.getSettingManager().getPreferences().setMaxDownload(1);
        int first = DownloadManager.getInstance().startDownload(url("/slow/one.bin"));
        awaitState(first, 0);
        int second = DownloadManager.getInstance().startDownload(url("/f/two.bin"));
        System.out.println("MAX " + ControllerManager.getSettingManager().getPreferences().getMaxDownload() + " first " + BrowserDatabase.queryDownload(first).getStatus());
        Thread.sleep(200);
        idle();
        assertEquals(1, BrowserDatabase.queryDownload(second).getStatus());
        slowGate.countDown();
        awaitState(first, 2);
        awaitState(second, 2);
    }

    @Test
    public void theSameUrlAgainAsksAndConfirmDownloadsItAnew() throws Exception {
        int first = DownloadManager.getInstance().startDownload(url("/f/again.bin"));
        awaitState(first, 2);
        assertEquals(0, DownloadManager.getInstance().startDownload(url("/f/again.bin")));
        idle();
        Intent asked = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserAnwseredActivity.class.getName(), asked.getComponent().getClassName());
        Robolectric.buildActivity(UserAnwseredActivity.class, asked).setup();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(com.norteren.browser.R.id.confirm_btn).performClick();
        assertEquals(null, BrowserDatabase.queryDownload(first));
        List all = BrowserDatabase.getAllDownloads();
        assertEquals(1, all.size());
        DownloadItem again = awaitState(((DownloadItem) all.get(0)).getDownloadId(), 2);
        assertEquals("again.bin", again.getFileName());
        assertEquals(Arrays.asList("again.bin"), Arrays.asList(DownloadFiles.getDownloadsDir().list()));
    }
}
