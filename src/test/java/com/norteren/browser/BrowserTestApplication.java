package com.norteren.browser;

import android.os.Environment;

import com.norteren.browser.content.DownloadableContentManager;
import com.norteren.browser.content.ExtensionContentManager;
import com.norteren.browser.download.DownloadFiles;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Map;
import java.util.Timer;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The application of every test that starts the app (robolectric.properties names it). On a phone
 * each start is a new process; in one test JVM Robolectric keeps the app's static fields from one
 * test to the next while each test gets a new app. So before the app starts, the static state that
 * an earlier test's app left is put back as a new process has it: the singletons and what holds an
 * object of that run (contexts, preferences, databases, views, listeners) are dropped, the lists it
 * filled emptied, its counters and flags reset. Left as they are: caches of resources and reflection
 * that every run fills the same. The phone has its sd card mounted, and the app's background tasks
 * (AsyncTask) run at once on the calling thread.
 */
public class BrowserTestApplication extends JKBrowserApplication {
    @Override
    public void onCreate() {
        try {
            freshStatics();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            // The app's server is on this machine: a test that needs it starts the replacement.
            if (System.getProperty("browser.server") == null) {
                System.setProperty("browser.server", "http://127.0.0.1:1");
            }
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            // The store's folder and its extension catalogue are made when their classes load, with
            // the sd card and the started app of that time.
            if (loaded("com.norteren.browser.content.DownloadableContentManager")) {
                File dir = new File(DownloadFiles.getDataDownloadDir(), DownloadableContentManager.contentDirName);
                DownloadableContentManager.contentDir = dir;
                set("com.norteren.browser.content.DownloadableSkinStore", "SKIN_DIR", dir.getPath());
            }
            super.onCreate();
            if (loaded("com.norteren.browser.content.ExtensionContentManager")) {
                Constructor<?> store = ExtensionContentManager.class.getDeclaredConstructor();
                store.setAccessible(true);
                set(ExtensionContentManager.class.getName(), "instance", store.newInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void freshStatics() throws ReflectiveOperationException {
        for (String singleton : new String[] {"com.norteren.webimage.ImageCache", "com.norteren.webimage.ImageLoader",
                "com.norteren.browser.util.GuideParser", "com.norteren.browser.database.BrowserDatabase",
                "com.norteren.browser.api.AppDataHolder", "com.norteren.browser.api.ApiEventDispatcher",
                "com.norteren.browser.content.UserManager", "com.norteren.browser.content.TrafficMonitor",
                "com.norteren.browser.content.GuideNavManager", "com.norteren.browser.content.DownloadableSkinStore",
                "com.norteren.browser.resources.PluginResourceLoader", "com.norteren.browser.resources.PluginResources",
                "com.norteren.browser.download.DownloadManager", "com.norteren.mobile.http.HttpEngine",
                "com.norteren.mobile.controller.ControllerManager", "com.norteren.mobile.preferences.MainPreferences",
                "com.norteren.mobile.preferences.GesturePreferences", "com.norteren.mobile.preferences.UserPreferences",
                "com.norteren.mobile.preferences.SkinPreferences", "com.norteren.mobile.preferences.ExtensionPreferences",
                "com.umeng.fb.FeedbackStore"}) {
            set(singleton, "instance", null);
        }
        set("com.norteren.mobile.controller.GestureManager", "gesturePreferences", null);
        set("com.norteren.browser.extensions.JKExtensionManager", "extensionPrefences", null);
        set("com.norteren.browser.extensions.JKExtensionAPI", "jkDatabase", null);
        set("com.norteren.browser.download.DownloadManager", "context", null);
        set("com.norteren.browser.download.JKDownloadService", "broadcaster", null);
        set("com.norteren.browser.download.JKDownloadService", "database", null);
        set("com.norteren.browser.download.DownloadServiceImpl", "handler", null);
        set("com.norteren.browser.download.UserAnwseredActivity", "message", null);
        set("com.norteren.browser.download.UserAnwseredActivity", "confirmListener", null);
        set("com.norteren.browser.widget.CascadeItemLayout", "selected", null);
        set("com.norteren.browser.widget.FrontPageView", "resources", null);
        set("com.norteren.mobile.gesture.GestureBuilderActivity", "library", null);
        set("com.umeng.b.a_2", "listener", null);
        set("com.umeng.b.a_2", "response", null);
        set("com.umeng.common.ResourceLookup", "context", null);
        Timer timer = (Timer) get("com.norteren.browser.JKSearchActivity", "refreshTimer");
        if (timer != null) {
            timer.cancel();
        }
        set("com.norteren.browser.JKSearchActivity", "refreshTimer", null);
        set("com.norteren.browser.JKSearchActivity", "engines", null);
        set("com.norteren.browser.JKSearchActivity", "currentIconIndex", 0);
        set("com.norteren.browser.JKSearchActivity", "serverTime", 0L);
        set("com.norteren.browser.api.NetworkReceiver", "initCount", 0);
        set("com.norteren.browser.api.NetworkReceiver", "connectCount", 0);
        set("com.norteren.browser.api.NetworkReceiver", "lastNetworkType", -100);
        set("com.norteren.browser.api.ActionReceiver", "registered", false);
        set("com.norteren.browser.content.UserManager", "syncPending", false);
        set("com.norteren.browser.content.UserManager", "sessionValid", false);
        set("com.norteren.browser.util.NetUtils", "lastTimestamp", 0L);
        set("com.norteren.browser.util.NetUtils", "retryCount", 0);
        set("com.norteren.mobile.http.NetworkUtils", "proxyHost", null);
        set("com.norteren.mobile.http.NetworkUtils", "proxyPort", 0);
        set("com.norteren.mobile.shake.ShakeDetector", "instanceCount", 0);
        for (String[] filled : new String[][] {{"com.norteren.mobile.controller.GestureManager", "registeredNames"},
                {"com.norteren.browser.database.BookmarkStore", "pendingOperations"},
                {"com.norteren.browser.JKSearchActivity", "recentSearches"},
                {"com.norteren.browser.widget.FrontPageView", "pages"},
                {"com.norteren.browser.service.UpdateService", "updateList"},
                {"com.norteren.browser.extensions.ExtensionEngine", "maps"},
                {"com.norteren.browser.core.EventBus", "listenersByEvent"}}) {
            Object value = get(filled[0], filled[1]);
            if (value instanceof Map) {
                ((Map<?, ?>) value).clear();
            } else if (value != null) {
                ((Collection<?>) value).clear();
            }
        }
        // The page factory keeps the start and app box pages of the app's screen.
        Object pages = get("com.norteren.browser.page.PageFactory", "instance");
        if (pages != null) {
            Method reset = Class.forName("com.norteren.browser.page.PageFactory").getDeclaredMethod("reset");
            reset.setAccessible(true);
            reset.invoke(pages);
        }
        // The FileProvider keeps the folders of its first use; each test has its own.
        Map<?, ?> folders = (Map<?, ?>) get("android.support.v4.content.FileProvider", "sCache");
        if (folders != null) {
            folders.clear();
        }
    }

    /** Whether an earlier test has initialized the class: one not yet initialized has its statics as new. */
    private static boolean loaded(String type) throws ReflectiveOperationException {
        Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Object u = unsafe.get(null);
        Method shouldBeInitialized = u.getClass().getMethod("shouldBeInitialized", Class.class);
        Class<?> c = Class.forName(type, false, BrowserTestApplication.class.getClassLoader());
        return !(Boolean) shouldBeInitialized.invoke(u, c);
    }

    private static Field field(String type, String name) throws ReflectiveOperationException {
        Field field = Class.forName(type, false, BrowserTestApplication.class.getClassLoader()).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Object get(String type, String name) throws ReflectiveOperationException {
        return loaded(type) ? field(type, name).get(null) : null;
    }

    private static void set(String type, String name, Object value) {
        try {
            if (loaded(type)) {
                field(type, name).set(null, value);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
