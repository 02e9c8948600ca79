package com.norteren.browser;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norteren.browser.content.MenuIcon;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * For the app box, settings and feedback tests (on BrowserTestApplication): the database and the
 * most-visited list of an earlier test's application are dropped, and the app is started as a user
 * starts it.
 */
public final class AppboxTestSupport {
    private AppboxTestSupport() {
    }

    public static void freshSingletons() throws Exception {
        for (String name : new String[] { "com.norteren.browser.database.BrowserDatabase",
                "com.norteren.browser.api.AppDataHolder" }) {
            java.lang.reflect.Field f = Class.forName(name).getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Starts the browser and lets its delayed start-up run. */
    public static ActivityController<JKBrowserActivity> startApp() {
        ActivityController<JKBrowserActivity> browser = Robolectric.buildActivity(JKBrowserActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return browser;
    }

    public static void menu(ActivityController<JKBrowserActivity> browser, int item) {
        browser.get().onMenuAction(new MenuIcon(item, null, ""), 0);
    }
}
