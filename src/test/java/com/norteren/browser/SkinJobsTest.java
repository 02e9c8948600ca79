/*
 * Tests skin handling under Robolectric, from install to removal. setUp installs a package that
 * shares the app's user id and declares the SKIN permission, then broadcasts PACKAGE_ADDED so the
 * app registers it. The tests pick, delete and remove the skin through the local skins list, and
 * check that drawables on the open screens swap between the app's bitmaps and the skin's
 * gradients. Two tests run a ServiceServer on a free port and point the app at it through the
 * browser.server system property, clearing it in finally. FileServer.idle drains the main looper
 * after each broadcast or click so the app's reactions run before the asserts.
 */
package com.norteren.browser;

import static com.norteren.browser.download.FileServer.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionInfo;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.norteren.browser.bookmark.DownloadableContent;
import com.norteren.browser.content.MenuIcon;
import com.norteren.browser.download.DownloadItem;
import com.norteren.browser.download.FileServer;
import com.norteren.browser.resources.PluginResourceLoader;
import com.norteren.browser.skin.SharedUidSkinManager;
import example.service.ServiceServer;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The skin jobs: skins are packages sharing the app's user id with the SKIN permission. */
@RunWith(RobolectricTestRunner.class)
public class SkinJobsTest {
    /**
     * Used as the installed package's name and as the store catalogue entry, so the store sees
     * that entry as already installed.
     */
    static final String SKIN = "com.example.skin";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Lets the work queued by the app's start-up run first, so the PACKAGE_ADDED broadcast
        // below reaches an app that has finished starting.
        idle();
        PackageInfo info = new PackageInfo();
        info.packageName = SKIN;
        // The class comment names two marks of a skin: sharing this user id, and declaring the
        // SKIN permission set below.
        info.sharedUserId = "com.norteren.browser";
        info.versionName = "2.0";
        // Version 2 is lower than the catalogue's 9 in the store test, which is why that row reads
        // as an update.
        info.versionCode = 2;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = SKIN;
        info.applicationInfo.nonLocalizedLabel = "Blue";
        // Both source dirs name the same APK path, so whichever field the app reads resolves to
        // the same file.
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = new File("target/skin.apk").getAbsolutePath();
        PermissionInfo permission = new PermissionInfo();
        permission.name = "com.norteren.browser.permission.SKIN";
        info.permissions = new PermissionInfo[] {permission};
        shadowOf(app.getPackageManager()).installPackage(info);
        // Robolectric's installPackage sends no broadcast, so the test sends the one the system
        // would, and the app learns of the skin from it.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + SKIN)));
        idle();
    }

    /** Menu item 27 opens SkinActivity, whose first tab hosts LocalSkinActivity. */
    private LocalSkinActivity localSkins() {
        SkinActivity skins = Robolectric.buildActivity(SkinActivity.class).setup().get();
        // Only checks that the first tab is the local one. The list itself is built on its own on
        // the next line, because no tab activity gets started.
        assertEquals(app.getString(R.string.skin_local), skins.tabHost.getCurrentTabTag());
        return Robolectric.buildActivity(LocalSkinActivity.class).setup().get();
    }

    @Test
    public void pickingASkinStoresItAndTellsTheScreens() {
        ActivityController<JKBrowserActivity> main = Robolectric.buildActivity(JKBrowserActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        Browser.idle(300);
        JKBrowserActivity browser = main.get();
        ImageView home = (ImageView) browser.toolbar.findViewById(R.id.menu_home);
        View toolbar = browser.contentView.findViewById(R.id.toolbar);
        // Before any skin, the home icon is the app's own bitmap. The GradientDrawable checks
        // later show that the skin's drawable replaced it.
        assertTrue(home.getDrawable() instanceof BitmapDrawable);
        browser.onMenuItemSelected(MenuIcon.get(27));
        // With the main screen paused, the test can show that its toolbar changes only on resume,
        // further down.
        main.pause();
        // Built from the intent the menu click started, so this is the skins screen the menu
        // actually opened.
        SkinActivity skins = Robolectric.buildActivity(SkinActivity.class, shadowOf(browser).getNextStartedActivity()).setup().get();
        // The phone's task shows the skins screen.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Makes the skins screen the top of the running task while the skin is picked.
        task.topActivity = new ComponentName(app, SkinActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(task));
        // Robolectric starts no tab's activity: the local skins list is started alone.
        LocalSkinActivity local = Robolectric.buildActivity(LocalSkinActivity.class).setup().get();
        // Two rows. The clicks below show that row 0 is the default skin and row 1 the installed
        // one.
        assertEquals(2, local.adapter.getCount());

        // A fresh row view is inflated for position 1. Clicking its radio is what applies the
        // skin.
        local.adapter.getView(1, null, new FrameLayout(local)).findViewById(R.id.local_skin_radio).performClick();
        idle();
        assertEquals(SKIN, SharedUidSkinManager.getCurrentSkin());
        // The skin's drawables: the menu icons and the skins screen at once, the main screen's
        // toolbar when it is shown again.
        assertTrue(home.getDrawable() instanceof GradientDrawable);
        // The skins screen that is already open changes without being rebuilt.
        assertTrue(skins.tabHost.getBackground() instanceof GradientDrawable);
        // The toolbar was not yet checked while paused. Only after this resume is its background
        // expected to be the skin's.
        main.resume();
        assertTrue(toolbar.getBackground() instanceof GradientDrawable);
        // The skin has no text of this name: the app's own is used.
        assertEquals(app.getString(R.string.skin_local), PluginResourceLoader.getInstance(app).getString(R.string.skin_local));

        main.pause();
        // Row 0 returns to the default skin. The asserts below check that each changed drawable is
        // a bitmap again.
        local.adapter.getView(0, null, new FrameLayout(local)).findViewById(R.id.local_skin_radio).performClick();
        idle();
        assertEquals(SharedUidSkinManager.defaultSkin, SharedUidSkinManager.getCurrentSkin());
        assertTrue(home.getDrawable() instanceof BitmapDrawable);
        assertTrue(skins.tabHost.getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void deletingASkinUninstallsItAndItsRemovalBringsBackTheDefault() {
        // Built after setUp installed the skin, so the list holds two rows before the deletion.
        LocalSkinActivity local = localSkins();
        // Makes the skin current, so its removal has to fall back to the default skin.
        SharedUidSkinManager.applySkin(SKIN);
        // The context menu item with id 1 is the delete item, as the DELETE intent asserted below
        // shows. getMenuInfo is overridden to supply the row: position 1, the installed skin.
        RoboMenuItem delete = new RoboMenuItem(1) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, 1, 1);
            }
        };
        // The activity only asks the system to uninstall. The package is still there until the
        // test removes it below.
        local.onContextItemSelected(delete);
        Intent uninstall = shadowOf(local).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + SKIN, uninstall.getDataString());

        // The test plays the system: it drops the package, then sends the broadcast the app
        // listens for.
        shadowOf(app.getPackageManager()).deletePackage(SKIN);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + SKIN)));
        idle();
        assertEquals(SharedUidSkinManager.defaultSkin, SharedUidSkinManager.getCurrentSkin());
        // Only the default skin's row remains.
        assertEquals(1, local.adapter.getCount());
    }

    @Test
    public void theStoreOffersTheNewerVersionOfAnInstalledSkinAndATapDownloadsIt() throws Exception {
        File folder = Files.createTempDirectory("store").toFile();
        // 300 zero bytes. That size feeds the file name checked at the end.
        Files.write(new File(folder, "skin.apk").toPath(), new byte[300]);
        // Offers version 9 of the package that setUp installed at version 2.
        Files.write(new File(folder, "catalogue.json").toPath(), ("{\"skins\":[{\"PackageName\":\"" + SKIN
                + "\",\"Name\":\"Blue\",\"VersionName\":\"9.0\",\"Version\":9,\"Apk\":\"skin.apk\"}]}").getBytes("UTF-8"));
        // Port 0 lets the system pick a free port. address() then gives the URL the app is pointed
        // at.
        ServiceServer server = new ServiceServer(0);
        server.store.load(folder);
        server.start();
        System.setProperty("browser.server", server.address());
        try {
            // The second tab of SkinActivity.
            JKSkinDownloadActivity store = Robolectric.buildActivity(JKSkinDownloadActivity.class).setup().get();
            // Lets the catalogue load finish on the main looper before the list is read.
            idle();
            ListView list = (ListView) store.findViewById(R.id.listview);
            View row = list.getAdapter().getView(0, null, list);
            assertEquals(store.getString(R.string.update), ((TextView) row.findViewById(R.id.app_status)).getText().toString());
            // Tapping an update row starts a download. awaitState waits until the newest row
            // reaches state 2, the state the download tests reach once the file is complete.
            list.performItemClick(row, 0, 0);
            DownloadItem item = FileServer.awaitState(FileServer.lastId(), 2);
            // The stored file name is built from the catalogue entry's package, version 9 and size
            // 300.
            assertEquals(DownloadableContent.buildFileName(1, SKIN, 9, 300), item.getFileName());
        } finally {
            // Cleared in finally, so a failed assert does not leave later tests pointed at a
            // stopped server.
            System.clearProperty("browser.server");
            server.stop();
        }
    }

    @Test
    public void theServersDatedStartImageBecomesTheWindowBackgroundAtTheNextStart() throws Exception {
        File folder = Files.createTempDirectory("store").toFile();
        // A 30 by 20 PNG. The width of 30 is what the last assert looks for.
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", new File(folder, "start.png"));
        // The image's window opens one minute before now (now - 60000) and closes one hour after
        // (now + 3600000), so it is current when the app checks.
        long now = System.currentTimeMillis();
        Files.write(new File(folder, "catalogue.json").toPath(), ("{\"startImages\":[{\"Image\":\"start.png\",\"beginTime\":"
                + (now - 60000) + ",\"endTime\":" + (now + 3600000) + "}]}").getBytes("UTF-8"));
        ServiceServer server = new ServiceServer(0);
        server.store.load(folder);
        server.start();
        System.setProperty("browser.server", server.address());
        try {
            // The first start, made while the server is still up.
            Robolectric.buildActivity(JKBrowserActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
            // The first Wi-Fi connection.
            NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            // A connected Wi-Fi network is made active before the connectivity broadcast, so the
            // app sees Wi-Fi when it handles the broadcast.
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            idle();
        } finally {
            // The server stops before the second start, so that start can only use what the first
            // one stored.
            System.clearProperty("browser.server");
            server.stop();
        }
        JKBrowserActivity next = Robolectric.buildActivity(JKBrowserActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Drawable background = next.getWindow().getDecorView().getBackground();
        // The cast fails unless the background is a bitmap. A width of 30 ties it to the served
        // image.
        assertEquals(30, ((BitmapDrawable) background).getBitmap().getWidth());
    }
}
