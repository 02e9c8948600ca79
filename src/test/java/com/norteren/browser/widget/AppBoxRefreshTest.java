/*
 * Starts the browser against a local ServiceServer whose address is handed over through the
 * "browser.server" system property. The "frontpage" preference is stored as 1 before each start.
 * Each test waits, by idling the main looper in a polling loop, until the app box tiles show the
 * expected titles. It then checks what the app stored in BrowserDatabase, preferences and
 * ImageCache. Tiles are read from the three cascade columns of every AppBoxFragment present.
 */
package com.norteren.browser.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norteren.browser.AppboxTestSupport;
import com.norteren.browser.JKBrowserActivity;
import com.norteren.browser.PageEventsTest;
import com.norteren.browser.R;
import com.norteren.browser.bookmark.AppItem;
import com.norteren.browser.database.BrowserDatabase;
import com.norteren.webimage.ImageCache;
import example.service.ServiceServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** The app box's categories and items fetched from the app's server (its replacement in stubs/). */
@RunWith(RobolectricTestRunner.class)
public class AppBoxRefreshTest {
    private ServiceServer server;
    private ActivityController<JKBrowserActivity> browser;

    @Before
    public void serveTheAppBox() throws Exception {
        // Port 0 gives each test its own free port.
        server = new ServiceServer(0);
        server.start();
        // Set before any test calls startApp so the app's requests go to this server.
        System.setProperty("browser.server", server.address());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("frontpage", 1).commit();
    }

    @After
    public void stop() {
        System.clearProperty("browser.server");
        server.stop();
        // Only tests that started the browser set this field, and it is taken down through pause,
        // stop and destroy in order.
        if (browser != null) {
            browser.pause().stop().destroy();
        }
    }

    /**
     * Up to 300 rounds of idling the main looper and sleeping 20 ms, about six seconds plus idle
     * time; the sleep gives background fetches time, and the final assertion fails the test if the
     * condition never held.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    /**
     * Titles come column by column, left then middle then right, each top to bottom, so the
     * expected lists depend on that layout order.
     */
    private List<String> tileTitles() {
        List<String> titles = new ArrayList<>();
        for (Fragment f : browser.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof AppBoxFragment) {
                for (int column : new int[] { R.id.layout_cascadeLeft, R.id.layout_cascadeMiddle, R.id.layout_cascadeRight }) {
                    ViewGroup group = (ViewGroup) f.getView().findViewById(column);
                    for (int i = 0; i < group.getChildCount(); i++) {
                        titles.add(((TextView) group.getChildAt(i).findViewById(R.id.cascade_item_title)).getText().toString());
                    }
                }
            }
        }
        return titles;
    }

    @Test
    public void firstStartLoadsTheSuggestedItemsAndRefreshShowsTheirCurrentTitles() throws Exception {
        browser = AppboxTestSupport.startApp();
        await(() -> tileTitles().equals(Arrays.asList("Headlines", "Jokes")));
        Context app = RuntimeEnvironment.getApplication();
        // The default true means false here proves the first-load flag was written.
        assertFalse(app.getSharedPreferences("appbox", 0).getBoolean("appbox_isfirst_load", true));
        assertEquals(2, BrowserDatabase.getInstance().getAppBoxCategories().size());

        browser.get().findViewById(R.id.cascade_btn_refresh).performClick();
        await(() -> tileTitles().equals(Arrays.asList("Rates cut", "Knock knock")));
        // The refreshed item at index 1 now carries the server's current URL.
        assertEquals("http://fun.example/4", ((AppItem) BrowserDatabase.getInstance().getUserNeededItems().get(1)).getCurUrl());
        ImageView shown = (ImageView) browser.get().findViewById(R.id.layout_cascadeLeft).findViewById(R.id.cascade_item_image);
        // An identity check: the tile shows the very bitmap cached for the image URL, so it went
        // through ImageCache.
        await(() -> ((BitmapDrawable) shown.getDrawable()).getBitmap()
                == ImageCache.getInstance(RuntimeEnvironment.getApplication()).getCachedBitmap(server.address() + "/br/appbox/img?id=1"));
    }

    @Test
    public void withShakingOnAShakeRefreshesTheAppBoxShownAtStart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Registers an accelerometer with the shadow SensorManager so the app has one to listen
        // to.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        // Switched on before startApp so the setting is in place from the first screen.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.shaking), true).commit();
        browser = AppboxTestSupport.startApp();
        await(() -> tileTitles().equals(Arrays.asList("Headlines", "Jokes")));
        PageEventsTest.shake(accelerometer);
        await(() -> tileTitles().equals(Arrays.asList("Rates cut", "Knock knock")));
    }

    @Test
    public void loadedCategoriesKeepWhatTheUserHadChosen() throws Exception {
        AppItem weather = AppBoxRulesTest.item(3, 34, "Weather", true, 1, 0);
        AppItem headlines = AppBoxRulesTest.item(1, 34, "Headlines", false, -1, -1);
        // Seeds the database with a category 34 named News holding a Weather item and a Headlines
        // item before the app's first load.
        BrowserDatabase.getInstance().replaceAppBoxData(Arrays.asList(AppBoxRulesTest.category(34, "News", weather, headlines)));
        browser = AppboxTestSupport.startApp();
        // Two categories means the server's data has been merged over the seeded one.
        await(() -> BrowserDatabase.getInstance().getAppBoxCategories().size() == 2);

        List<String> needed = new ArrayList<>();
        for (Object o : BrowserDatabase.getInstance().getUserNeededItems()) {
            AppItem item = (AppItem) o;
            needed.add(item.getItemName() + ":" + item.getCurTitle() + ":" + item.getGroupId());
        }
        // Weather is kept and now carries the server's title, Jokes is added without a title,
        // Headlines is absent from the needed items, and both listed items end with group -1.
        assertEquals(Arrays.asList("Weather:Weather today:-1", "Jokes:null:-1"), needed);
    }
}
