package com.norteren.browser.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norteren.browser.AppboxMgrActivity;
import com.norteren.browser.JKBrowserActivity;
import com.norteren.browser.R;
import com.norteren.browser.bookmark.AppItem;
import com.norteren.browser.bookmark.Category;
import com.norteren.browser.database.BrowserDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home page's app box from the app's start: tiles, tapping, managing, reordering, deleting. */
@RunWith(RobolectricTestRunner.class)
public class AppBoxTest {
    private JKBrowserActivity activity;

    private static AppItem item(int id, int category, String name, boolean needed) {
        AppItem item = new AppItem();
        item.setId(id);
        item.setType(category);
        item.setItemName(name);
        item.setItemImgUrl("");
        item.setItemDesc(name + " daily");
        item.setCurTitle(name + " today");
        item.setCurImgUrl("");
        item.setCurUrl("http://" + name.toLowerCase() + ".example/");
        item.setUserNeed(needed);
        item.setOrder(-1);
        item.setGroupId(-1);
        return item;
    }

    private static Category category(int id, String name, AppItem... items) {
        Category category = new Category();
        category.setCategoryId(id);
        category.setCategoryName(name);
        category.setCategoryDesc("");
        category.setItems(new ArrayList(Arrays.asList(items)));
        return category;
    }

    @Before
    public void startOnTheAppBox() {
        Context app = RuntimeEnvironment.getApplication();
        BrowserDatabase.getInstance().replaceAppBoxData(Arrays.asList(
                category(34, "News", item(1, 34, "Headlines", true), item(2, 34, "Sports", true), item(3, 34, "Weather", false)),
                category(33, "Fun", item(4, 33, "Jokes", true), item(5, 33, "Games", false))));
        app.getSharedPreferences("appbox", 0).edit().putBoolean("appbox_isfirst_load", false).commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("frontpage", 1).commit();
        activity = Robolectric.buildActivity(JKBrowserActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AppBoxFragment fragment() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppBoxFragment) {
                return (AppBoxFragment) f;
            }
        }
        throw new AssertionError("no app box page");
    }

    private List<CascadeItemLayout> tiles() {
        List<CascadeItemLayout> tiles = new ArrayList<>();
        for (int column : new int[] { R.id.layout_cascadeLeft, R.id.layout_cascadeMiddle, R.id.layout_cascadeRight }) {
            ViewGroup group = (ViewGroup) fragment().getView().findViewById(column);
            for (int i = 0; i < group.getChildCount(); i++) {
                tiles.add((CascadeItemLayout) group.getChildAt(i));
            }
        }
        return tiles;
    }

    private List<String> tileTitles() {
        List<String> titles = new ArrayList<>();
        for (CascadeItemLayout tile : tiles()) {
            titles.add(((TextView) tile.findViewById(R.id.cascade_item_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void browseShowsNeededItemsAndTapOpensItsUrl() {
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(Arrays.asList("Headlines today", "Sports today", "Jokes today"), tileTitles());
        tiles().get(1).performClick();
        idle();
        assertEquals("http://sports.example/", shadowOf(activity.getCurrentWebView()).getLastLoadedUrl());
    }

    @Test
    public void manageTicksAndUnticksItemsAndTheTilesFollow() {
        fragment().getView().findViewById(R.id.cascade_btn_edit).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        AppboxMgrActivity manager = Robolectric.buildActivity(AppboxMgrActivity.class, intent).setup().get();
        ListView news = (ListView) ((ViewPager) manager.findViewById(R.id.view_pager)).getChildAt(0);
        View weather = news.getAdapter().getView(2, null, news);
        news.performItemClick(weather, 2, 0);
        View headlines = news.getAdapter().getView(0, null, news);
        news.performItemClick(headlines, 0, 0);
        manager.finish();
        shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(Arrays.asList("Sports today", "Jokes today", "Weather today"), tileTitles());
    }

    private static void finishAnimation(View view) {
        Animation animation = view.getAnimation();
        if (animation != null) {
            Transformation t = new Transformation();
            animation.getTransformation(SystemClock.uptimeMillis(), t);
            animation.getTransformation(SystemClock.uptimeMillis() + 10000, t);
        }
        idle();
    }

    private static MotionEvent at(int action, View target, float dy) {
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
                location[0] + target.getWidth() / 2f, location[1] + target.getHeight() / 2f + dy, 0);
    }

    @Test
    public void draggingATileBelowAnotherStoresTheNewOrder() {
        CascadeSortableScrollView box = (CascadeSortableScrollView) fragment().getView()
                .findViewById(R.id.layout_cascadeAppbox_srcollView);
        CascadeItemLayout headlines = tiles().get(0);
        CascadeItemLayout jokes = tiles().get(2);
        box.dispatchTouchEvent(at(MotionEvent.ACTION_DOWN, headlines, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 50,
                java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(box.isSorting());
        box.dispatchTouchEvent(at(MotionEvent.ACTION_MOVE, jokes, jokes.getHeight()));
        finishAnimation(headlines);
        box.dispatchTouchEvent(at(MotionEvent.ACTION_UP, jokes, jokes.getHeight()));
        idle();
        assertFalse(box.isSorting());
        assertEquals(Arrays.asList("Sports today", "Jokes today", "Headlines today"), tileTitles());
        List needed = BrowserDatabase.getInstance().getUserNeededItems();
        assertEquals("Headlines", ((AppItem) needed.get(2)).getItemName());
        assertEquals(2, ((AppItem) needed.get(2)).getGroupId());
    }
}
