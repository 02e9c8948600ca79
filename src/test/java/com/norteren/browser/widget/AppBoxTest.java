/*
 * Starts the whole browser on its app-box page with two categories stored, then drives the page as
 * a user would. The tests check which tiles show and what a tap loads, run the manager screen that
 * the edit button opens and return to the page, and drag a tile onto the delete button that a drag
 * brings up. The drag helpers from the column-rules test class are reused here. Each test gets its
 * own started app, which is closed again afterwards.
 */
package com.norteren.browser.widget;

import static com.norteren.browser.widget.AppBoxRulesTest.category;
import static com.norteren.browser.widget.AppBoxRulesTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norteren.browser.AppboxMgrActivity;
import com.norteren.browser.AppboxTestSupport;
import com.norteren.browser.JKBrowserActivity;
import com.norteren.browser.R;
import com.norteren.browser.bookmark.AppItem;
import com.norteren.browser.database.BrowserDatabase;
import com.norteren.dnd.TopDeleteButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home page's app box from the app's start: tiles, tapping, managing, deleting by dragging. */
@RunWith(RobolectricTestRunner.class)
public class AppBoxTest {
    private ActivityController<JKBrowserActivity> controller;
    private JKBrowserActivity activity;

    @Before
    public void startOnTheAppBox() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Three of the five items are needed and none has a stored place, so the page lays all
        // three out itself.
        BrowserDatabase.getInstance().replaceAppBoxData(Arrays.asList(
                category(34, "News", item(1, 34, "Headlines", true, -1, -1), item(2, 34, "Sports", true, -1, -1),
                        item(3, 34, "Weather", false, -1, -1)),
                category(33, "Fun", item(4, 33, "Jokes", true, -1, -1), item(5, 33, "Games", false, -1, -1))));
        app.getSharedPreferences("appbox", 0).edit().putBoolean("appbox_isfirst_load", false).commit();
        // The default preferences select front page 1, which the first test expects as the pager's
        // current page.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("frontpage", 1).commit();
        controller = AppboxTestSupport.startApp();
        activity = controller.get();
    }

    @After
    public void closeTheApp() {
        // Runs the rest of the activity lifecycle so that each test's activity is torn down before
        // the next one starts.
        controller.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds the app-box fragment among those the activity has attached; the assertion error means
     * the page was never added.
     */
    private AppBoxFragment fragment() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppBoxFragment) {
                return (AppBoxFragment) f;
            }
        }
        throw new AssertionError("no app box page");
    }

    /**
     * Collects tiles column by column (left, middle, then right) and top to bottom within each, so
     * list indexes count across the columns in that order.
     */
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
        // Weather and Games are not needed and show no tile, and each shown tile displays its
        // current title.
        assertEquals(Arrays.asList("Headlines today", "Sports today", "Jokes today"), tileTitles());
        // Index 1 in the column-ordered list is the Sports tile. After idling, the browser's web
        // view is expected to have loaded the Sports item's URL.
        tiles().get(1).performClick();
        idle();
        assertEquals("http://sports.example/", shadowOf(activity.getCurrentWebView()).getLastLoadedUrl());
    }

    @Test
    public void manageTicksAndUnticksItemsAndTheTilesFollow() {
        fragment().getView().findViewById(R.id.cascade_btn_edit).performClick();
        // The edit button starts the manager for a result, and Robolectric only records that
        // start. The recorded intent is taken from the shadow and used to build the manager
        // directly.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        AppboxMgrActivity manager = Robolectric.buildActivity(AppboxMgrActivity.class, intent).setup().get();
        ViewPager pages = (ViewPager) manager.findViewById(R.id.view_pager);
        ListView news = null;
        // Each pager page is cast to a list. The News list is the one with three rows, since Fun
        // has two; if no page has three, news stays null and the clicks below throw.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (((ListView) pages.getChildAt(i)).getAdapter().getCount() == 3) {
                news = (ListView) pages.getChildAt(i);
            }
        }
        // Rows follow the stored item order: row 2 is Weather, ticked on, and row 0 is Headlines,
        // ticked off. A fresh row view is made for each click.
        news.performItemClick(news.getAdapter().getView(2, null, news), 2, 0);
        news.performItemClick(news.getAdapter().getView(0, null, news), 0, 0);
        manager.finish();
        // The test delivers a cancelled result with no data and still expects the new ticks to
        // show on the page. The page's refresh is therefore expected not to depend on the result
        // code.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(Arrays.asList("Sports today", "Weather today", "Jokes today"), tileTitles());
    }

    @Test
    public void droppingATileOnTheDeleteButtonRemovesIt() {
        // Jokes is the third tile in column order.
        CascadeItemLayout jokes = tiles().get(2);
        CascadeSortableScrollView box = AppBoxRulesTest.pickUp(jokes);
        TopDeleteButton delete = AppBoxRulesTest.deleteButton(box);
        // The delete button's own animation is ended first so that it sits at its final place when
        // the finger lifts.
        AppBoxRulesTest.finishAnimation(delete);
        // The release is at x 10, y 0, at the top edge where the delete button is expected to be,
        // with down and event times of 0.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 0, 0));
        idle();

        assertFalse(box.isSorting());
        assertEquals(Arrays.asList("Headlines today", "Sports today"), tileTitles());
        List<String> needed = new ArrayList<>();
        for (Object o : BrowserDatabase.getInstance().getUserNeededItems()) {
            needed.add(((AppItem) o).getItemName());
        }
        assertEquals(Arrays.asList("Headlines", "Sports"), needed);
        // Deleting by drag only unticks the item. It leaves the needed list, but all five items
        // stay in the app-box data.
        assertTrue(BrowserDatabase.getInstance().getAppBoxItems().size() == 5);
    }
}
