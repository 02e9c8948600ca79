/*
 * Robolectric tests for the app-box fragment's three tile columns. Each test writes a fixed set of
 * items to the database, hosts the fragment in a bare activity and reads the column children back.
 * One test checks where tiles land when the box opens. The other long-presses a tile, moves it
 * below a tile in another column and releases it, then checks both the columns and the column:row
 * places stored in the database. Its static builders and drag helpers are also used by the other
 * app-box test class.
 */
package com.norteren.browser.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.norteren.browser.R;
import com.norteren.browser.bookmark.AppItem;
import com.norteren.browser.bookmark.Category;
import com.norteren.browser.database.BrowserDatabase;
import com.norteren.dnd.TopDeleteButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The app box's tile columns and the places that dragging stores. */
@RunWith(RobolectricTestRunner.class)
public class AppBoxRulesTest {
    private AppBoxFragment fragment;

    /**
     * Builds one app item with the column in the group id and the row in the order; -1 for both
     * marks an item with no stored place. The current URL's host is made from the lower-cased
     * name. The description and current title add a fixed word to the name, and the tile title
     * checks compare against that title.
     */
    static AppItem item(int id, int category, String name, boolean needed, int column, int row) {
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
        item.setGroupId(column);
        item.setOrder(row);
        return item;
    }

    /**
     * Copies the items into a new ArrayList because Arrays.asList returns a fixed-size list, which
     * throws on any add or remove made on the category's items.
     */
    static Category category(int id, String name, AppItem... items) {
        Category category = new Category();
        category.setCategoryId(id);
        category.setCategoryName(name);
        category.setCategoryDesc("");
        category.setItems(new ArrayList(Arrays.asList(items)));
        return category;
    }

