package com.norteren.browser;

import static com.norteren.browser.download.FileServer.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import com.norteren.browser.download.FreshApp;
import com.norteren.browser.resources.PluginResourceLoader;
import com.norteren.browser.skin.SharedUidSkinManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;

/** Issue 9's skin jobs: skins are packages sharing the app's user id with the SKIN permission. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SkinJobsTest {
    static {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    static final String SKIN = "com.example.skin";
    private Application app;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = FreshApp.start();
        idle();
        PackageInfo info = new PackageInfo();
        info.packageName = SKIN;
        info.sharedUserId = "com.norteren.browser";
        info.versionName = "2.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = SKIN;
        info.applicationInfo.nonLocalizedLabel = "Blue";
        PermissionInfo permission = new PermissionInfo();
        permission.name = "com.norteren.browser.permission.SKIN";
        info.permissions = new PermissionInfo[] {permission};
        shadowOf(app.getPackageManager()).installPackage(info);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + SKIN)));
        idle();
    }

    /** Menu item 27 opens SkinActivity, whose first tab hosts LocalSkinActivity. */
    private LocalSkinActivity localSkins() {
        SkinActivity skins = Robolectric.buildActivity(SkinActivity.class).setup().get();
        assertEquals(app.getString(R.string.skin_local), skins.tabHost.getCurrentTabTag());
        return Robolectric.buildActivity(LocalSkinActivity.class).setup().get();
    }

    @Test
    public void pickingASkinStoresItAndTellsTheScreens() {
        LocalSkinActivity local = localSkins();
        assertEquals(2, local.adapter.getCount());
        View row = local.adapter.getView(1, null, new FrameLayout(local));
        row.findViewById(R.id.local_skin_radio).performClick();
        assertEquals(SKIN, SharedUidSkinManager.getCurrentSkin());
        // The skin has no text of this name: the app's own is used.
        assertEquals(app.getString(R.string.skin_local), PluginResourceLoader.getInstance(app).getString(R.string.skin_local));
        Intent told = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.norteren.browser.skin.change", told.getAction());
    }

    @Test
    public void deletingASkinUninstallsItAndItsRemovalBringsBackTheDefault() {
        LocalSkinActivity local = localSkins();
        SharedUidSkinManager.applySkin(SKIN);
        RoboMenuItem delete = new RoboMenuItem(1) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, 1, 1);
            }
        };
        local.onContextItemSelected(delete);
        Intent uninstall = shadowOf(local).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + SKIN, uninstall.getDataString());

        shadowOf(app.getPackageManager()).deletePackage(SKIN);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + SKIN)));
        idle();
        assertEquals(SharedUidSkinManager.defaultSkin, SharedUidSkinManager.getCurrentSkin());
        assertEquals(1, local.adapter.getCount());
    }
}
