/*
 * Runs the browser's main screen. onCreate shows a themed or splash background, starts a
 * StartupRunnable thread, registers receivers and preference listeners, inflates the browser
 * layout into contentView, and posts an InitRunnable 300 ms later. setupViews binds the layout's
 * widgets back onto this activity's fields. Taps on the toolbar, the menu pane, shake events, keys
 * and results from the voice and gesture activities all end in calls on tabManager or in opening
 * other activities. tabManager and the view fields are filled in after onCreate returns, so
 * several callbacks check them for null first.
 */
package com.norteren.browser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebIconDatabase;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.norteren.browser.api.NetworkReceiver;
import com.norteren.browser.api.ThemeDrawableLoader;
import com.norteren.browser.content.MenuIcon;
import com.norteren.browser.content.NavLogoController;
import com.norteren.browser.content.UrlCollector;
import com.norteren.browser.core.BrowserEvent;
import com.norteren.browser.core.EventBus;
import com.norteren.browser.core.JKWebView;
import com.norteren.browser.download.DownloadManager;
import com.norteren.browser.gesture.GestureInputActivity;
import com.norteren.browser.gesture.GestureSettingActivity;
import com.norteren.browser.gesture.NamedGesture;
import com.norteren.browser.gesture.PredefinedGestures;
import com.norteren.browser.page.TabManager;
import com.norteren.browser.util.AppSetup;
import com.norteren.browser.util.NetUtils;
import com.norteren.browser.util.UrlUtils;
import com.norteren.browser.widget.CustomDialog;
import com.norteren.browser.widget.MenuActionListener;
import com.norteren.browser.widget.MenuCallback;
import com.norteren.browser.widget.MenuPane;
import com.norteren.browser.widget.PagePreviewPopup;
import com.norteren.browser.widget.StorageUsageView;
import com.norteren.browser.widget.Toolbar;
import com.norteren.browser.widget.ToolbarItemSelectedListener;
import com.norteren.mobile.controller.ControllerManager;
import com.norteren.mobile.shake.OnShakeListener;
import com.norteren.mobile.shake.ShakeDetector;
import com.norteren.mobile.shake.ShakeProfile;
import com.umeng.fb.UMFeedbackService;

import java.io.File;
import java.util.ArrayList;

public class JKBrowserActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnCreateContextMenuListener, View.OnTouchListener, MenuActionListener, MenuCallback, ToolbarItemSelectedListener, OnShakeListener {
    private static final int[] REQUEST_CODES = {
            101
    };
    /**
     * Switches the browser between its normal and collapsed (full-screen) view modes; the menu,
     * menu-pane hiding and back key all go through it.
     */
    ViewStateController viewModeController = new ViewStateController(this, (byte) 0);

    /**
     * True while a speech-recognition activity is open, so a shake cannot start a second one;
     * onActivityResult clears it for request code 3.
     */
    private boolean speechActive = false;
    private String shareText = "";
    /**
     * Set in onStart when the activity was launched by an ACTION_VIEW intent with data; the back
     * key then sends the task to the background instead of showing the exit dialog.
     */
    private boolean launchedFromView = false;
    /**
     * Until markBrowserReady sets this, onKeyDown consumes every key without acting on it.
     */
    boolean browserReady = false;
    boolean firstStart = true;

    /**
     * Inflated in onCreate before InitRunnable is posted; setupViews, setBackground and
     * getContentFrame look up child views through it.
     */
    View contentView;

    private ThemeDrawableLoader skinManager;

    ViewGroup contentGroup;
    ProgressBar progressBar;
    Toolbar toolbar;
    View browserContainer;
    MenuPane menuPane;
    StorageUsageView moreMenu;
    NavLogoController navigationBar;
    private UrlCollector toolbarManager;
    TabManager tabManager;
    View overlayContainer;
    private NetworkReceiver networkReceiver;
    private IntentFilter networkFilter;
    /**
     * Baseline counters that onSaveInstanceState stores under "recvbytebeg" and "sendbytebeg".
     */
    long recvBytesBegin;
    long sendBytesBegin;
    private ShakeDetector shakeDetector;

    private CustomDialog popupMenu;
    PagePreviewPopup dialog;

    ExtensionDialog extensionDialog;

