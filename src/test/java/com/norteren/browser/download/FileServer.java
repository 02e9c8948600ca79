/*
 * Test HTTP server and JUnit rule for the download tests, plus static helpers that several test
 * classes use. The constructor fills a 20000-byte body and starts the server on a system-chosen
 * loopback port. Each request is logged as "path range" and then answered according to its path.
 * Responses for /pause and /slow block on one of two latches after the first PART bytes, so a test
 * can act while a download is half done and then release it. idle, awaitState and lastId drive the
 * main looper and read the download table, so tests wait on database state rather than on threads.
 */
package com.norteren.browser.download;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.norteren.browser.database.BrowserDatabase;
import com.norteren.browser.util.FileUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.rules.ExternalResource;

/**
 * Serves the same bytes under any path on 127.0.0.1 and honours "Range: bytes=N-" unless the path
 * holds /whole/. /missing/...
 * answers 404, /cd/... names the file report.pdf in Content-Disposition, and a first request for
 * /pause/... or /slow/... sends PART bytes, then the rest once its gate opens. As a test's rule it
 * lets the app's start-up run before the test and stops after it.
 */
public final class FileServer extends ExternalResource {
    /**
     * Size of the first chunk that /pause and /slow send before blocking. Tests wait until a row
     * holds at least this many bytes.
     */
    public static final int PART = 7000;
    public final byte[] body = new byte[20000];
    public final List<String> requests = new ArrayList<>();
    public final CountDownLatch pauseGate = new CountDownLatch(1);
    public final CountDownLatch slowGate = new CountDownLatch(1);
    private final HttpServer server;

    public FileServer() {
        // Each byte is i*31 truncated to a byte, so bytes differ by position: body[1] is 31, and
        // body[9] is 279, which becomes 23. A misplaced range therefore shows up in byte
        // comparisons.
        for (int i = 0; i < body.length; i++) body[i] = (byte) (i * 31);
        try {
            // Port 0 lets the system choose a port. url() reads the real one back.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::serve);
        // A cached pool gives each request its own thread, so a response waiting on a gate does
        // not hold up the other requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Override
    protected void before() {
        // Drains work the app's start-up queued, before the test body runs.
        idle();
    }

    @Override
    protected void after() {
        stop();
    }

    public void stop() {
        // Opening both gates lets any response still blocked finish at once instead of waiting out
        // its 10 seconds.
        pauseGate.countDown();
        slowGate.countDown();
        server.stop(0);
    }

    /** Each request as "path range-header". */
    public boolean received(String request) {
        // The list is filled from server threads, so reads and writes share this lock.
        synchronized (requests) {
            return requests.contains(request);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String range = ex.getRequestHeaders().getFirst("Range");
        synchronized (requests) {
            // A missing Range header is logged as "null", for example "/f/x.bin null".
            requests.add(path + " " + range);
        }
        if (path.startsWith("/missing")) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        int from = 0;
        if (range != null && range.startsWith("bytes=") && !path.contains("/whole/")) {
            // Takes N out of "bytes=N-", from index 6 up to the dash. For example, "bytes=7000-"
            // gives 7000.
            from = Integer.parseInt(range.substring(6, range.indexOf('-')));
        }
        if (path.startsWith("/cd")) {
            ex.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"report.pdf\"");
        }
        // The bytes left after the offset, for example 20000 - 7000 = 13000.
        int length = body.length - from;
        if (from > 0) {
            // For example "bytes 7000-19999/20000".
            ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
        }
        // 206 for a partial body, 200 otherwise. The declared length equals the bytes written
        // below.
        ex.sendResponseHeaders(from > 0 ? 206 : 200, length);
        OutputStream out = ex.getResponseBody();
        // Only a first request, from offset 0, is split. A resumed request with a Range gets the
        // rest at once.
        if ((path.startsWith("/pause") || path.startsWith("/slow")) && from == 0) {
            out.write(body, 0, PART);
            out.flush();
            // The wait is capped at 10 seconds, so a test that never opens the gate still gets the
            // full body.
            try {
                (path.startsWith("/slow") ? slowGate : pauseGate).await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                return;
            }
            // Sends the remaining length - PART bytes, which is 13000 for the full body.
            out.write(body, PART, length - PART);
        } else {
            out.write(body, from, length);
        }
        out.close();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the row reaches the state; the worker runs on its own thread. */
    public static DownloadItem awaitState(int id, int state) throws InterruptedException {
        DownloadItem item = null;
        // Up to 500 rounds of about 20 ms each, so roughly 10 s before failing.
        for (int i = 0; i < 500; i++) {
            idle();
            item = BrowserDatabase.queryDownload(id);
            if (item != null && item.getStatus() == state) {
                // Once the state is reached, it waits briefly and drains again. Work posted on
                // reaching the state, such as a notification or toast, then runs before the row is
                // read again.
                Thread.sleep(50);
                idle();
                return BrowserDatabase.queryDownload(id);
            }
            Thread.sleep(20);
        }
        // Reports the last state seen, or null if no row was found, so a timeout shows how far the
        // download got.
        throw new AssertionError("state " + (item == null ? null : item.getStatus()) + " instead of " + state);
    }

    /** The id of the newest row. */
    public static int lastId() {
        // Stays -1 when the table has no rows.
        int id = -1;
        for (Object o : BrowserDatabase.getAllDownloads()) {
            id = Math.max(id, ((DownloadItem) o).getDownloadId());
        }
        return id;
    }

    public static File downloaded(String name) {
        return FileUtils.getDownloadFile("jkdownloads", name);
    }
}
