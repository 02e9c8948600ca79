package com.norteren.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.norteren.browser.download.JKDownloadService;
import com.norteren.browser.widget.MenuPane;
import com.norteren.browser.widget.Toolbar;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 3: the app start (JKBrowserApplication.onCreate) and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartWritesDefaultsMakesFoldersAndBindsDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof JKBrowserApplication);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app)
                .contains(app.getString(R.string.enableJavaScriptKey)));
        File root = new File(Environment.getExternalStorageDirectory(), "jkbrowser");
        assertTrue(new File(root, "log").isDirectory());
        assertTrue(new File(root, "tmp").isDirectory());
        Intent bound = shadowOf(app).getNextStartedService();
        assertEquals(JKDownloadService.class.getName(), bound.getComponent().getClassName());
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
    }

    @Test
    public void launcherShowsMainScreenWithHomePage() {
        JKBrowserActivity activity = Browser.launch(null);
        assertTrue(activity.findViewById(R.id.toolbar) instanceof Toolbar);
        assertTrue(activity.findViewById(R.id.menupane) instanceof MenuPane);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webcontainer).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.overlay_content_frame).getVisibility());
        assertEquals(1, activity.tabManager.getTabs().size());
        assertEquals("jkbr://startpage/", activity.tabManager.getCurrentUrl());
    }

    @Test
    public void viewIntentLoadsItsUrlInFirstTab() {
        JKBrowserActivity activity = Browser.launch("http://example.com/page");
        assertEquals("http://example.com/page", shadowOf(Browser.webView(activity)).getLastLoadedUrl());
    }
}