    com.norteren.browser.content.MenuActionListener navigationListener = new ToolbarActionListener(this);
    /**
     * Runs the delayed InitRunnable that onCreate posts.
     */
    private Handler handler = new MessageHandler(this);
    /**
     * Registered in onCreate for the OPEN_URL_BACKGROUND broadcast and unregistered in onDestroy.
     */
    OpenUrlReceiver urlReceiver = new OpenUrlReceiver(this);

    // Binds the views of the inflated browser layout to this activity.
    static void setupViews(JKBrowserActivity activity, View view) {
        // The toolbar background comes from the inflated view passed in, using the current skin's
        // resources.
        view.findViewById(R.id.toolbar).setBackgroundDrawable(activity.getSkinResources().getDrawable(R.drawable.jk_home_bg));
        activity.overlayContainer = view.findViewById(R.id.overlay_content_frame);
        activity.navigationBar = new NavLogoController(activity.overlayContainer);
        activity.navigationBar.setMenuListener(activity.navigationListener);
        // The toolbar, menu pane and fulllayout are found through the activity's window, so the
        // layout must already be set as the content view; the progress bar and web container below
        // come from contentView instead.
        activity.toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        activity.toolbar.setItemSelectedListener(activity);
        activity.toolbar.setOnPageChangeListener(activity);
        activity.menuPane = (MenuPane) activity.findViewById(R.id.menupane);
        activity.menuPane.setPanelCallback(activity);
        // navigationBar is created above, so it exists when it receives the progress bar.
        activity.progressBar = (ProgressBar) activity.contentView.findViewById(R.id.progressbar);
        activity.navigationBar.setProgressBar(activity.progressBar);
        activity.contentGroup = (ViewGroup) activity.contentView.findViewById(R.id.webcontainer);
        activity.browserContainer = activity.findViewById(R.id.fulllayout);
        activity.browserContainer.findViewById(R.id.fullrightview).setOnClickListener(new ClickListener(activity));
    }

    /**
     * Shows the exit dialog: a StorageUsageView built from the clear-history and clear-cache
     * preferences, inside a centered CustomDialog whose confirm button runs menuClickListener.
     */
    private void showMenu(){

        boolean isPrivateWindow;
        boolean isFullscreen;
        isPrivateWindow = ControllerManager.getSettingManager().getPreferences().isClearHistory();
        isFullscreen = ControllerManager.getSettingManager().getPreferences().isClearCache();
        moreMenu = new StorageUsageView(this, isPrivateWindow, isFullscreen);

        popupMenu = new CustomDialog(this);
        popupMenu.showCentered();
        popupMenu.setCustomContent(moreMenu);
        popupMenu.setConfirmListener(menuClickListener);
        popupMenu.setWindowBackground(R.color.transparent);
    }

    private void startVoiceSearch() {
        speechActive = true;
        Intent speechIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        speechIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        speechIntent.putExtra("android.speech.extra.PROMPT", getString(R.string.search_voiceTitle));

        // startActivityForResult throws when no app handles the recognize-speech action; the catch
        // shows the "speech not supported" dialog instead.
        try {
            startActivityForResult(speechIntent, 3);
        } catch (Exception e) {
            new AlertDialog.Builder(this).setMessage(getString(R.string.search_MSG_speechNotSupport)).setPositiveButton(getString(R.string.confirm), new UpdateClickListener(this)).setNegativeButton(R.string.cancel, null).show();
        }
    }

    // Opens the favicon database in the app's private "icons" directory.
    static void openIconDatabase(JKBrowserActivity activity) {
        // Mode 0 is MODE_PRIVATE; getDir creates the directory when it is missing.
        File dir = activity.getDir("icons", 0);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        WebIconDatabase.getInstance().open(dir.getPath());
    }

    /**
     * Sets the flag that lets onKeyDown act on keys; always returns true.
     */
    static boolean markBrowserReady(JKBrowserActivity activity) {
        activity.browserReady = true;
        return true;
    }

    /**
     * Reapplies the toolbar background from the current skin, for example after the skin changes.
     */
    @Override
    public final void setBackground() {
        contentView.findViewById(R.id.toolbar).setBackgroundDrawable(getSkinResources().getDrawable(R.drawable.jk_home_bg));
    }