    @Before
    public void showAppBox() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Six items in one category: three placed (two in column 0, one in column 2), two needed
        // but unplaced, and one not needed, which is expected not to appear as a tile.
        BrowserDatabase.getInstance().replaceAppBoxData(Arrays.asList(category(34, "News",
                item(1, 34, "Headlines", true, 0, 0), item(2, 34, "Sports", true, 0, 1), item(3, 34, "Weather", true, 2, 0),
                item(4, 34, "Jokes", true, -1, -1), item(5, 34, "Games", true, -1, -1), item(6, 34, "Music", false, -1, -1))));
        // Stores false for the first-load flag before the fragment is created, so the fragment
        // reads that value when it first starts.
        app.getSharedPreferences("appbox", 0).edit().putBoolean("appbox_isfirst_load", false).commit();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new AppBoxFragment();
        // commitNow attaches the fragment and creates its view before returning, so getView is not
        // null afterwards. Idling the main looper then runs what the fragment posted while
        // building its tiles.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Names of the tiles in one column, top to bottom in child order; each child must be a tile
     * layout or the cast throws.
     */
    private List<String> column(int id) {
        ViewGroup group = (ViewGroup) fragment.getView().findViewById(id);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            names.add(((CascadeItemLayout) group.getChildAt(i)).getItem().getItemName());
        }
        return names;
    }

    @Test
    public void placedTilesKeepTheirColumnAndUnplacedFillTheShortest() {
        // Placed tiles stay in their stored column and row, and unplaced ones fill the shortest
        // column. The middle column starts empty and takes Jokes. Middle and right then hold one
        // tile each, and Games also goes to the middle, so a tie is expected to go to the earlier
        // column.
        assertEquals(Arrays.asList("Headlines", "Sports"), column(R.id.layout_cascadeLeft));
        assertEquals(Arrays.asList("Jokes", "Games"), column(R.id.layout_cascadeMiddle));
        assertEquals(Arrays.asList("Weather"), column(R.id.layout_cascadeRight));
        // The tile shows the item's current title rather than its name, which is why the second
        // left tile reads "Sports today".
        assertEquals("Sports today", ((TextView) ((ViewGroup) fragment.getView().findViewById(R.id.layout_cascadeLeft))
                .getChildAt(1).findViewById(R.id.cascade_item_title)).getText().toString());
    }

    /**
     * Drives a view's running animation to its end without waiting. The first call starts it at
     * the current time if it has not started. The second asks for a point 10 000 ms later, past
     * the end of any shorter animation, so it finishes and reports its end. Idling the looper then
     * runs work posted from that end.
     */
    static void finishAnimation(View view) {
        Animation animation = view.getAnimation();
        if (animation != null) {
            Transformation t = new Transformation();
            animation.getTransformation(SystemClock.uptimeMillis(), t);
            animation.getTransformation(SystemClock.uptimeMillis() + 10000, t);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A touch at the target's centre in screen coordinates, moved down by dy. For example, a tile
     * at y 100 that is 80 high, with dy equal to its height, gives y 220, which is 40 pixels under
     * its bottom edge. Down time and event time are both now.
     */
    private static MotionEvent at(int action, View target, float dy) {
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
                location[0] + target.getWidth() / 2f, location[1] + target.getHeight() / 2f + dy, 0);
    }

    private View tile(int column, int index) {
        return ((ViewGroup) fragment.getView().findViewById(column)).getChildAt(index);
    }

    /** Holds a finger on the tile until the drag starts. */
    static CascadeSortableScrollView pickUp(View tile) {
        // Walks up from the tile to the sortable scroll view that holds it; the events go to that
        // view rather than to the tile.
        View parent = (View) tile.getParent();
        while (!(parent instanceof CascadeSortableScrollView)) {
            parent = (View) parent.getParent();
        }
        CascadeSortableScrollView box = (CascadeSortableScrollView) parent;
        box.dispatchTouchEvent(at(MotionEvent.ACTION_DOWN, tile, 0));
        // The press is dispatched before the clock moves, so its long-press callback is already
        // queued. Advancing by the long-press timeout plus the tap timeout plus 50 ms runs it, and
        // the assertion fails if no drag began.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 50,
                TimeUnit.MILLISECONDS);
        assertTrue(box.isSorting());
        return box;
    }

    @Test
    public void dropBelowATileInAnotherColumnStoresTheNewPlaces() {
        // Headlines starts at column 0, row 0; Weather is the only tile in column 2.
        View headlines = tile(R.id.layout_cascadeLeft, 0);
        View weather = tile(R.id.layout_cascadeRight, 0);
        CascadeSortableScrollView box = pickUp(headlines);
        // A point one tile height below Weather's centre aims at the slot under Weather. The
        // picked-up tile's animation is ended before the release, so the release finds it at rest.
        box.dispatchTouchEvent(at(MotionEvent.ACTION_MOVE, weather, weather.getHeight()));
        finishAnimation(headlines);
        box.dispatchTouchEvent(at(MotionEvent.ACTION_UP, weather, weather.getHeight()));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(box.isSorting());
        assertEquals(Arrays.asList("Sports"), column(R.id.layout_cascadeLeft));
        assertEquals(Arrays.asList("Weather", "Headlines"), column(R.id.layout_cascadeRight));
        // Each entry reads column:row:name, in the order the database returns them. Sports moves
        // up to row 0 once Headlines leaves. Jokes and Games, which had no place, now hold column
        // 1, rows 0 and 1, and Music, not needed, is absent.
        List stored = BrowserDatabase.getInstance().getUserNeededItems();
        List<String> order = new ArrayList<>();
        for (Object o : stored) {
            AppItem item = (AppItem) o;
            order.add(item.getGroupId() + ":" + item.getOrder() + ":" + item.getItemName());
        }
        assertEquals(Arrays.asList("0:0:Sports", "1:0:Jokes", "1:1:Games", "2:0:Weather", "2:1:Headlines"), order);
    }

    /** The delete button that a drag puts into a window of its own. */
    static TopDeleteButton deleteButton(View box) {
        // The shadow window manager lists every view added as a window, and the button is the
        // first child of such a window. The search ends in an AssertionError when no window holds
        // one.
        WindowManager wm = (WindowManager) box.getContext().getSystemService(Context.WINDOW_SERVICE);
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v instanceof ViewGroup && ((ViewGroup) v).getChildAt(0) instanceof TopDeleteButton) {
                return (TopDeleteButton) ((ViewGroup) v).getChildAt(0);
            }
        }
        throw new AssertionError("no delete button");
    }
}
