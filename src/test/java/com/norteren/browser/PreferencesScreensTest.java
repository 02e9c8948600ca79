/*
 * Drives the browser's settings screens under Robolectric and checks that each choice reaches the
 * shared MainPreferences and, where it applies, the live WebViews, the window flags, cookies, the
 * system proxy properties and stored data. open starts the browser, follows the intent its
 * settings menu started and, given a key, clicks that entry and builds the sub-screen from the
 * intent the click started. click idles the main looper after each tap, so dialogs, toasts and
 * started intents exist before the asserts run. Dialogs are reached through the latest one
 * Robolectric recorded.
 */
package com.norteren.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.norteren.browser.core.JKWebView;
import com.norteren.browser.database.HistoryDao;
import com.norteren.browser.database.HistoryDao2;
import com.norteren.browser.page.BrowserTab;
import com.norteren.mobile.controller.ControllerManager;
import com.norteren.mobile.preferences.MainPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The settings screens: each choice is stored where MainPreferences reads it. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesScreensTest {
    /**
     * Set only by open; JUnit makes a new instance for each test, so it stays null in any test
     * that never calls open and the teardown skips it.
     */
    private ActivityController<JKBrowserActivity> browser;

    @After
    public void closeTheApp() {
        if (browser != null) {
            // Steps back through the lifecycle in Android's order, so the browser's pause, stop
            // and destroy callbacks all run before the next test.
            browser.pause().stop().destroy();
        }
    }

    /** Starts the app, opens the settings from menu item 5 and from there the screen under key (0: none). */
    private <T extends PreferenceActivity> T open(int key, Class<T> screen) {
        browser = AppboxTestSupport.startApp();
        AppboxTestSupport.menu(browser, 5);
        // getNextStartedActivity returns and removes the intent the menu tap started, so the
        // settings page is built with exactly that intent.
        PreferencesActivity main = Robolectric.buildActivity(PreferencesActivity.class,
                shadowOf(browser.get()).getNextStartedActivity()).setup().get();
        if (key == 0) {
            // With key 0 there is no click; cast throws ClassCastException unless screen is
            // PreferencesActivity or a supertype of it.
            return screen.cast(main);
        }
        click(main, key);
        // For example, open(R.string.basic_preferences, PrefsBasicActivity.class) taps the Basic
        // entry and returns the PrefsBasicActivity built from the intent that tap started.
        return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static MainPreferences prefs() {
        return ControllerManager.getSettingManager().getPreferences();
    }

    private static void click(PreferenceActivity activity, int key) {
        // The preference is found by the text of its string resource, and performClick needs the
        // screen so the click reaches the preference's listeners.
        activity.findPreference(activity.getString(key)).performClick(activity.getPreferenceScreen());
        // Runs whatever the click posted to the main looper, such as showing a dialog or starting
        // an activity, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails with a plain assert when no dialog was made, instead of a NullPointerException at
        // the caller's next findViewById.
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void mainScreenOpensSubScreensFeedbackAndClearsCache() throws Exception {
        PreferencesActivity activity = open(0, PreferencesActivity.class);
        int[] keys = { R.string.basic_preferences, R.string.senior_preferences, R.string.private_preferences,
                R.string.download_preferences, R.string.key_feedback };
        Class[] screens = { PrefsBasicActivity.class, PrefsSeniorActivity.class, PrefsPrivateActivity.class,
                PrefsDownloadActivity.class, com.umeng.fb.ConversationListActivity.class };
        // keys and screens are paired by index, so both arrays must keep the same length and
        // order.
        for (int i = 0; i < keys.length; i++) {
            click(activity, keys[i]);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Building each screen from its real intent only checks that it sets up without
            // throwing.
            Robolectric.buildActivity(screens[i], started).setup();
        }
        File cached = new File(activity.getCacheDir(), "page.cache");
        // createNewFile returns false when the file already exists, so this also shows the file is
        // new.
        assertTrue(cached.createNewFile());
        click(activity, R.string.title_clean_cache_preference);
        shownDialog().findViewById(R.id.btn_ok).performClick();
        assertFalse(cached.exists());
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast());
        // Nothing is asserted after this tap; the update check only has to run without throwing.
        click(activity, R.string.key_check_update);
    }

    @Test
    public void basicChoicesAreStoredAndUsed() {
        PrefsBasicActivity activity = open(R.string.basic_preferences, PrefsBasicActivity.class);
        click(activity, R.string.volumeKeyAction);
        Dialog dialog = shownDialog();
        // The first option starts checked and picking the switch-tab option unchecks it, so the
        // buttons behave as one group; the choice is stored only when OK is pressed.
        assertTrue(activity.radioButtons[0].isChecked());
        dialog.findViewById(R.id.radio_switch_tab).performClick();
        assertFalse(activity.radioButtons[0].isChecked());
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("SWITCH", prefs().getVolumeKeyAction());
        assertFalse(dialog.isShowing());

        // Clicked without idling the looper, so the image setting must reach both the preferences
        // and the current WebView during performClick itself.
        activity.findPreference(activity.getString(R.string.imageKey)).performClick(activity.getPreferenceScreen());
        assertFalse(prefs().isImageEnabled());
        assertTrue(browser.get().getCurrentWebView().getSettings().getBlockNetworkImage());
        browser.get().tabManager.onStateChanged(null, false, true);
        click(activity, R.string.imageKey);
        assertTrue(browser.get().getCurrentWebView().getSettings().getLoadsImagesAutomatically());
        assertFalse(browser.get().getCurrentWebView().getSettings().getBlockNetworkImage());
        click(activity, R.string.fullscreenKey);
        assertFalse(browser.get().getCurrentWebView().getSettings().getLoadWithOverviewMode());

        JKBrowserActivity main = browser.get();
        main.viewModeController.setState(1);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, and masking keeps just that bit, so
        // view state 1 sets fullscreen while the top bar option keeps its start value.
        assertEquals(1024, main.getWindow().getAttributes().flags & 1024);
        main.viewModeController.setState(3);
        // Toggling showTopBar while in state 3 changes what state 1 does afterwards: the
        // fullscreen bit then stays clear.
        click(activity, R.string.showTopBar);
        main.viewModeController.setState(1);
        assertEquals(0, main.getWindow().getAttributes().flags & 1024);
    }

    @Test
    public void advancedPluginUserAgentAndSwitchesAreStored() {
        PrefsSeniorActivity activity = open(R.string.senior_preferences, PrefsSeniorActivity.class);
        browser.get().tabManager.onStateChanged(null, false, true);
        click(activity, R.string.pluginState);
        Dialog first = shownDialog();
        assertTrue(activity.radioButtons[1].isChecked());
        first.findViewById(R.id.radio_close).performClick();
        first.findViewById(R.id.btn_ok).performClick();
        assertEquals(WebSettings.PluginState.OFF, prefs().getFlashPluginState());

        click(activity, R.string.userAgentKey);
        Dialog second = shownDialog();
        second.findViewById(R.id.radio_ipad).performClick();
        second.findViewById(R.id.radio_iphone).performClick();
        // Tapping iPad and then iPhone leaves the third button unchecked, so only the last pick in
        // the group holds.
        assertFalse(activity.secondRadioButtons[2].isChecked());
        second.findViewById(R.id.btn_ok).performClick();
        assertTrue(prefs().getUserAgent().contains("iPhone"));

        CheckBoxPreference javaScript = (CheckBoxPreference) activity.findPreference(activity.getString(R.string.enableJavaScriptKey));
        javaScript.performClick(activity.getPreferenceScreen());
        assertFalse(prefs().isJavaScriptEnabled());
        // Binds the checkbox's list row to confirm that the shown title and check mark follow the
        // stored value.
        View row = javaScript.getView(null, activity.getListView());
        assertEquals(javaScript.getTitle(), ((TextView) row.findViewById(android.R.id.title)).getText());
        assertFalse(((Checkable) row.findViewById(android.R.id.checkbox)).isChecked());
        int[] switches = { R.string.enableFormDataKey, R.string.enablePasswordKey, R.string.enableCookieKey,
                R.string.gpsKey, R.string.keepScreenOn };
        // Each key is tapped once, moving each switch from its start value to the off state that
        // the asserts below expect.
        for (int key : switches) {
            click(activity, key);
        }
        ((EditTextPreference) activity.findPreference(activity.getString(R.string.proxyAddressKey))).setText("127.0.0.1");
        ((EditTextPreference) activity.findPreference(activity.getString(R.string.proxyPortKey))).setText("8118");
        // Address and port are set before the switch is turned on, so enabling the proxy finds
        // both values.
        click(activity, R.string.enableProxyKey);
        // Every open tab is checked, not only the current one.
        for (Object tab : browser.get().tabManager.getTabs()) {
            assertFalse(((BrowserTab) tab).getWebView().getSettings().getJavaScriptEnabled());
            assertTrue(((BrowserTab) tab).getWebView().getSettings().getUserAgentString().contains("iPhone"));
        }
        JKWebView view = browser.get().getCurrentWebView();
        WebSettings settings = view.getSettings();
        assertFalse(settings.getSaveFormData());
        assertFalse(settings.getSavePassword());
        // WebSettings has no getter for geolocation, so Robolectric's RoboWebSettings is read
        // directly.
        assertFalse(((org.robolectric.fakes.RoboWebSettings) settings).getGeolocationEnabled());
        assertEquals(WebSettings.PluginState.OFF, settings.getPluginState());
        assertFalse(CookieManager.getInstance().acceptCookie());
        assertFalse(view.getKeepScreenOn());
        assertEquals("127.0.0.1:8118", System.getProperty("http.proxyHost") + ":" + System.getProperty("http.proxyPort"));
        click(activity, R.string.enableProxyKey);
        // A second tap turns the proxy off, and the host property is cleared rather than left
        // holding 127.0.0.1.
        assertEquals(null, System.getProperty("http.proxyHost"));
    }

    @Test
    public void numberFieldsKeepDigitsOnly() {
        // Built straight from its class without the browser, so the browser field stays null.
        PrefsSeniorActivity senior = Robolectric.buildActivity(PrefsSeniorActivity.class).setup().get();
        EditText port = ((EditTextPreference) senior.findPreference(senior.getString(R.string.proxyPortKey))).getEditText();
        port.setText("8a0:8");
        // Only digits are kept: from 8a0:8 the letter and the colon are dropped, leaving 808.
        assertEquals("808", port.getText().toString());

        PrefsDownloadActivity download = Robolectric.buildActivity(PrefsDownloadActivity.class).setup().get();
        click(download, R.string.maxDownload);
        download.limitEdit.setText("x3");
        shownDialog().findViewById(R.id.btn_ok).performClick();
        // From x3 the letter is dropped, and OK stores the number 3.
        assertEquals(3, prefs().getMaxDownload());
    }

    @Test
    public void clearPrivateDataRemovesTheTickedKinds() throws Exception {
        PrefsPrivateActivity activity = open(R.string.private_preferences, PrefsPrivateActivity.class);
        // A visit is written through both history stores, so both the history clear and the
        // most-visited clear have something to remove.
        new HistoryDao().saveVisit("http://news.example/", "News", false);
        new HistoryDao2().recordVisit("http://news.example/", "News");
        File cached = new File(activity.getCacheDir(), "page.cache");
        assertTrue(cached.createNewFile());
        CookieManager.getInstance().setCookie("http://news.example/", "id=1");

        click(activity, R.string.key_PrivacyClear);
        Dialog dialog = shownDialog();
        ((CheckBox) dialog.findViewById(R.id.ck_mostvisited)).setChecked(true);
        // Only the most-visited box is ticked here; the other boxes keep the state the dialog
        // opened with, and the asserts show that history and cache go while the cookie stays.
        dialog.findViewById(R.id.btn_ok).performClick();

        assertEquals(0, new HistoryDao().queryByPeriod(0).getCount());
        assertFalse(cached.exists());
        assertEquals("id=1", CookieManager.getInstance().getCookie("http://news.example/"));
        assertTrue(new HistoryDao2().getMostVisitedSites().isEmpty());
        boolean told = false;
        // Every broadcast sent is scanned and the matches are ORed together, so neither the order
        // nor the number of other broadcasts matters.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            told |= "com.norteren.browser.MostVistedChanged".equals(sent.getAction());
        }
        assertTrue(told);
        assertEquals("Private data cleared", ShadowToast.getTextOfLatestToast());
    }
}
