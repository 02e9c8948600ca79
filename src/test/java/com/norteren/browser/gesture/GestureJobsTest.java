/*
 * Drives the gesture screens through Robolectric. Each test starts from a fresh browser activity
 * and reaches the gesture list or input screen through the browser's own menu handlers. It then
 * builds whichever activity the browser asked to start from the recorded intent. Strokes are drawn
 * on the overlay with Strokes.draw. Results are read from the list's gestures field, the latest
 * toast, and the gesture file reloaded from private storage. Results from the edit and input
 * screens reach their caller only when the test hands them over with receiveResult, as drawAndSave
 * does.
 */
package com.norteren.browser.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.os.Looper;
import com.norteren.browser.JKBrowserActivity;
import com.norteren.browser.R;
import com.norteren.browser.content.MenuIcon;
import com.norteren.mobile.controller.ControllerManager;
import com.norteren.mobile.controller.GestureManager;
import com.norteren.mobile.gesture.Strokes;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The gesture list, creating, editing, deleting, locking and performing gestures.
 * Each starts from the browser screen. */
@RunWith(RobolectricTestRunner.class)
public class GestureJobsTest {
    /**
     * Created anew before every test by startApp, so no test sees another test's screens.
     */
    private JKBrowserActivity browser;

    @Before
    public void startApp() throws Exception {
        browser = Robolectric.buildActivity(JKBrowserActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // Advances the main looper clock two seconds and runs the tasks due by then, so work that
        // startup posted or delayed has run before a test touches the UI.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Menu item 15 opens the gesture list. */
    private GestureSettingActivity openList() {
        browser.onMenuItemSelected(MenuIcon.get(15));
        // getNextStartedActivity removes the intent the menu handler recorded, so the list is
        // built with exactly what the browser passed it.
        return Robolectric.buildActivity(GestureSettingActivity.class, shadowOf(browser).getNextStartedActivity()).setup().get();
    }

    /**
     * Keeps the list's own order, which the tests rely on: index 0 is the gesture shown first.
     */
    private static List<String> names(GestureSettingActivity list) {
        List<String> names = new ArrayList<>();
        for (Object g : list.gestures) names.add(((NamedGesture) g).getName());
        return names;
    }

    /** Draws corners on the edit screen started by from, saves, and hands the result back. */
    private static GestureEditActivity drawAndSave(Activity from, float... corners) {
        // Consumes the start-for-result record left by the add button or an item tap, so each call
        // needs its own start before it.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        GestureEditActivity edit = Robolectric.buildActivity(GestureEditActivity.class, intent).setup().get();
        Strokes.draw((GestureOverlayView) edit.findViewById(R.id.gestures_overlay), 1f, corners);
        edit.findViewById(R.id.gesture_save).performClick();
        // A refused stroke leaves the editor open and nothing reaches from, which is why the
        // editor is returned for callers to check isFinishing.
        if (edit.isFinishing()) {
            shadowOf(from).receiveResult(intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        }
        return edit;
    }

    private static GestureLibrary savedLibrary() {
        // Loads a new library from the file on every call, so assertions see what reached storage
        // rather than any in-memory copy.
        GestureLibrary library = GestureLibraries.fromPrivateFile(RuntimeEnvironment.getApplication(), "Gestrue");
        library.load();
        return library;
    }

    @Test
    public void theListShowsThePredefinedGesturesFromTheShippedLibrary() {
        GestureSettingActivity list = openList();
        List<String> names = names(list);
        // Only the last nine names are compared, so entries placed before the predefined ones do
        // not break this check.
        assertEquals("[http://m.weibo.cn, Forward, Backward, Top, Bottom, Refresh, Stop, Close, NewTab]",
                names.subList(names.size() - 9, names.size()).toString());
        // GestureManager copied the shipped library to the app's files at start.
        assertEquals(9, savedLibrary().getGestureEntries().size());
    }

    @Test
    public void theListOpenedBeforeTheStartTaskRanFindsTheLibrary() {
        // A first start whose background task has not run yet: no library file, nothing loaded.
        RuntimeEnvironment.getApplication().deleteFile("Gestrue");
        // An executor that drops every runnable, so the background work queued by init never runs.
        ShadowPausedAsyncTask.overrideExecutor(r -> { });
        // Clears the singleton so init below builds a new one under the dropping executor instead
        // of reusing the one from startApp.
        ReflectionHelpers.setStaticField(ControllerManager.class, "instance", null);
        ControllerManager.init(RuntimeEnvironment.getApplication());
        // Nine entries with the start task never run shows the list loads the library on its own.
        assertEquals(9, openList().gestures.size());
    }

    @Test
    public void aUrlGestureIsCheckedSavedAndListedFirst() {
        GestureSettingActivity list = openList();
        // The URL typed here becomes the gesture's name, as the lookup by that name in the library
        // shows.
        list.urlEditText.setText("http://example.com");
        list.findViewById(R.id.add_gesture).performClick();
        drawAndSave(list, Strokes.LIGHTNING);
        assertEquals("http://example.com", names(list).get(0));
        assertTrue(savedLibrary().getGestureEntries().contains("http://example.com"));
        assertEquals(list.getString(R.string.gesture_create_ok_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void strokesThatAreTooShortOrLikeAnotherAreRefused() {
        GestureSettingActivity list = openList();
        list.urlEditText.setText("http://b.example.com");
        list.findViewById(R.id.add_gesture).performClick();
        // Three corners (100,100), (140,130), (100,160) close together; save refuses them, so the
        // editor stays open with the invalid toast.
        GestureEditActivity edit = drawAndSave(list, 100, 100, 140, 130, 100, 160);
        assertFalse(edit.isFinishing());
        assertEquals(list.getString(R.string.gesture_create_invalid_toast), ShadowToast.getTextOfLatestToast());
        // Clearing first means the next save judges only the FORWARD stroke, drawn with factor
        // 0.9f; it is refused with the is_simple toast rather than the invalid one.
        edit.findViewById(R.id.gesture_clear).performClick();
        Strokes.draw((GestureOverlayView) edit.findViewById(R.id.gestures_overlay), 0.9f, Strokes.FORWARD);
        edit.findViewById(R.id.gesture_save).performClick();
        assertFalse(edit.isFinishing());
        assertEquals(list.getString(R.string.gesture_create_is_simple), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGestureIsEditedLockedUnlockedAndDeleted() {
        GestureSettingActivity list = openList();
        list.urlEditText.setText("http://c.example.com");
        list.findViewById(R.id.add_gesture).performClick();
        drawAndSave(list, Strokes.LIGHTNING);
        // Edit: a tap on an unlocked gesture opens the editor with it.
        list.onItemClick(null, null, 0, 0);
        // The item tap started the editor for result too, so the same helper replaces the
        // LIGHTNING stroke with STAR and returns it.
        drawAndSave(list, Strokes.STAR);
        assertEquals(list.getString(R.string.gesture_edit_ok_toast), ShadowToast.getTextOfLatestToast());
        // Lock from the long-press menu: 2131361834 registers the name in "GesturePreference".
        new GestureItemMenuListener(list, new int[] {2131361834}, 0).onItemSelected(0);
        // Once locked, the name counts as taken.
        assertFalse(GestureManager.isNameAvailable("http://c.example.com"));
        assertTrue(list.getSharedPreferences("GesturePreference", 0).contains("http://c.example.com"));
        // A tap on a locked gesture asks to unlock it.
        list.onItemClick(null, null, 0, 0);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        // Runs what the confirmation posted to the main looper before availability is checked
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(GestureManager.isNameAvailable("http://c.example.com"));
        // Index 0 is the gesture created above, since new gestures are listed first.
        list.deleteGesture(0);
        // GestureLibrary.getGestures gives null for a name with no entry, so this proves the
        // deletion was saved.
        assertNull(savedLibrary().getGestures("http://c.example.com"));
        assertFalse(names(list).contains("http://c.example.com"));
    }

    @Test
    public void aPerformedGestureRunsItsActionOnTheMainScreen() {
        // Toolbar item 32 opens the gesture input screen.
        browser.onItemSelected(MenuIcon.get(32));
        // The input screen was started for result, so its outcome must later be handed back to the
        // browser by hand.
        Intent intent = shadowOf(browser).getNextStartedActivityForResult().intent;
        GestureInputActivity input = Robolectric.buildActivity(GestureInputActivity.class, intent).setup().get();
        // STAR matches no stored gesture here, so the screen stays open and shows the no-match
        // toast.
        Strokes.draw((GestureOverlayView) input.findViewById(R.id.gestures_overlay), 1f, Strokes.STAR);
        assertFalse(input.isFinishing());
        assertEquals(input.getString(R.string.no_match_gesture), ShadowToast.getTextOfLatestToast());
        // NEW_TAB drawn with factor 0.8f is accepted: the input screen finishes, and once its
        // result is forwarded the browser shows the new-tab toast.
        Strokes.draw((GestureOverlayView) input.findViewById(R.id.gestures_overlay), 0.8f, Strokes.NEW_TAB);
        assertTrue(input.isFinishing());
        shadowOf(browser).receiveResult(intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        assertEquals(browser.getString(R.string.gesture_new_tab), ShadowToast.getTextOfLatestToast());
    }
}
