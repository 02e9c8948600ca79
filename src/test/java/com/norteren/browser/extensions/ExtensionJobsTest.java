package com.norteren.browser.extensions;

import static com.norteren.browser.download.FileServer.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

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
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        info.applicationInfo.nonLocalizedLabel = "Example";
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
    public void anApiCallWithoutItsPermissionIsRefused() {
        install(JKExtensionManager.EXTENSION_PERMISSION);
        try {
            Extension.last.download("http://127.0.0.1:1/x.bin", null);
            fail();
        } catch (JKExtensionAPI$JKExtensionPermissionException expected) {
        }
    }
}
