/*
 * Tests the extension mechanism: packages that share the app's user id and declare the extension
 * permission, plus any API permissions a test asks for. install() adds such a package and
 * broadcasts PACKAGE_ADDED. restart() rebuilds the controllers, so the checks the app runs at
 * start happen again. The store tests run a ServiceServer with a catalogue written to a temporary
 * folder, and stopServer clears it and the browser.server property after every test.
 * Extension.last and the static fields of Extension let a test call the installed extension and
 * see what it received. One test runs a hand-made HTTP server as the app's proxy to check the
 * titles the update service stores.
 */
package com.norteren.browser.extensions;

import static com.norteren.browser.download.FileServer.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.database.Cursor;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import com.android.internal.view.menu.ContextMenuBuilder;
import com.norteren.browser.database.BrowserDatabase;
import android.app.Service;
import android.preference.PreferenceManager;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import org.robolectric.shadows.ShadowWebView;
import com.norteren.browser.bookmark.DownloadableContent;
import com.norteren.browser.content.DownloadableContentManager;
import com.norteren.browser.content.ExtensionContentManager;
import java.io.File;
import java.nio.file.Files;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import com.norteren.browser.ExtensionActivity;
import com.norteren.browser.JKExtensionDownloadActivity;
import com.norteren.browser.LocalExtensionActivity;
import com.norteren.browser.R;
import com.norteren.browser.JKBrowserActivity;
import com.norteren.browser.content.MenuIcon;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import java.util.ArrayList;
import java.util.List;
import com.example.ext.Extension;
import com.norteren.browser.download.FileServer;
import com.norteren.mobile.controller.ControllerManager;
import example.service.ServiceServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The extension jobs: a package sharing the app's user id and declaring the permission. */
@RunWith(RobolectricTestRunner.class)
public class ExtensionJobsTest {
    /**
     * Used as the installed package's name, in the catalogue entries and in the preference
     * lookups.
     */
    static final String PKG = "com.example.ext";
    private Application app;
    /**
     * Set only by startServer. It is null in tests that start no server, which stopServer checks
     * for.
     */
    private ServiceServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Drains the start-up work before each test installs anything.
        idle();
    }

    /** Installs the extension package as the system would, then tells the app. */
    private void install(String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.sharedUserId = "com.norteren.browser";
        info.versionName = "1.2";
        // Version 5 is installed while the catalogue offers 6, so store checks see an older
        // installed version.
        info.versionCode = 5;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        // The array is sized to the arguments, so calling install() with none declares no
        // permission at all.
        info.permissions = new PermissionInfo[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            info.permissions[i] = new PermissionInfo();
            info.permissions[i].name = permissions[i];
        }
        shadowOf(app.getPackageManager()).installPackage(info);
        // Robolectric's installPackage sends no broadcast, so this is how the app learns of the
        // package.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
        idle();
    }

    @Test
    public void anInstalledExtensionIsLoadedAndEnabled() {
        install(JKExtensionManager.EXTENSION_PERMISSION);
        JKExtensionManager manager = ControllerManager.getExtensionManager();
        ExtensionPackage extension = manager.getExtension(PKG);
        assertNotNull(extension);
        assertTrue(manager.getEnabledExtensions().contains(extension));
        // Being loaded and enabled is not enough: the extension must also ask to appear in the
        // bar, which the next test opens.
        assertTrue(extension.wantToShowInExtensionBar(app));
    }

    @Test
    public void theExtensionBarListsTheExtensionAndATapCallsIt() {
        install(JKExtensionManager.EXTENSION_PERMISSION);
        JKBrowserActivity browser = Robolectric.buildActivity(JKBrowserActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // Runs 300 ms of main-looper time, so delayed start-up work has run before the bar is
        // opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // A static counter, reset so that clicks from earlier tests do not count.
        Extension.clicks = 0;
        browser.onMenuItemSelected(MenuIcon.get(28));
        AlertDialog bar = ShadowAlertDialog.getLatestAlertDialog();
        // The bar is an alert dialog whose whole view is the list.
        ListView list = (ListView) shadowOf(bar).getView();
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(1, Extension.clicks);
        // One tap both calls the extension and closes the bar.
        assertFalse(bar.isShowing());
    }

    @Test
    public void manageExtensionsShowsTheRowItsCheckBoxDisablesAndItsButtonUninstalls() {
        install(JKExtensionManager.EXTENSION_PERMISSION);
        // Menu item 6 opens ExtensionActivity, whose first tab hosts LocalExtensionActivity.
        ExtensionActivity manage = Robolectric.buildActivity(ExtensionActivity.class).setup().get();
        assertEquals(app.getString(R.string.extension_local), ((TabHost) manage.findViewById(android.R.id.tabhost)).getCurrentTabTag());
        LocalExtensionActivity local = Robolectric.buildActivity(LocalExtensionActivity.class).setup().get();
        ListView list = (ListView) local.findViewById(R.id.listview);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(PKG, ((TextView) row.findViewById(R.id.local_extension_label)).getText().toString());
        assertEquals(local.getString(R.string.version_string) + "1.2",
                ((TextView) row.findViewById(R.id.local_extension_version)).getText().toString());
        CheckBox enabled = (CheckBox) row.findViewById(R.id.ExtensionRow_Enable);
        assertTrue(enabled.isChecked());
        // One click on the check box disables the extension in the manager and records the choice
        // in the extension preferences.
        enabled.performClick();
        JKExtensionManager manager = ControllerManager.getExtensionManager();
        assertEquals(0, manager.getEnabledExtensions().size());
        assertFalse(ControllerManager.getSettingManager().getExtensionPreferences().isExtensionEnabled(PKG));

        // The uninstall button only starts the system's delete screen for the package.
        row.findViewById(R.id.local_extension_uninstall).performClick();
        Intent uninstall = shadowOf(local).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + PKG, uninstall.getDataString());
    }

    @Test
    public void theStoreTellsAnItemsStateFromTheInstalledVersionAndTheDownloadedFile() throws Exception {
        install(JKExtensionManager.EXTENSION_PERMISSION);
        DownloadableContentManager store = ExtensionContentManager.getInstance();
        // checkPackage takes a package, an offered version and a size. Traced here: 4 for a
        // package that is not installed, 2 when the offer equals the installed 5, 1 for an older
        // offer of 4, and 3 for a newer 6 with no file on disk.
        assertEquals(4, store.checkPackage("com.example.other", 1, 10));
        assertEquals(2, store.checkPackage(PKG, 5, 10));
        assertEquals(1, store.checkPackage(PKG, 4, 10));
        assertEquals(3, store.checkPackage(PKG, 6, 10));
        // A file with the built name and matching size in contentDir turns the result for version
        // 6 into 0.
        File cached = new File(DownloadableContentManager.contentDir, DownloadableContent.buildFileName(2, PKG, 6, 10));
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[10]);
        assertEquals(0, store.checkPackage(PKG, 6, 10));
    }

    /** The app's server, whose store holds PKG version 6 (a 20000-byte APK) and more; the app is pointed at it. */
    private void startServer(String more) throws Exception {
        File folder = Files.createTempDirectory("store").toFile();
        Files.write(new File(folder, "ext.apk").toPath(), new byte[20000]);
        // The catalogue offers version 6 ("1.3") of a 20000-byte APK. The more argument is
        // appended inside the array, so it has to start with a comma.
        Files.write(new File(folder, "catalogue.json").toPath(), ("{\"extensions\":[{\"PackageName\":\"" + PKG
                + "\",\"Name\":\"Example\",\"VersionName\":\"1.3\",\"Version\":6,\"Apk\":\"ext.apk\"}" + more + "]}").getBytes("UTF-8"));
        server = new ServiceServer(0);
        server.store.load(folder);
        server.start();
        // Read by the app at the moment it contacts the server, which is why it is set before any
        // activity or restart.
        System.setProperty("browser.server", server.address());
    }

    @After
    public void stopServer() {
        // Cleared first, so the next test does not inherit this server's address.
        System.clearProperty("browser.server");
        if (server != null) server.stop();
    }

    /** The app's next start: its controllers start again, with the packages now installed. */
    private void restart() {
        // Clearing the singleton makes init build new controllers, which reruns the checks done at
        // start.
        ReflectionHelpers.setStaticField(ControllerManager.class, "instance", null);
        ControllerManager.init(app);
        idle();
    }

    @Test
    public void theStoreLoadsTheServersCatalogueDownloadsAnExtensionAndOffersToInstallIt() throws Exception {
        startServer("");
        JKExtensionDownloadActivity store = Robolectric.buildActivity(JKExtensionDownloadActivity.class).setup().get();
        idle();
        ListView list = (ListView) store.findViewById(R.id.listview);
        // Before the install, the single row offers a plain download.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Example", ((TextView) row.findViewById(R.id.app_title)).getText().toString());
        assertEquals(store.getString(R.string.download), ((TextView) row.findViewById(R.id.app_status)).getText().toString());
        // The loaded catalogue is also kept as a file in the app's private files.
        assertTrue(app.getFileStreamPath("DownloadableExtensions.json").exists());
        ImageView icon = (ImageView) row.findViewById(R.id.app_icon);

        // Version 5 installed, the catalogue's 6 on offer: the row offers the update, and a tap downloads it.
        install(JKExtensionManager.EXTENSION_PERMISSION);
        row = list.getAdapter().getView(0, null, list);
        assertEquals(store.getString(R.string.update), ((TextView) row.findViewById(R.id.app_status)).getText().toString());
        list.performItemClick(row, 0, 0);
        // Tapping an update starts no activity. The APK is downloaded inside the app.
        assertNull(shadowOf(store).peekNextStartedActivity());
        FileServer.awaitState(FileServer.lastId(), 2);
        // 20000 matches the size of the APK written into the catalogue folder.
        assertTrue(new File(DownloadableContentManager.contentDir, DownloadableContent.buildFileName(2, PKG, 6, 20000)).isFile());
        // By the time the download has finished, the row's icon has a drawable.
        assertNotNull(icon.getDrawable());
        row = list.getAdapter().getView(0, null, list);
        assertEquals(store.getString(R.string.install), ((TextView) row.findViewById(R.id.app_status)).getText().toString());

        list.performItemClick(row, 0, 0);
        // With the file on disk, a second tap hands it to the package installer through a content
        // URI.
        Intent install = shadowOf(store).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
    }

    @Test
    public void thePluginCheckAtStartMarksAPlugInTheServerHasThatIsNotInstalled() throws Exception {
        // Adds a second catalogue entry for a package that is not installed.
        startServer(",{\"PackageName\":\"com.example.other\",\"Name\":\"Other\",\"Version\":1,\"Apk\":\"ext.apk\"}");
        install(JKExtensionManager.EXTENSION_PERMISSION);
        restart();
        assertTrue(ControllerManager.getSettingManager().getPreferences().isExtensionHasNew());
        // Restarted with PKG only, which is installed, so the next start clears the flag.
        server.stop();
        startServer("");
        restart();
        assertFalse(ControllerManager.getSettingManager().getPreferences().isExtensionHasNew());
    }

    @Test
    public void theAppUpdateCheckAtStartAndFromTheMenuFindsTheUpdateOnOffer() {
        com.umeng.b.a_2.setResponse(new com.umeng.b.e("2.0", "Faster pages"));
        try {
            restart();
            assertTrue(ControllerManager.getSettingManager().getPreferences().isAppHasNew());
            JKBrowserActivity browser = Robolectric.buildActivity(JKBrowserActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
            browser.onMenuItemSelected(MenuIcon.get(24));
            idle();
            // The 2.0 response set above appears as the dialog title once menu item 24 is picked.
            assertEquals("2.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        } finally {
            com.umeng.b.a_2.setResponse(null);
        }
    }

    @Test
    public void anExtensionTheUserTurnedOffLoadsDisabled() {
        // Turned off before the install, so the saved choice is what the load reads.
        ControllerManager.getSettingManager().getExtensionPreferences().disableExtension(PKG);
        install(JKExtensionManager.EXTENSION_PERMISSION);
        JKExtensionManager manager = ControllerManager.getExtensionManager();
        assertEquals(0, manager.getEnabledExtensions().size());
        // A disabled extension is still known to the manager, under its disabled list.
        assertNotNull(manager.getDisableExtension1(PKG));
    }

    @Test
    public void anExtensionDownloadsThroughTheBrowserAndHearsTheEnd() throws Exception {
        // A FileServer made here instead of as a rule, so it is stopped by hand after the wait.
        FileServer server = new FileServer();
        install(JKExtensionManager.EXTENSION_PERMISSION, JKExtensionAPI$Download.PERMISSION);
        List<Message> heard = new ArrayList<>();
        // The handler runs on the main looper, which awaitState drains. Each message is copied
        // because the looper recycles the original after handleMessage returns.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                heard.add(Message.obtain(msg));
            }
        };
        int id = Extension.last.download(server.url("/f/ext.bin"), handler);
        FileServer.awaitState(id, 2);
        server.stop();
        // One message, whose what equals the finished state 2 and whose arg1 carries the download
        // id.
        assertEquals(1, heard.size());
        assertEquals(2, heard.get(0).what);
        assertEquals(id, heard.get(0).arg1);
    }

    @Test
    public void anExtensionWritesHistoryAndShowsANotification() {
        install(JKExtensionManager.EXTENSION_PERMISSION, JKExtensionAPI$History.PERMISSION,
                JKExtensionAPI$Notifications.PERMISSION);
        // The history write reports 1 for the one visit stored.
        assertEquals(1, Extension.last.visit("http://example.org/page"));
        Extension.last.tell("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExtensionsItemShowsInTheLongPressMenuReachesItWhenPickedAndIsRemoved() {
        install(JKExtensionManager.EXTENSION_PERMISSION, JKExtensionAPI$ContextMenus.PERMISSION);
        JKBrowserActivity browser = Robolectric.buildActivity(JKBrowserActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        WebView page = browser.getCurrentWebView();
        // The hit test is set to a link, so the page builds its link context menu.
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://link.example/"));
        ContextMenuBuilder menu = new ContextMenuBuilder(browser);
        page.createContextMenu(menu);
        // The menu holds only the extension's item, titled "Translate".
        assertEquals(1, menu.size());
        MenuItem item = menu.getItem(0);
        assertEquals("Translate", item.getTitle().toString());
        Extension.pickedMenuItem = 0;
        browser.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, item);
        // pickedMenuItem goes from 0 to 7 only if the pick reached the extension.
        assertEquals(7, Extension.pickedMenuItem);
        Extension.last.removeMenuItem(page);
        // Removing the item also clears it from the menu that was already built.
        assertEquals(0, menu.size());
    }

    @Test
    public void theAppStartsTheUpdateServiceThatStoresTheTitleOfEachMostVisitedSite() throws Exception {
        // The service keeps a site's scheme and host, not its port or path, and asks the host without
        // its first label: www.one.localhost becomes one.localhost. The app's proxy setting points at
        // the test's server on this machine, which serves every site, each page titled with its host.
        ServerSocket sites = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // Serves one connection at a time until the socket is closed. Then accept throws and the
        // thread ends.
        new Thread(() -> {
            while (true) {
                try (Socket asked = sites.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(asked.getInputStream(), "UTF-8"));
                    String host = "";
                    // Reads header lines up to the blank one, keeping the Host value. The page's
                    // title is that host, so a stored title shows which host the service asked.
                    for (String line = request.readLine(); !line.isEmpty(); line = request.readLine())
                        if (line.startsWith("Host: ")) host = line.substring(6);
                    // The response is HTTP/1.0 with no length, so closing the socket marks the end
                    // of the body.
                    asked.getOutputStream().write(("HTTP/1.0 200 OK\r\n\r\n<html><head><title>" + host
                            + "</title></head></html>").getBytes("UTF-8"));
                } catch (IOException closed) {
                    return;
                }
            }
        }).start();
        // Turns on the app's proxy and points it at the local socket. commit writes at once,
        // before the app starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.enableProxyKey), true)
                .putString(app.getString(R.string.proxyAddressKey), "127.0.0.1")
                .putString(app.getString(R.string.proxyPortKey), String.valueOf(sites.getLocalPort())).commit();
        try {
            JKBrowserActivity browser = startTheAppAndItsUpdateService();
            // Three sites are visited, each with a path the stored URL drops.
            for (String site : new String[] {"one", "two", "three"})
                visit(browser, "http://www." + site + ".localhost/news/today.html");
            // The second start runs the service over the three visits.
            startTheAppAndItsUpdateService();
            awaitStored("one", "two", "three");
            visit(browser, "http://www.four.localhost/");
            // A visit after the last run is stored only on the next start.
            startTheAppAndItsUpdateService();
            awaitStored("four");
        } finally {
            // Cleared together with the socket, so no later test goes through a proxy that is
            // closed.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            sites.close();
        }
    }

    /** Starts the browser as the launcher does, then runs the service its start asks for. */
    private JKBrowserActivity startTheAppAndItsUpdateService() throws Exception {
        JKBrowserActivity browser = Robolectric.buildActivity(JKBrowserActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent started = null;
        // Polls for up to 5 s for the UPDATE intent among started services, skipping any others.
        // The assert fails once time runs out.
        for (long end = System.currentTimeMillis() + 5000; started == null
                || !"com.norteren.browser.service.UPDATE".equals(started.getAction()); Thread.sleep(20)) {
            assertTrue(System.currentTimeMillis() < end);
            started = shadowOf(app).getNextStartedService();
        }
        // Finds the class that handles the intent in the manifest, then builds that service by
        // name.
        String service = app.getPackageManager().resolveService(started, 0).serviceInfo.name;
        Robolectric.buildService(Class.forName(service).asSubclass(Service.class), started).create().startCommand(0, 1);
        return browser;
    }

    private static void visit(JKBrowserActivity browser, String url) {
        // Robolectric's WebView loads nothing, so the callbacks a real load would give are played
        // by hand. "Today" is the page's own title, unlike the title the service stores.
        browser.loadUrl(url, false, false);
        WebView page = browser.getCurrentWebView();
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "Today");
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        idle();
    }

    private static void awaitStored(String... sites) throws Exception {
        // The database is reached through a private static getter on BrowserDatabase.
        android.database.sqlite.SQLiteDatabase db = ReflectionHelpers.callStaticMethod(BrowserDatabase.class, "getDatabase");
        for (String site : sites) {
            // The stored URL keeps the scheme and the host without www, and drops the port and
            // path.
            String url = "http://" + site + ".localhost";
            // Waits up to 10 s, in 50 ms steps, for the service thread to store the URL.
            for (long end = System.currentTimeMillis() + 10000; !BrowserDatabase.isValidUrl(url)
                    && System.currentTimeMillis() < end; Thread.sleep(50)) {
            }
            Cursor stored = db.query("favouritepage", null, "url=?", new String[] {url}, null, null, null);
            assertTrue(url, stored.moveToFirst());
            // The title is the host the site server was asked for, which shows the www label was
            // dropped.
            assertEquals(site + ".localhost", stored.getString(stored.getColumnIndex("title")));
            stored.close();
        }
    }

    @Test
    public void anApiCallWithoutItsPermissionIsRefused() {
        install(JKExtensionManager.EXTENSION_PERMISSION);
        try {
            // Only the extension permission was declared, not the download one. The call must
            // throw before any request is made to port 1.
            Extension.last.download("http://127.0.0.1:1/x.bin", null);
            fail();
        } catch (JKExtensionAPI$JKExtensionPermissionException expected) {
        }
    }
}
