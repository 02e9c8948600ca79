package com.norteren.browser;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;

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

    /** Taps the menu item as a user does: the menu button, the tab of the page holding the item, the item. */
    public static void menu(ActivityController<JKBrowserActivity> browser, int item) {
        JKBrowserActivity activity = browser.get();
        activity.onItemSelected(MenuIcon.get(99));
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.menu_tab_bar);
        ViewGroup pager = (ViewGroup) activity.findViewById(R.id.menu_viewpager);
        for (int tab = 0; tab < tabs.getChildCount(); tab++) {
            tabs.getChildAt(tab).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            for (int page = 0; page < pager.getChildCount(); page++) {
                GridView grid = (GridView) pager.getChildAt(page);
                for (int position = 0; position < grid.getCount(); position++) {
                    if (((MenuIcon) grid.getItemAtPosition(position)).id == item) {
                        grid.performItemClick(null, position, position);
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no menu item " + item);
    }
}
