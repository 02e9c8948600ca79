/*
 * Runs the HTTP client against a local JDK HttpServer whose handler answers from a queue of status
 * codes and records each request body, so tests can count tries and read what was sent. Every
 * reply is gzip-encoded JSON, which the client has to unzip before parsing. The tests cover a
 * UTF-8 form post, a single retry after a 5xx, no retry after a 4xx, failure on the last try, and
 * a secure post refused because the server's self-signed certificate is not trusted. A connected
 * Wi-Fi network is set as active before each client is built.
 */
package com.norteren.mobile.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

/** HttpEngine's rules, through RequestClient, against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestClientTest {
    private HttpServer server;
    /**
     * Status for each call in order; calls past the end of the list get 200.
     */
    private final List<Integer> statuses = new ArrayList<>();
    private final List<String> bodies = new ArrayList<>();
    /**
     * Body of every reply. It is empty unless a test sets it, and even then a valid gzip stream is
     * sent.
     */
    private String reply = "";
    private int calls;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; url() reads the actual port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * The server calls this on its own threads. Being synchronized keeps the call counter, the
     * status lookup and the recorded bodies in step if requests overlap.
     */
    private synchronized void handle(HttpExchange ex) throws java.io.IOException {
        bodies.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        // For example, with statuses [503], call 0 gets 503 and call 1 gets 200.
        int status = calls < statuses.size() ? statuses.get(calls) : 200;
        calls++;
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
            gz.write(reply.getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().add("Content-Encoding", "gzip");
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        // The length sent is that of the gzipped bytes, not the JSON text, since the gzipped bytes
        // are what goes over the wire.
        ex.sendResponseHeaders(status, zipped.size());
        try (OutputStream out = ex.getResponseBody()) {
            zipped.writeTo(out);
        }
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/br/sug/get?format=json";
    }

    private RequestClient client() {
        // A device on Wi-Fi.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set on every call, before the client is built, so each test sees a connected Wi-Fi
        // network.
        Shadows.shadowOf(cm).setActiveNetworkInfo(wifi);
        return new RequestClient(RuntimeEnvironment.getApplication());
    }

    @Test
    public void postSendsAUtf8FormAndUnzipsTheJsonReply() throws Exception {
        reply = "{\"success\":{\"word\":\"新闻\"}}";
        HttpResponse2 res = client().post(url(),
                new PostParameter[] {new PostParameter("word", "新闻"), new PostParameter("size", 5)});
        assertTrue(res.isSuccessful());
        assertEquals("新闻", res.getJson().getJSONObject("success").getString("word"));
        // The body is form-encoded: parameters in the given order joined by &, the integer as
        // decimal text, and the non-ASCII word encoded as UTF-8, which decoding with UTF-8 gives
        // back unchanged.
        assertEquals("word=新闻&size=5", URLDecoder.decode(bodies.get(0), "UTF-8"));
    }

    @Test
    public void aServerErrorIsTriedAgain() {
        // Only the first reply fails, so the second try succeeds and exactly two calls are made.
        statuses.add(503);
        reply = "{\"ok\":1}";
        HttpResponse2 res = client().get(url());
        assertTrue(res.isSuccessful());
        assertEquals(2, calls);
    }

    @Test
    public void aClientErrorThrowsWithoutRetry() {
        // A second 404 is queued so that a retry would also fail; a call count of 1 shows that no
        // retry was made.
        statuses.add(404);
        statuses.add(404);
        try {
            client().get(url());
            fail("no exception for 404");
        } catch (Exception e) {
            assertTrue(e instanceof HttpException);
            assertTrue(e.getMessage().contains("404"));
        }
        assertEquals(1, calls);
    }

    @Test
    public void serverErrorsToTheLastTryThrow() {
        // The loop queues retry count + 2 failures, one more than the tries expected. With a retry
        // count of 3, that is 5 queued and 4 calls expected, so any try beyond the last would
        // still get 500 and show in the count.
        for (int i = 0; i <= HttpConfig.getRetryCount() + 1; i++) {
            statuses.add(500);
        }
        try {
            client().get(url());
            fail("no exception after the last try");
        } catch (Exception e) {
            assertTrue(e instanceof HttpException);
            assertTrue(e.getMessage().contains("500"));
        }
        assertEquals(HttpConfig.getRetryCount() + 1, calls);
    }

    @Test
    public void postSecureRefusesAServerWhoseCertificateIsNotTrusted() throws Exception {
        // A unique name under the temp directory keeps runs apart. The JDK's keytool makes an RSA
        // key pair for the name localhost, valid for two days.
        File ks = new File(System.getProperty("java.io.tmpdir"), "selfsigned-" + System.nanoTime() + ".p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                "-genkeypair", "-keystore", ks.getPath(), "-storetype", "PKCS12", "-storepass", "secret",
                "-alias", "s", "-keyalg", "RSA", "-dname", "CN=localhost", "-validity", "2")
                .redirectErrorStream(true).start();
        // Reading all of keytool's output before waiting keeps it from blocking on a full pipe;
        // exit code 0 means the keystore was written.
        keytool.getInputStream().readAllBytes();
        assertEquals(0, keytool.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(ks)) {
            store.load(in, "secret".toCharArray());
        }
        // The keystore is already loaded into memory, so its file can be removed at once.
        ks.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "secret".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // Null trust managers and a null random source take the defaults; the server only needs
        // its own key here.
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", this::handle);
        https.start();
        try {
            client().postSecure("https://127.0.0.1:" + https.getAddress().getPort()
                    + "/br/login/userLogin", new PostParameter[] {new PostParameter("format", "json")});
            fail("a self-signed certificate was trusted");
        } catch (Exception e) {
            assertTrue(e instanceof HttpException);
            // A count of 0 shows that the client gave up before any request reached the handler.
            assertEquals(0, calls);
        } finally {
            https.stop(0);
        }
    }
}