    @Override
    public final void onItemSelected(MenuIcon item) {
        // Toolbar ids: 1 home, 11 back or stop, 12 forward, 7 tab previews, 99 menu pane toggle,
        // 31 voice search, 32 gesture input; other ids do nothing.
        switch (item.id) {
            case 1:
                NetUtils.trackEvent("menu_home");
                menuPane.hide();
                tabManager.onStateChanged(null, false, false);
                break;
            case 11:
                Logger.logDebug("tab onMENU_BACKWARD:" + MenuIcon.get(11).getLevel());
                // The back icon doubles as the stop button: at level 15 a tap stops loading, at
                // any other level it goes back one step.
                if (MenuIcon.get(11).getLevel() == 15) {
                    Logger.logDebug("tab onStop:");
                    NetUtils.trackEvent("webview_stopclick");
                    tabManager.stopLoading();
                } else {
                    Logger.logDebug("tab onBack:");
                    NetUtils.trackEvent("menu_backclick");
                    tabManager.goBackOrForward(-1);
                }
                break;
            case 12:
                NetUtils.trackEvent("menu_forwardclick");
                tabManager.goBackOrForward(1);
                break;
            case 7:
                NetUtils.trackEvent("menu_tabclick");
                dialog.show();
                menuPane.hide();
                break;
            case 99:
                if (menuPane.isMenuVisible()) {
                    menuPane.hide();
                } else {
                    menuPane.show();
                }
                break;
            case 31:
                startVoiceSearch();
                break;
            case 32:
                // Request code 4 brings the recognized gesture back into onActivityResult.
                startActivityForResult(new Intent(this, GestureInputActivity.class), 4);
                break;
        }
    }

    @Override
    public final void onMenuAction(MenuIcon item, int position) {
        // The extension dialog is built once and kept in extensionDialog; once it exists, each
        // selection toggles it between shown and dismissed.
        switch (item.id) {
            case 154:
                if (extensionDialog == null) {
                    extensionDialog = new ExtensionDialog(this,
                            ControllerManager.getExtensionManager().getEnabledExtensions(),
                            new AlertDialog.Builder(this));
                } else {
                    if (extensionDialog != null && extensionDialog.isShowing()) {
                        extensionDialog.dismiss();
                    } else {
                        extensionDialog.show();
                    }
                }
                break;
            case 138:
                shareFullLink(shareText);
                break;
        }
    }

    /**
     * Sends the text as a plain-text ACTION_SEND intent for any app that accepts it.
     */
    private void shareFullLink(String body) {
        Intent shareLink = new Intent("android.intent.action.SEND", null);
        shareLink.addCategory("android.intent.category.DEFAULT");
        shareLink.setType("text/plain");
        shareLink.putExtra("android.intent.extra.TEXT", body);
        startActivity(shareLink);
    }

    /**
     * Opens the search screen with the current page's URL as the query and voice input off.
     */
    public final void openSearch() {
        String string = tabManager.getCurrentUrl();
        Intent intent = new Intent();
        intent.setClass(this, JKSearchActivity.class);
        intent.putExtra("query", string);
        intent.putExtra("startvoice", false);
        JKBrowserActivity.this.startActivity(intent);
    }

