package com.norteren.browser.download;

import android.app.Application;
import com.norteren.browser.content.DownloadableContentManager;
import com.norteren.browser.content.DownloadableSkinStore;
import com.norteren.browser.content.ExtensionContentManager;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Robolectric keeps static fields from one test to the next, while each test gets a new app: the
 * app's singletons are dropped before the app of a test starts (tests use @LazyApplication ON).
 */
public final class FreshApp {
    private static final String[] SINGLETONS = {
        "com.norteren.browser.download.DownloadManager",
        "com.norteren.browser.database.BrowserDatabase",
        "com.norteren.mobile.controller.ControllerManager",
        "com.norteren.browser.resources.PluginResourceLoader",
        "com.norteren.browser.api.ApiEventDispatcher",
        "com.norteren.browser.content.DownloadableSkinStore",
        "com.norteren.mobile.preferences.MainPreferences",
        "com.norteren.mobile.preferences.ExtensionPreferences",
        "com.norteren.mobile.preferences.SkinPreferences",
    };

    public static Application start() throws Exception {
        for (String name : SINGLETONS) {
            for (Field f : Class.forName(name).getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType().getName().equals(name)) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // The FileProvider keeps the folders of its first use; each test has its own.
        Field cache = Class.forName("android.support.v4.content.FileProvider").getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map) cache.get(null)).clear();
        // The app's background start work (loading extensions and skins) runs at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Application app = RuntimeEnvironment.getApplication();
        // The store's folder and its extension catalogue are made when their classes load.
        DownloadableContentManager.contentDir = new File(DownloadFiles.getDataDownloadDir(), DownloadableContentManager.contentDirName);
        DownloadableSkinStore.SKIN_DIR = DownloadableContentManager.contentDir.getPath();
        Constructor<ExtensionContentManager> store = ExtensionContentManager.class.getDeclaredConstructor();
        store.setAccessible(true);
        Field instance = ExtensionContentManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, store.newInstance());
        return app;
    }
}
