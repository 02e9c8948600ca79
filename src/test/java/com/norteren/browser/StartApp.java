package com.norteren.browser;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.norteren.browser.page.BrowserTab;
import example.service.ServiceServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The start command (see README): starts the app under Robolectric with the launcher intent, or
 * with a VIEW intent for -Durl=..., lets its main looper run and prints what the screen shows.
 * Unless -Dbrowser.server=... names one, it first starts the replacement of the app's server
 * (stubs/example/service) on 127.0.0.1, on -Dserver.port=... or a free port, and points the app at it.
 * mvn -q test -Dtest=StartApp [-Durl=https://example.org/] [-Dserver.port=8086 | -Dbrowser.server=http://127.0.0.1:8086]
 */
@RunWith(RobolectricTestRunner.class)
// The app (BrowserTestApplication, a phone with its sd card mounted) starts at buildActivity, after the server is set.
@LazyApplication(LazyLoad.ON)
public class StartApp {
    @Test
    public void start() throws Exception {
        if (System.getProperty("browser.server", "").isEmpty()) {
            ServiceServer server = new ServiceServer(Integer.getInteger("server.port", 0));
            server.start();
            System.setProperty("browser.server", server.address());
            System.out.println("service stand-in on " + server.address());
        }
        String url = System.getProperty("url", "");
        Intent intent = url.isEmpty() ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        JKBrowserActivity activity = Robolectric.buildActivity(JKBrowserActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        System.out.println("== JKBrowserActivity started with " + intent);
        BrowserTab tab = activity.tabManager.getCurrentTab();
        System.out.println("current tab url:   " + activity.tabManager.getCurrentUrl());
        System.out.println("current tab title: " + activity.tabManager.getCurrentTitle());
        if (tab != null && tab.getWebView() != null) {
            System.out.println("web view loaded:   " + shadowOf(tab.getWebView()).getLastLoadedUrl());
        }
        System.out.println("tabs:              " + activity.tabManager.getTabs().size());
        show(activity, "navigation bar", R.id.overlay_content_frame);
        show(activity, "progress bar", R.id.progressbar);
        show(activity, "web container", R.id.webcontainer);
        show(activity, "toolbar", R.id.toolbar);
        show(activity, "menu pane", R.id.menupane);
        show(activity, "full-screen layer", R.id.fulllayout);
    }

    private static void show(JKBrowserActivity activity, String name, int id) {
        View view = activity.findViewById(id);
        String state = view == null ? "missing" : view.isShown() ? "visible" : "hidden";
        System.out.println(String.format("%-19s%s", name + ":", state));
    }
}
