/*
 * Provides shared steps for tests of the bookmark, history and account screens. It builds sync
 * entries, drops the app's singletons to stand in for a reinstall, and performs taps, popup picks
 * and activity starts. Each step that acts on the screen then runs the main looper for 100 ms
 * through Browser.idle, so the work the tap posted has finished before the test asserts.
 */
package com.norteren.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.norteren.browser.api.AppDataHolder;
import com.norteren.browser.content.UserManager;
import com.norteren.browser.database.BookmarkStore;
import com.norteren.browser.database.BrowserDatabase;
import com.norteren.browser.sync.SyncDir;
import com.norteren.browser.sync.SyncFile;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Helpers for the bookmark, history and account tests: a second install, started screens, menus. */
final class Bookmarks {
    /**
     * Sets both the name and the title to title, so a test passes one string where the two must
     * match.
     */
    static SyncFile file(String title, String url, String parent) {
        SyncFile f = new SyncFile();
        f.setName(title);
        f.setTitle(title);
        f.setUrl(url);
        f.setParent(parent);
        return f;
    }

    static SyncDir dir(String name) {
        SyncDir d = new SyncDir();
        d.setName(name);
        return d;
    }

    /** A second install within a test: the app's database and account singletons are dropped. */
    static void freshState() {
        // The database, account and app-data singletons are nulled together with the queued
        // bookmark operations. This keeps a reinstalled app from meeting work queued by the
        // earlier one.
        ReflectionHelpers.setStaticField(BrowserDatabase.class, "instance", null);
        ReflectionHelpers.setStaticField(UserManager.class, "instance", null);
        ReflectionHelpers.setStaticField(AppDataHolder.class, "instance", null);
        BookmarkStore.takePendingOperations().clear();
    }

    /** Starts the screen the activity asked for last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Fails with the intent in the message if nothing was started, the intent has no
        // component, or it names another class. Otherwise the screen is built from that same
        // intent, so its extras reach the new activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null
                || !intent.getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Browser.idle(100);
        return activity;
    }

    /** Picks item index of the menu that PopupMenu shows last. */
    static void choose(int index) {
        // Reads the last popup the shadow application recorded and clicks its list at index,
        // passing index as both position and id.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.context_menu_list);
        list.performItemClick(null, index, index);
        Browser.idle(100);
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        Browser.idle(100);
    }
}