    /**
     * Handles the "more" menu. normalState 15 and state 5 are the two icon levels written back
     * with MenuIcon.setState when privacy mode or image loading is toggled.
     */
    @Override
    public final void onMenuItemSelected(MenuIcon item) {
        int normalState = 15;
        boolean privateMode = true;
        boolean hideImages = false;
        switch (item.id) {
            case 5:
                NetUtils.trackEventWithLabel("menu_morelist", "setting");
            case 6:
                NetUtils.trackEventWithLabel("menu_morelist", "plugin");
            case 27:
                NetUtils.trackEventWithLabel("menu_morelist", "skin");
            case 15:
                NetUtils.trackEventWithLabel("menu_morelist", "gesture");
            case 2:
                NetUtils.trackEventWithLabel("menu_morelist", "bookmark");
            case 3: {
                NetUtils.trackEventWithLabel("menu_morelist", "history");
                // Ids 2, 3, 5, 6, 15 and 27 all end in this block, and the inner switch chooses
                // the screen to open from the item id.
                int itemId = item.id;
                Intent intent = new Intent();
                switch (itemId) {
                    case 2:
                        intent.setClass(this, JKBookmarkAndHistoryActivity.class);
                        break;
                    case 3:
                        intent.setClass(this, JKBookmarkAndHistoryActivity.class);
                        break;
                    case 4:
                        intent.setAction("com.norteren.browser.OPEN_BROWSER_DOWNLOAD_LIST");
                        break;
                    case 5:
                        intent.setClass(this, PreferencesActivity.class);
                        break;
                    case 6:
                        intent.setClass(this, ExtensionActivity.class);
                        break;
                    case 15:
                        intent.setClass(this, GestureSettingActivity.class);
                        break;
                    case 18:
                        intent.setClass(this, JKBrowserActivity.class);
                        break;
                    case 27:
                        intent.setClass(this, SkinActivity.class);
                        break;
                    default:
                        break;
                }
                startActivity(intent);
                break;
            }
            case 4:
                NetUtils.trackEventWithLabel("menu_morelist", "download");
                startActivity(new Intent(this, JKDownloadListActivity.class));
                break;
            case 8:
                NetUtils.trackEventWithLabel("menu_morelist", "night mode");
                this.applyNightMode(!ControllerManager.getSettingManager().getPreferences().isNightMode());
                break;
            case 10:
                NetUtils.trackEventWithLabel("menu_morelist", "fullscreen");
                this.viewModeController.collapse();
                break;
            case 19:
                NetUtils.trackEventWithLabel("menu_morelist", "privacy");
                // privateMode starts true and is cleared when privacy mode is already on, so each
                // selection inverts the setting.
                if (ControllerManager.getSettingManager().getPreferences().isPrivacyMode()) {
                    privateMode = false;
                }
                ControllerManager.getSettingManager().getPreferences().setPrivacyMode(privateMode);
                // Example: turning privacy on stores true, sets icon 19 to 15, and shows the
                // menu_privacy_mode_on hint; turning it off gives 5 and the off hint.
                MenuIcon.setState(19, !privateMode ? 5 : normalState);
                MenuIcon.setText(19, privateMode ? getString(R.string.menu_privacy_mode_off) : getString(R.string.menu_privacy_mode_on));
                Toast.makeText(this, privateMode ? R.string.menu_privacy_mode_on_hint : R.string.menu_privacy_mode_off_hint, Toast.LENGTH_SHORT).show();
                break;
            case 20:
                NetUtils.trackEventWithLabel("menu_morelist", "readibility");
                break;
            case 21:
                NetUtils.trackEventWithLabel("menu_morelist", "image");
                if (ControllerManager.getSettingManager().getPreferences().isImageEnabled()) {
                    hideImages = true;
                }
                MenuIcon.setState(21, hideImages ? 5 : normalState);
                MenuIcon.setText(21, !hideImages ? getString(R.string.menu_image_on)
                        : getString(R.string.menu_image_off));
                ControllerManager.getSettingManager().getPreferences().setImageEnabled(!hideImages);
                break;
            case 22:
                NetUtils.trackEventWithLabel("menu_morelist", "text size");
                tabManager.showTextSizeDialog(this);
                break;
            case 23:
                NetUtils.trackEventWithLabel("menu_morelist", "exit");
                showMenu();
                break;
            case 24:
                NetUtils.trackEventWithLabel("menu_morelist", "update");
                AppSetup.initUmeng((Context) this);
                break;
            case 26:
                NetUtils.trackEventWithLabel("menu_morelist", "feedback");
                UMFeedbackService.openUmengFeedbackSDK(this);
                break;
            case 28:
                NetUtils.trackEventWithLabel("menu_morelist", "extension");
                if (extensionDialog == null) {
                    extensionDialog = new ExtensionDialog(this, ControllerManager.getExtensionManager().getEnabledExtensions(), new AlertDialog.Builder(this));
                } else {
                    if (extensionDialog != null && extensionDialog.isShowing()) {
                        extensionDialog.dismiss();
                    } else {
                        extensionDialog.show();
                    }
                }
                break;
            case 29:
                // A bookmark is added only when the current tab has both a title and a URL.
                if (this.tabManager.getCurrentTab().getTitle() != null && this.tabManager.getCurrentTab().getUrl() != null) {
                    super.addBookmark(this.tabManager.getCurrentTitle(), this.tabManager.getCurrentUrl(), this.tabManager.getCurrentFavicon());
                }
                break;
            case 30:
                startActivity(new Intent(this, JKUserActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Called when the menu pane hides; puts the view mode back to the state it had before.
     */
    @Override
    public final void onMenuHide() {
        this.viewModeController.restore();
    }

    /**
     * Delegates to tabManager, the single place where URLs, null for home, and the new-tab flag
     * are opened.
     */
    @Override
    public final void loadUrl(String url, boolean inBackground, boolean withParam) {
        this.tabManager.onStateChanged(url, inBackground, withParam);
    }

    @Override
    public final void onShake() {
        View focusedView = this.getCurrentFocus();
        // Voice search starts only when no speech request is pending and a text field has focus.
        if (!this.speechActive && focusedView instanceof EditText) {
            this.startVoiceSearch();
        }
    }

    /**
     * Confirm listener for the exit dialog that showMenu builds.
     */
    private View.OnClickListener menuClickListener = new ExitClickListener(this);
    /**
     * Receives the shaking and apply-preferences events registered in onCreate; unregistered in
     * onDestroy.
     */
    private EventBus preferenceListener = new PreferenceEventListener(this);

    /** Starts the shake detector, or stops it: at the start and when the shaking setting changes. */
    final void setShakingEnabled(boolean enabled) {
        // Any running detector is stopped first, so repeated calls never leave two detectors
        // listening.
        if (shakeDetector != null) {
            shakeDetector.stop();
            shakeDetector = null;
        }
        if (enabled) {
            // The profile's step is set to 2.5 before the detector starts reporting to onShake.
            this.shakeDetector = new ShakeDetector(this, new ShakeProfile().withStep(2.5D));
            this.shakeDetector.addListener(this);
        }
    }

    /**
     * Looks up the overlay frame through contentView, so it works only after onCreate has inflated
     * it.
     */
    public final FrameLayout getContentFrame() {
        return (FrameLayout) contentView.findViewById(R.id.overlay_content_frame);
    }

    @Override
    public void finish() {
        super.finish();
    }

    public JKWebView getCurrentWebView() {
        return tabManager.getCurrentTab().getWebView();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String keyCode;
        // Request codes 0 and 2 need no handling here; 3 is voice search and 4 is gesture input.
        if (requestCode == 0 || requestCode == 2) {
            // nothing to do here
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {

                // The recognizer's candidate strings go to showVoiceResults as an array.
                ArrayList results = intent.getStringArrayListExtra("android.speech.extra.RESULTS");
                showVoiceResults(this, (String[]) results.toArray(new String[results.size()]));
            }
            // Cleared whatever the result code, so a cancelled recognition does not block later
            // shake-triggered searches.
            speechActive = false;
        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            // The gesture's key picks the action: a key that is not predefined is opened as a URL,
            // the others map to tab and page commands below.
            NamedGesture gesture = (NamedGesture) intent.getParcelableExtra("com.norteren.GestureRecognizeResult");
            keyCode = gesture.getKey();
            if (!PredefinedGestures.isPredefined(keyCode)) {
                tabManager.onStateChanged(keyCode, false, false);
                NetUtils.showToastText(getString(R.string.gesture_action_open, keyCode));
            } else if (keyCode.equals("NewTab")) {
                NetUtils.trackEventWithLabel("gesture_count", "new tab");
                tabManager.onStateChanged(null, false, true);
                NetUtils.showToastText(getString(R.string.gesture_new_tab));
            } else if (keyCode.equals("Close")) {
                NetUtils.trackEventWithLabel("gesture_count", "close");
                tabManager.closeCurrentTab();
                NetUtils.showToast(R.string.gesture_action_close);
            } else if (keyCode.equals("Forward")) {
                NetUtils.trackEventWithLabel("gesture_count", "forward");
                // Forward and back check the history first and show a "not allowed" toast instead
                // of navigating when there is nowhere to go.
                if (!tabManager.canGoForward()) {
                    NetUtils.showToast(R.string.notallow_forward);
                } else {
                    tabManager.goBackOrForward(1);
                    NetUtils.showToast(R.string.gesture_action_forward);
                }
            } else if (keyCode.equals("Backward")) {
                NetUtils.trackEventWithLabel("gesture_count", "backward");
                if (!tabManager.canGoBack()) {
                    NetUtils.showToast(R.string.notallow_back);
                } else {
                    tabManager.goBackOrForward(-1);
                    NetUtils.showToast(R.string.gesture_action_backward);
                }
            } else if (keyCode.equals("Top")) {
                NetUtils.trackEventWithLabel("gesture_count", "top");
                tabManager.getCurrentTab().scrollToTop(true);
                NetUtils.showToast(R.string.gesture_action_top);
            } else if (keyCode.equals("Bottom")) {
                NetUtils.trackEventWithLabel("gesture_count", "bottom");
                tabManager.getCurrentTab().scrollToBottom(true);
                NetUtils.showToast(R.string.gesture_action_bottom);
            } else if (keyCode.equals("Refresh")) {
                NetUtils.trackEventWithLabel("gesture_count", "refresh");
                tabManager.reloadCurrentTab();
                NetUtils.showToast(R.string.gesture_action_refresh);
            } else if (keyCode.equals("Stop")) {
                NetUtils.trackEventWithLabel("gesture_count", "stop");
                tabManager.stopLoading();
                NetUtils.showToast(R.string.gesture_action_stop);
            } else if (keyCode.equals("http://m.weibo.cn")) {
                tabManager.onStateChanged(gesture.getName(), false, false);
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Steps are ordered: the background first, the startup thread, receivers and listeners, then
     * contentView is inflated before InitRunnable is posted, because setupViews reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        skinManager = new ThemeDrawableLoader(this);
        // The skin's theme drawable is used as the window background when one exists; otherwise
        // the splash drawable is shown until the layout loads.
        Drawable drawable = skinManager.getCurrentThemeDrawable();
        if (drawable != null) {
            this.getWindow().getDecorView().setBackgroundDrawable(drawable);
        }else{
            this.getWindow().getDecorView().setBackgroundDrawable(getResources().getDrawable(R.drawable.splash));
        }
        /**
         * 统计加入，友盟
         */
        com.umeng.a.a_2.a();
        com.umeng.b.a_2.a();
        com.umeng.a.a_2.c(this);

        // StartupRunnable runs on its own thread with the saved state, off the UI thread.
        Thread threadStartup = new Thread(new StartupRunnable(this, savedInstanceState));
        threadStartup.start();
        // The network receiver and filter are only prepared here; onStart registers them and
        // onStop unregisters them.
        networkReceiver = new NetworkReceiver();
        networkFilter = new IntentFilter();
        networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(urlReceiver, new IntentFilter("com.norteren.browser.OPEN_URL_BACKGROUND"));

        // Full screen applies only when the fullscreen preference is on and the top bar is hidden.
        if (ControllerManager.getSettingManager().getPreferences().isFullscreen() && !ControllerManager.getSettingManager().getPreferences().isShowTopBar()) {
            NetUtils.setFullscreen(this, false);
        }
        AppSetup.addShortcut(this);

        // Starts or skips the shake detector from the saved preference; later changes arrive
        // through preferenceListener.
        setShakingEnabled(ControllerManager.getSettingManager().getPreferences().isShakingEnabled());
        EventBus.register(BrowserEvent.onSetShakingEnable, preferenceListener);
        EventBus.register(BrowserEvent.onApplyPreferences, preferenceListener);

        applyNightMode(ControllerManager.getSettingManager().getPreferences().isNightMode());
        this.toolbarManager = new UrlCollector(this);
        this.toolbarManager.uploadPendingUrls();
        AppSetup.addShortcut(this);
        contentView = LayoutInflater.from(this).inflate(R.layout.jk_browser_layout, null);

        handler.postDelayed(new InitRunnable(this), 300);

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
    }

    /**
     * Caches are cleared on exit only when the clear-cache preference is set; tabManager is then
     * destroyed after the controllers and detached from navigationBar.
     */
    @Override
    protected void onDestroy() {
        DownloadManager.unbind();
        WebIconDatabase.getInstance().close();
        if (ControllerManager.getSettingManager().getPreferences().isClearCache()) {
            tabManager.clearCaches();
        }
        if (shakeDetector != null) {
            shakeDetector.stop();
        }
        super.onDestroy();
        ControllerManager.destroyAll();
        tabManager.destroy();
        tabManager.removeListener(navigationBar);
        unregisterReceiver(urlReceiver);
        EventBus.unregister(preferenceListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Keys: 4 back, 24 and 25 volume up and down, 82 menu; anything else goes to the base
        // class.
        if (this.browserReady) {
            switch (keyCode) {
                case 4:
                    // Back is taken by the first applicable step: restore the view mode, hide the
                    // menu pane, dismiss the tab preview, dismiss the extension dialog, handle a
                    // private tab, send a view-launched task to the background, or finally show
                    // the exit dialog.
                    if (viewModeController.tryRestore()) {
                        // already handled
                    } else if (this.menuPane != null && this.menuPane.hideIfVisible()) {
                        // already handled
                    } else if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    } else if (extensionDialog != null && extensionDialog.isShowing()) {
                        extensionDialog.dismiss();
                    } else if (tabManager != null && tabManager.isCurrentTabPrivate()) {
                        if (UrlUtils.isHomePage(this.tabManager.getCurrentUrl())) {
                            navigationBar.reset();
                        } else {
                            navigationBar.setLevel(8);
                        }
                    } else if (this.launchedFromView) {
                        moveTaskToBack(true);
                    } else {
                        showMenu();
                    }
                    break;
                // Volume keys reach the system only with the "DEFAULT" action; otherwise the press
                // is consumed here and acted on in onKeyUp.
                case 24:
                case 25:
                    if (ControllerManager.getSettingManager().getPreferences().getVolumeKeyAction().equals("DEFAULT")) {
                        handled = super.onKeyDown(keyCode, event);
                    }
                    break;
                case 82:
                    viewModeController.toggle();
                    break;
                default:
                    handled = super
                            .onKeyDown(keyCode, event);
                    break;
            }
        }
        return handled;
    }

    /**
     * A long press on back always sends the task to the background, whatever dialog or mode is
     * showing.
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case 4:
                moveTaskToBack(true);
                return true;
            default:
                return super.onKeyLongPress(keyCode, event);
        }
    }

    /**
     * The volume-key action preference decides the effect on release: SCROLL scrolls, SWITCH
     * selects the neighbouring tab, MOVE goes through history; an unknown value falls through to
     * the base class.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case 24:
            case 25:
                String control = ControllerManager.getSettingManager().getPreferences().getVolumeKeyAction();
                if (control.equals("DEFAULT")) {
                    return super.onKeyUp(keyCode, event);
                }
                if (control.equals("SCROLL")) {
                    this.tabManager.scrollPage(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN);
                    return true;
                }
                if (control.equals("SWITCH")) {
                    this.tabManager.selectAdjacent(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN);
                    return true;
                }
                // Volume up moves forward one step (+1) and volume down moves back (-1).
                if (control.equals("MOVE")) {
                    this.tabManager.goBackOrForward(keyCode == KeyEvent.KEYCODE_VOLUME_UP ? 1 : -1);
                    return true;
                }
                break;
            // Key 84 is the search key; its release is consumed with no action.
            case 84:
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // tabManager can still be null before startup completes, so memory is released only once
        // it exists.
        if (this.tabManager != null) {
            this.tabManager.releaseMemory();
        }
    }

    /**
     * A new intent with a URL is opened in the current tab, or in a new one when the "new_tab"
     * extra is true.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (intent.getData() != null) {
            tabManager.onStateChanged(intent.getDataString(), false, intent.getBooleanExtra("new_tab", false));
        }

        // setIntent makes onStart's ACTION_VIEW check see this intent rather than the launching
        // one.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void onPageSelected(int position) {
        // Moving the toolbar pager to page 1 hides the menu pane.
        if (position == 1) {
            menuPane.hide();
        }

    }

    @Override
    public void onPause() {

        if (this.tabManager != null) {
            this.tabManager.getCurrentTab().onPause();
        }
        super.onPause();
    }

    /**
     * The current tab is resumed only when both the manager and a tab exist.
     */
    @Override
    public void onResume() {
        if (this.tabManager != null && this.tabManager.getCurrentTab() != null) {
            this.tabManager.getCurrentTab().onResume();
        }

        if (this.tabManager != null) {
            // The tab icon's level is (tabs + 1) * 5; for example, 2 open tabs give 15.
            MenuIcon.setState(7, (this.tabManager.getTabs().size() + 1) * 5);
        }
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (tabManager != null) {
            // Save the currently visible URL
            outState.putString("EXTRA_SAVED_URL", tabManager.getCurrentUrl());
            // isFirstStart is saved as false so a restored activity is not treated as a first
            // start.
            outState.putBoolean("isFirstStart", false);
            outState.putLong("recvbytebeg", recvBytesBegin);
            outState.putLong("sendbytebeg", sendBytesBegin);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        // launchedFromView is recomputed on every start from the current intent.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction()) && getIntent().getData() != null) {
            this.launchedFromView = true;
        } else {
            this.launchedFromView = false;
        }

        registerReceiver(networkReceiver, networkFilter);
        super.onStart();
    }

    /**
     * Pairs with the registration in onStart, so the network receiver is active only while the
     * activity is started.
     */
    @Override
    public void onStop() {
        unregisterReceiver(networkReceiver);
        super.onStop();
    }

    /**
     * Touches on views using this listener go to the activity's own touch handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
