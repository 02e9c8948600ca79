/*
 * Robolectric tests that launch the browser, open a page and then fire the WebView's client and
 * chrome callbacks, long-press menus, menu items, keys and sensor events. Each test checks the
 * dialog, intent, setting or tab state that results. Small handler subclasses record what the
 * browser answers, since Robolectric gives no real network side. ShadowAuthWebView adds a
 * per-application credential store so the HTTP authentication test can see credentials reused.
 * atPage, longPress and shake package the common setup steps.
 */
package com.norteren.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.http.SslError;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.norteren.browser.content.MenuIcon;
import com.norteren.browser.core.JKWebView;
import com.norteren.browser.page.BrowserTab;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Page dialogs, long-press menus and browsing modes, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class PageEventsTest {

    /** What the page's JavaScript call gets back. */
    static final class Answer implements JsResult.ResultReceiver {
        /**
         * Stays null until the page's result is completed. Then it holds true when confirmed and
         * false when cancelled.
         */
        Boolean confirmed;
        String text;

        /**
         * Called by JsResult when confirm or cancel is invoked. A prompt also carries the typed
         * text.
         */
        @Override
        public void onJsResultComplete(JsResult result) {
            confirmed = result.getResult();
            if (result instanceof JsPromptResult) text = ((JsPromptResult) result).getStringResult();
        }
    }

    /**
     * Launches the browser and opens one page titled Page in it.
     */
    static JKBrowserActivity atPage(String url) {
        JKBrowserActivity a = Browser.launch(null);
        Browser.open(a, url, "Page");
        return a;
    }

    @Test
    public void javaScriptAlertConfirmAndPromptAnswerThePage() {
        JKBrowserActivity a = atPage("http://js.example/");
        WebView wv = Browser.webView(a);

        Answer alert = new Answer();
        // The alert's message must reach the dialog, and its positive button must confirm the
        // JsResult.
        Browser.chrome(wv).onJsAlert(wv, "http://js.example/", "Hello", new JsResult(alert));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Hello", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Browser.idle(0);
        assertTrue(alert.confirmed);

        // Kept as a variable so its shadow can report the cancel.
        JsResult confirm = new JsResult(new Answer());
        Browser.chrome(wv).onJsConfirm(wv, "http://js.example/", "Sure?", confirm);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sure?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Browser.idle(0);
        // The negative button is expected to cancel, not confirm.
        assertTrue(shadowOf(confirm).wasCancelled());

        Answer prompt = new Answer();
        // The default value anon is expected to prefill the prompt's input field.
        Browser.chrome(wv).onJsPrompt(wv, "http://js.example/", "Name?", "anon", new JsPromptResult(prompt));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Name?", ((TextView) dialog.findViewById(R.id.JavaScriptPromptMessage)).getText().toString());
        EditText input = (EditText) dialog.findViewById(R.id.JavaScriptPromptInput);
        assertEquals("anon", input.getText().toString());
        input.setText("Ann");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Browser.idle(0);
        assertTrue(prompt.confirmed);
        assertEquals("Ann", prompt.text);
    }

    /**
     * Records what the browser does with an authentication request: the credentials it proceeds
     * with, or a cancel.
     */
    static final class AuthHandler extends HttpAuthHandler {
        String user, password;
        boolean cancelled;

        /**
         * Returning true lets the browser answer from stored credentials instead of asking.
         */
        @Override public boolean useHttpAuthUsernamePassword() { return true; }
        @Override public void proceed(String u, String p) { user = u; password = p; }
        @Override public void cancel() { cancelled = true; }
    }

    /**
     * A phone's WebView keeps the HTTP credentials it is given in the app's WebView database, for
     * every later request of the app; Robolectric's keeps none.
     */
    @Implements(WebView.class)
    public static class ShadowAuthWebView extends ShadowWebView {
        /**
         * Static, so every WebView of the app shares one credential map, keyed by host and realm.
         */
        private static final Map<String, String[]> stored = new HashMap<>();
        /**
         * The application the map belongs to.
         */
        private static Object app;

        private static Map<String, String[]> database() {
            // Robolectric builds a new application for each test, so a changed application empties
            // the map and no credentials carry over between tests.
            if (app != RuntimeEnvironment.getApplication()) {
                stored.clear();
                app = RuntimeEnvironment.getApplication();
            }
            return stored;
        }

        @Implementation
        protected void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
            // Key example: host auth.example and realm Members give auth.example/Members.
            database().put(host + "/" + realm, new String[] {username, password});
        }

        @Implementation
        protected String[] getHttpAuthUsernamePassword(String host, String realm) {
            return database().get(host + "/" + realm);
        }
    }

    @Test
    @Config(shadows = ShadowAuthWebView.class)
    public void httpAuthenticationAsksStoresWhatOkGivesAndUsesItOrCancels() {
        JKBrowserActivity a = atPage("http://auth.example/");
        WebView wv = Browser.webView(a);
        AuthHandler ok = new AuthHandler();
        // No credentials are stored yet, so the browser must ask through a dialog.
        Browser.client(wv).onReceivedHttpAuthRequest(wv, ok, "auth.example", "Members");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.username_edit)).setText("ann");
        ((EditText) dialog.findViewById(R.id.password_edit)).setText("secret");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Browser.idle(0);
        assertEquals("ann", ok.user);
        assertEquals("secret", ok.password);

        // The same host and realm again: the stored credentials answer, no dialog asks.
        AuthHandler again = new AuthHandler();
        Browser.client(wv).onReceivedHttpAuthRequest(wv, again, "auth.example", "Members");
        // The latest dialog is still the first one, so the second request was answered without
        // asking.
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("ann", again.user);
        assertEquals("secret", again.password);

        AuthHandler no = new AuthHandler();
        Browser.client(wv).onReceivedHttpAuthRequest(wv, no, "auth.example", "Staff");
        // A different realm has no stored entry, so a new dialog appears.
        assertFalse(dialog == ShadowAlertDialog.getLatestAlertDialog());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Browser.idle(0);
        assertTrue(no.cancelled);
    }

    /**
     * proceeded stays null until the browser proceeds (true) or cancels (false).
     */
    static final class SslHandler extends SslErrorHandler {
        Boolean proceeded;
        @Override public void proceed() { proceeded = true; }
        @Override public void cancel() { proceeded = false; }
    }

    @Test
    public void sslErrorListsTheReasonsThenProceedsOrCancels() {
        JKBrowserActivity a = atPage("https://tls.example/");
        WebView wv = Browser.webView(a);
        // Untrusted and expired flags are set. The ID mismatch flag is left unset to check that
        // only present reasons are listed.
        SslError error = new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, "https://tls.example/");
        error.addError(SslError.SSL_EXPIRED);
        SslHandler handler = new SslHandler();
        Browser.client(wv).onReceivedSslError(wv, handler, error);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message.contains(a.getString(R.string.Commons_SslUntrusted)));
        assertTrue(message.contains(a.getString(R.string.Commons_SslExpired)));
        // Reasons absent from the error must not appear in the message.
        assertFalse(message.contains(a.getString(R.string.Commons_SslIDMismatch)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Browser.idle(0);
        assertTrue(handler.proceeded);
    }

    /** Long-presses a link of the given hit type and picks the popup item at position. */
    static void longPress(JKBrowserActivity a, int type, String extra, int position) {
        JKWebView wv = Browser.webView(a);
        // Sets what the shadow WebView reports as under the finger.
        shadowOf(wv).setHitTestResult(ShadowWebView.createHitTestResult(type, extra));
        // Builds a context menu as a long press would. The browser is expected to show its own
        // popup list instead.
        wv.createContextMenu(new ContextMenuBuilder(a));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView().findViewById(R.id.context_menu_list);
        // Item indexes depend on the hit type: for a link, 0 opens here, 1 in a new tab, 2 in a
        // background tab, and 4 shares.
        items.performItemClick(null, position, position);
        Browser.idle(0);
    }

    @Test
    public void linkImageAndMailMenusOpenCopyShareAndMail() {
        JKBrowserActivity a = atPage("http://menu.example/");
        String link = "http://link.example/";
        longPress(a, WebView.HitTestResult.SRC_ANCHOR_TYPE, link, 0);
        assertEquals(link, shadowOf(Browser.webView(a)).getLastLoadedUrl());
        // Opening a link in the current tab adds no tab.
        assertEquals(1, a.tabManager.getTabs().size());

        longPress(a, WebView.HitTestResult.SRC_ANCHOR_TYPE, link, 1);
        assertEquals(2, a.tabManager.getTabs().size());
        // The new foreground tab becomes current and shows the link.
        assertEquals(link, a.tabManager.getCurrentUrl());

        BrowserTab current = a.tabManager.getCurrentTab();
        longPress(a, WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://bg.example/", 2);
        assertEquals(3, a.tabManager.getTabs().size());
        // A background tab is added without changing the current tab.
        assertEquals(current, a.tabManager.getCurrentTab());

        // Item 1 of the image menu copies the image URL and shows a toast.
        longPress(a, WebView.HitTestResult.IMAGE_TYPE, "http://img.example/a.png", 1);
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://img.example/a.png", clip.getText().toString());
        assertEquals(a.getString(R.string.copy_toast_msg), ShadowToast.getTextOfLatestToast());

        longPress(a, WebView.HitTestResult.SRC_ANCHOR_TYPE, link, 4);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The chooser wraps the sending intent as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));

        // Item 0 of the mail menu composes a message whose recipient array holds just the address.
        longPress(a, WebView.HitTestResult.EMAIL_TYPE, "ann@mail.example", 0);
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("[ann@mail.example]", java.util.Arrays.toString(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        assertEquals("message/rfc822", mail.getType());
    }

    @Test
    public void nightModeIsStoredAndInjectedIntoEveryTabAndEveryLoad() {
        JKBrowserActivity a = atPage("http://night.example/");
        // Adds a second tab, at index 1, so the change can be checked on a tab that is not shown.
        a.tabManager.onStateChanged(null, true, true);
        JKWebView background = ((BrowserTab) a.tabManager.getTabs().get(1)).getWebView();
        // Menu entry 8 is expected to store the nightmode preference and run a javascript: URL in
        // each open tab.
        a.onMenuItemSelected(MenuIcon.get(8));
        assertTrue(android.preference.PreferenceManager.getDefaultSharedPreferences(a).getBoolean("nightmode", false));
        JKWebView wv = Browser.webView(a);
        assertTrue(shadowOf(wv).getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadowOf(wv).getLastLoadedUrl().contains("var on = true"));
        assertTrue(shadowOf(background).getLastLoadedUrl().contains("var on = true"));

        // A later load in the same tab is expected to run the script again.
        Browser.open(a, "http://night2.example/", "Night");
        assertTrue(shadowOf(wv).getLastLoadedUrl().contains("var on = true"));
    }

    @Test
    public void noImagesBlocksNetworkImagesOnEveryTab() {
        JKBrowserActivity a = atPage("http://img.example/");
        // A second tab, so the setting can be checked on more than one WebView.
        a.tabManager.onStateChanged("http://img2.example/", true, true);
        a.onMenuItemSelected(MenuIcon.get(21));
        for (Object tab : a.tabManager.getTabs()) {
            assertTrue(((BrowserTab) tab).getWebView().getSettings().getBlockNetworkImage());
        }
        // Selecting the same entry again turns blocking off.
        a.onMenuItemSelected(MenuIcon.get(21));
        assertFalse(Browser.webView(a).getSettings().getBlockNetworkImage());
    }

    @Test
    public void textSizeDialogSetsTheSizeOnAllOpenTabs() {
        JKBrowserActivity a = atPage("http://text.example/");
        a.tabManager.onStateChanged("http://text2.example/", true, true);
        a.onMenuItemSelected(MenuIcon.get(22));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.list);
        // Five text sizes are offered.
        assertEquals(5, list.getAdapter().getCount());
        View row = list.getAdapter().getView(4, null, list);
        ((RadioButton) ((android.view.ViewGroup) row).getChildAt(1)).setChecked(true);
        dialog.findViewById(R.id.confirm_btn).performClick();
        for (Object tab : a.tabManager.getTabs()) {
            assertEquals(WebSettings.TextSize.LARGEST,
                    ((BrowserTab) tab).getWebView().getSettings().getTextSize());
        }
    }

    @Test
    public void outsideSchemesVideoLinksAndFullScreenVideo() {
        JKBrowserActivity a = atPage("http://video.example/");
        WebView wv = Browser.webView(a);
        // A scheme the WebView cannot load returns true and goes to the system as a VIEW intent.
        assertTrue(Browser.client(wv).shouldOverrideUrlLoading(wv, "rtsp://media.example/live"));
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("rtsp://media.example/live", view.getDataString());

        // An ordinary page returns false so the WebView loads it itself.
        assertFalse(Browser.client(wv).shouldOverrideUrlLoading(wv, "http://video.example/page.html"));
        // A video link, recognized even with a query string, is handled by asking through a
        // three-item dialog.
        assertTrue(Browser.client(wv).shouldOverrideUrlLoading(wv, "http://video.example/clip.mp4?x=1"));
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, choice.getListView().getAdapter().getCount());
        // Item 1 is expected to load the video in the WebView itself.
        shadowOf(choice).clickOnItem(1);
        assertEquals("http://video.example/clip.mp4?x=1", shadowOf(wv).getLastLoadedUrl());

        View video = new View(a);
        // The callback is empty because hiding the custom view is checked through its layer.
        Browser.chrome(wv).onShowCustomView(video, () -> { });
        // The browser wraps the video in a layer added to the window's decor view.
        View layer = (View) video.getParent();
        assertEquals(a.getWindow().getDecorView(), layer.getParent());
        // Back is expected to take the layer off the decor view again.
        a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals(null, layer.getParent());
    }

    @Test
    public void volumeKeysScrollSwitchTabsOrMoveInHistoryAsSet() {
        JKBrowserActivity a = atPage("http://vol1.example/");
        Browser.open(a, "http://vol2.example/", "Two");
        com.norteren.mobile.preferences.MainPreferences prefs =
                com.norteren.mobile.controller.ControllerManager.getSettingManager().getPreferences();
        // Both events are key releases, matching the onKeyUp calls below.
        android.view.KeyEvent down = new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_VOLUME_DOWN);
        android.view.KeyEvent up = new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_VOLUME_UP);

        // MOVE goes back in the tab's history with volume down and forward with volume up.
        prefs.setVolumeKeyAction("MOVE");
        assertTrue(a.onKeyUp(android.view.KeyEvent.KEYCODE_VOLUME_DOWN, down));
        assertEquals("http://vol1.example/", a.tabManager.getCurrentUrl());
        a.onKeyUp(android.view.KeyEvent.KEYCODE_VOLUME_UP, up);
        assertEquals("http://vol2.example/", a.tabManager.getCurrentUrl());

        prefs.setVolumeKeyAction("SWITCH");
        // Opens a second tab for SWITCH to move between. Volume down goes to tab 0 and volume up
        // to tab 1.
        a.tabManager.onStateChanged("http://vol3.example/", false, true);
        assertTrue(a.onKeyUp(android.view.KeyEvent.KEYCODE_VOLUME_DOWN, down));
        assertEquals(a.tabManager.getTabs().get(0), a.tabManager.getCurrentTab());
        a.onKeyUp(android.view.KeyEvent.KEYCODE_VOLUME_UP, up);
        assertEquals(a.tabManager.getTabs().get(1), a.tabManager.getCurrentTab());

        prefs.setVolumeKeyAction("SCROLL");
        // SCROLL still consumes the key but leaves the current tab as it is.
        assertTrue(a.onKeyUp(android.view.KeyEvent.KEYCODE_VOLUME_DOWN, down));
        assertEquals(a.tabManager.getTabs().get(1), a.tabManager.getCurrentTab());

        prefs.setVolumeKeyAction("DEFAULT");
        // DEFAULT returns false, leaving the key to the system.
        assertFalse(a.onKeyUp(android.view.KeyEvent.KEYCODE_VOLUME_DOWN, down));
    }

    @Test
    public void exitDialogClearsWhatIsTickedAndFinishes() {
        JKBrowserActivity a = atPage("http://exit.example/");
        // Menu entry 23 is expected to open the quit dialog with its boxes.
        a.onMenuItemSelected(MenuIcon.get(23));
        Dialog quit = ShadowDialog.getLatestDialog();
        android.widget.CheckBox history = (android.widget.CheckBox) quit.findViewById(2131230928);
        android.widget.CheckBox cache = (android.widget.CheckBox) quit.findViewById(2131230847);
        // Ticking both boxes is expected to clear this page from history and store the
        // cache-clearing choice.
        history.setChecked(true);
        cache.setChecked(true);
        quit.findViewById(R.id.confirm_btn).performClick();
        assertTrue(a.isFinishing());
        assertFalse(BrowsingTest.historyHas("http://exit.example/"));
        com.norteren.mobile.preferences.MainPreferences prefs =
                com.norteren.mobile.controller.ControllerManager.getSettingManager().getPreferences();
        // The box is read back when the activity is destroyed, and at the next exit dialog.
        assertTrue(prefs.isClearCache());
    }

    @Test
    public void fullScreenHidesTheToolbarShowsItOnDemandAndIsRestoredAtStart() {
        JKBrowserActivity a = Browser.launch(null);
        com.norteren.mobile.preferences.MainPreferences prefs =
                com.norteren.mobile.controller.ControllerManager.getSettingManager().getPreferences();
        // Menu entry 10 is expected to hide the toolbar and store the full-screen preference.
        a.onMenuItemSelected(MenuIcon.get(10));
        assertEquals(View.GONE, a.toolbar.getVisibility());
        assertTrue(prefs.isFullscreen());

        // The right edge brings back the toolbar with the menu; Back returns to full screen.
        a.findViewById(2131230837).performClick();
        assertEquals(View.VISIBLE, a.toolbar.getVisibility());
        assertTrue(a.menuPane.isMenuVisible());
        a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, a.toolbar.getVisibility());
        assertFalse(a.menuPane.isMenuVisible());

        // A fresh launch reads the stored preference back and starts in full screen.
        JKBrowserActivity again = Browser.launch(null);
        assertEquals(View.GONE, again.toolbar.getVisibility());
        again.findViewById(2131230837).performClick();
        // The same entry again leaves full screen and clears the preference.
        again.onMenuItemSelected(MenuIcon.get(10));
        assertEquals(View.VISIBLE, again.toolbar.getVisibility());
        assertFalse(prefs.isFullscreen());
    }

    /** What a shake sends: one reading of about 3 g, above the 2.5 g the browser asks for. */
    public static void shake(Sensor accelerometer) {
        // Moves the clock on two seconds before each reading, so successive shakes are spaced
        // apart in time.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        // Worked magnitude: sqrt(28² + 6² + 9.8²) ≈ 30.3 m/s², about 3.09 g.
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                        .setValues(new float[] {28f, 6f, 9.8f}).build());
        Browser.idle(0);
    }

    @Test
    public void withShakingOnAShakeWhileATextFieldHasFocusStartsVoiceSearch() {
        // A phone (the app turns shaking off on the emulator) with an accelerometer.
        Context app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowTelephonyManager phone =
                shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setDeviceId("356938041234567");
        phone.setNetworkOperatorName("Carrier");
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        JKBrowserActivity a = Browser.launch(null);
        // Ticked while the app runs.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.shaking), true).commit();

        // No text field has focus yet, so a shake must not start voice search.
        shake(accelerometer);
        assertEquals(null, shadowOf(a).getNextStartedActivityForResult());

        EditText field = new EditText(a);
        ((android.view.ViewGroup) a.findViewById(android.R.id.content)).addView(field);
        // The field must take focus for the shake to apply to it.
        assertTrue(field.requestFocus());
        // Robolectric's activity reports as focused only the view it is told of.
        shadowOf(a).setCurrentFocus(a.getWindow().getDecorView().findFocus());
        shake(accelerometer);
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", asked.intent.getAction());
        // Voice search is expected to be started for a result with request code 3.
        assertEquals(3, asked.requestCode);

        // After a voice search, the next shake starts another.
        shadowOf(a).receiveResult(asked.intent, android.app.Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("android.speech.extra.RESULTS", new java.util.ArrayList<String>()));
        // Delivering an empty result list must not stop later shakes from starting voice search
        // again.
        shake(accelerometer);
        assertEquals(3, shadowOf(a).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void voiceSearchAsksTheRecognizerAndSearchesThePickedPhrase() {
        JKBrowserActivity a = Browser.launch(null);
        // Menu entry 31 is expected to start speech recognition for a result.
        a.onItemSelected(MenuIcon.get(31));
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", asked.intent.getAction());
        java.util.ArrayList<String> heard = new java.util.ArrayList<String>(java.util.Arrays.asList("weather", "news"));
        shadowOf(a).receiveResult(asked.intent, android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", heard));
        Dialog list = ShadowDialog.getLatestDialog();
        ListView phrases = (ListView) list.findViewById(R.id.list);
        // Each heard phrase becomes a row in the dialog that lists them.
        assertEquals(2, phrases.getAdapter().getCount());
        // Picking row 1 chooses news.
        phrases.performItemClick(null, 1, 1);
        // The expected URL puts the phrase in place of %s in the first search engine's pattern.
        String engine = a.getResources().getStringArray(R.array.search_engine_entries)[0];
        assertEquals(engine.replace("%s", "news"), shadowOf(Browser.webView(a)).getLastLoadedUrl());
    }
}
