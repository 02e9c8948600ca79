package com.norteren.browser.extensions;

import static com.norteren.browser.download.FileServer.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import com.norteren.browser.bookmark.DownloadableContent;
import com.norteren.browser.content.DownloadableContentManager;
import com.norteren.browser.content.ExtensionContentManager;
import java.io.File;
import java.nio.file.Files;
import android.widget.CheckBox;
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
import com.norteren.browser.download.FreshApp;
import com.norteren.mobile.controller.ControllerManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 9's extension jobs: a package sharing the app's user id and declaring the permission. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ExtensionJobsTest {
    static {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    static final String PKG = "com.example.ext";
    private Application app;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = FreshApp.start();
        idle();
    }

    /** Installs the extension package as the system would, then tells the app. */
    private void install(String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.sharedUserId = "com.norteren.browser";
        info.versionName = "1.2";
        info.versionCode = 5;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        info.permissions = new PermissionInfo[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            info.permissions[i] = new PermissionInfo();
            info.permissions[i].name = permissions[i];
        }
        shadowOf(app.getPackageManager()).installPackage(info);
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
        assertTrue(extension.wantToShowInExtensionBar(app));
    }

    @Test
    public void theExtensionBarListsTheExtensionAndATapCallsIt() {
        install(JKExtensionManager.EXTENSION_PERMISSION);
        JKBrowserActivity browser = Robolectric.buildActivity(JKBrowserActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Extension.clicks = 0;
        browser.onMenuItemSelected(MenuIcon.get(28));
        AlertDialog bar = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = (ListView) shadowOf(bar).getView();
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(1, Extension.clicks);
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
        enabled.performClick();
        JKExtensionManager manager = ControllerManager.getExtensionManager();
        assertEquals(0, manager.getEnabledExtensions().size());
        assertFalse(ControllerManager.getSettingManager().getExtensionPreferences().isExtensionEnabled(PKG));

        row.findViewById(R.id.local_extension_uninstall).performClick();
        Intent uninstall = shadowOf(local).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + PKG, uninstall.getDataString());
    }

    @Test
    public void theStoreTellsAnItemsStateFromTheInstalledVersionAndTheDownloadedFile() throws Exception {
        install(JKExtensionManager.EXTENSION_PERMISSION);
        DownloadableContentManager store = ExtensionContentManager.getInstance();
        assertEquals(4, store.checkPackage("com.example.other", 1, 10));
        assertEquals(2, store.checkPackage(PKG, 5, 10));
        assertEquals(3, store.checkPackage(PKG, 4, 10));
        assertEquals(1, store.checkPackage(PKG, 6, 10));
        File cached = new File(DownloadableContentManager.contentDir, DownloadableContent.buildFileName(2, PKG, 6, 10));
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[10]);
        assertEquals(0, store.checkPackage(PKG, 6, 10));
    }

    @Test
    public void theStoreDownloadsAnExtensionFromItsCachedCatalogueAndOffersToInstallIt() throws Exception {
        FileServer server = new FileServer();
        String catalogue = "{\"code\":200,\"DLC\":[{\"Id\":\"7\",\"Name\":\"Example\",\"VersionName\":\"1.3\","
                + "\"Url\":\"" + server.url("/apk/example.apk") + "\",\"Version\":6,\"SizeInBytes\":20000,"
                + "\"IconUrl\":\"\",\"MainPageUrl\":\"\",\"PackageName\":\"" + PKG + "\"}]}";
        try (java.io.OutputStream out = app.openFileOutput("DownloadableExtensions.json", 0)) {
            out.write(catalogue.getBytes("UTF-8"));
        }
        JKExtensionDownloadActivity store = Robolectric.buildActivity(JKExtensionDownloadActivity.class).setup().get();
        idle();
        ListView list = (ListView) store.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(store.getString(R.string.download), ((TextView) row.findViewById(R.id.app_status)).getText().toString());

        list.performItemClick(row, 0, 0);
        FileServer.awaitState(FileServer.lastId(), 2);
        server.stop();
        row = list.getAdapter().getView(0, null, list);
        assertEquals(store.getString(R.string.install), ((TextView) row.findViewById(R.id.app_status)).getText().toString());

        list.performItemClick(row, 0, 0);
        Intent install = shadowOf(store).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
    }

    @Test
    public void anExtensionTheUserTurnedOffLoadsDisabled() {
        ControllerManager.getSettingManager().getExtensionPreferences().disableExtension(PKG);
        install(JKExtensionManager.EXTENSION_PERMISSION);
        JKExtensionManager manager = ControllerManager.getExtensionManager();
        assertEquals(0, manager.getEnabledExtensions().size());
        assertNotNull(manager.getDisableExtension1(PKG));
    }

    @Test
    public void anExtensionDownloadsThroughTheBrowserAndHearsTheEnd() throws Exception {
        FileServer server = new FileServer();
        install(JKExtensionManager.EXTENSION_PERMISSION, JKExtensionAPI$Download.PERMISSION);
        List<Message> heard = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                heard.add(Message.obtain(msg));
            }
        };
        int id = Extension.last.download(server.url("/f/ext.bin"), handler);
        FileServer.awaitState(id, 2);
        server.stop();
        assertEquals(1, heard.size());
        assertEquals(2, heard.get(0).what);
        assertEquals(id, heard.get(0).arg1);
    }

    @Test
    public void anExtensionWritesHistoryAndShowsANotification() {
        install(JKExtensionManager.EXTENSION_PERMISSION, JKExtensionAPI$History.PERMISSION,
                JKExtensionAPI$Notifications.PERMISSION);
        assertEquals(1, Extension.last.visit("http://example.org/page"));
        Extension.last.tell("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anApiCallWithoutItsPermissionIsRefused() {
        install(JKExtensionManager.EXTENSION_PERMISSION);
        try {
            Extension.last.download("http://127.0.0.1:1/x.bin", null);
            fail();
        } catch (JKExtensionAPI$JKExtensionPermissionException expected) {
        }
    }
}
