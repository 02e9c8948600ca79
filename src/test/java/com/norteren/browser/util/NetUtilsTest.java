/*
 * Serves three kinds of answer from a JDK HttpServer on a free local port and checks which of them
 * NetUtils turns into a stream. A 200 with a body yields a stream, while a 200 with no body and a
 * 404 both yield null. A POST to /echo sends the form back so its encoding can be read.
 */
package com.norteren.browser.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** NetUtils' stream rules against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetUtilsTest {
    @Test
    public void onlyA200WithABodyGivesAStream() throws Exception {
        // Port 0 lets the system pick a free port, read back when the base URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // The request body is read for every path so /echo can return it unchanged.
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.equals("/missing")) {
                ex.sendResponseHeaders(404, -1);
            } else if (path.equals("/empty")) {
                // A length of -1 sends headers with no body at all.
                ex.sendResponseHeaders(200, -1);
            } else {
                ex.sendResponseHeaders(200, 0); // chunked: length unknown
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(path.equals("/echo") ? body : "a\r\nb".getBytes(StandardCharsets.UTF_8));
                }
            }
            ex.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // The body "a\r\nb" comes back as "a\nb\n": streamToString rejoins lines with \n and
            // ends the last one with it too.
            assertEquals("a\nb\n", NetUtils.streamToString(NetUtils.httpGetStream(base + "/page", "", 5000)));
            assertNull(NetUtils.httpGetStream(base + "/empty", "", 5000));
            assertNull(NetUtils.httpGetStream(base + "/missing", "", 5000));
            Map<String, String> form = new HashMap<>();
            form.put("plugs", "com.norteren,新");
            // With a single entry the order is fixed; the comma and the non-ASCII character are
            // percent-encoded as UTF-8 bytes, and the echo ends with the added \n.
            assertEquals("plugs=com.norteren%2C%E6%96%B0\n",
                    NetUtils.streamToString(NetUtils.httpPostStream(base + "/echo", form)));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
