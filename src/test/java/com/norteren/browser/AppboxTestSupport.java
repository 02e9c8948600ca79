package com.norteren.browser;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norteren.browser.content.MenuIcon;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** For the app box, settings and feedback tests: the app is started as a user starts it. */
public final class AppboxTestSupport {
    private AppboxTestSupport() {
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
