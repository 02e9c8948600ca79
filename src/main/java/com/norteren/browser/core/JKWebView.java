/*
 * A WebView that applies the user's browser preferences, hides and shows the activity's toolbar as
 * the page scrolls, and switches pinch zoom on or off per touch. It can also route page loads
 * through a readability service. Optional WebView methods are looked up by reflection once and
 * kept in static fields that every instance shares. A method that is not found leaves its field
 * null, and the matching call then does nothing. The view must be created with a JKBrowserActivity
 * as its context.
 */
package com.norteren.browser.core;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.norteren.browser.JKBrowserActivity;
import com.norteren.browser.R;
import com.norteren.browser.util.DimensionUtils;
import com.norteren.browser.util.FileUtils;
import com.norteren.browser.util.ProxyHelper;
import com.norteren.mobile.controller.ControllerManager;
import com.norteren.mobile.preferences.MainPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class JKWebView extends WebView {

	private static final String TAG = "CustomWebView";

	/**
	 * Set at construction and on every pauseWebView call, whether or not the reflective pause
	 * succeeded.
	 */
	private long lastPauseTime = 0;

	private boolean textSelecting = false;
	private String lastUrl;

	/**
	 * Static, so the reflective lookups in the constructor run only for the first instance, and
	 * later instances reuse the results.
	 */
	private static boolean methodsLoaded = false;
	private static Method onPauseMethod = null;
	private static Method onResumeMethod = null;
	private static Method setFindIsUpMethod = null;
	private static Method notifyFindDismissedMethod = null;
	private boolean pendingLoad = false;

	private boolean readabilityEnabled = false;
	/**
	 * Script text read once and shared by all instances; each load replaces the placeholder in a
	 * new copy, so the cached text keeps it.
	 */
	private static String scriptSource = null;
	private boolean closed = false;
	/**
	 * Records whether the toolbar is in its shown position; onScrollChanged flips it only at the
	 * two scroll thresholds.
	 */
	private boolean toolbarVisible = true;
	private FrameLayout toolbar;
	private RelativeLayout.LayoutParams toolbarParams;
	private int toolbarHeight;
	private List items = new ArrayList();
	private static Method getSelectionMethod;
	private static int selectionCount;

	// 通过反射取得隐藏的 getSelection 方法
	static {
		// If the lookup fails, the stack trace is printed and getSelectionMethod stays null.
		try {
			getSelectionMethod = WebView.class.getDeclaredMethod("getSelection");
			getSelectionMethod.setAccessible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		selectionCount = 0;
	}
	
	/**
	 * Handler's no-argument constructor binds to the current thread's Looper, so a view must be
	 * created on a thread that has one, such as the UI thread.
	 */
	Handler handler = new WebViewHandler(this);
	
	@SuppressWarnings("unchecked")
	public JKWebView(Context context) {
		super(context);
		applyPreferences();

		if (!methodsLoaded) {
			try {
				onPauseMethod = WebView.class.getMethod("onPause");
				onResumeMethod = WebView.class.getMethod("onResume");
			} catch (SecurityException e) {
				Log.e(TAG, "loadMethods(): " + e.getMessage());
				onPauseMethod = null;
				onResumeMethod = null;
			} catch (NoSuchMethodException e) {
				Log.e(TAG, "loadMethods(): " + e.getMessage());
				onPauseMethod = null;
				onResumeMethod = null;
			}
			// Looked up in a separate try, so missing find methods do not clear the pause and
			// resume methods found above.
			try {
				setFindIsUpMethod = WebView.class.getMethod("setFindIsUp",
						Boolean.TYPE);
				notifyFindDismissedMethod = WebView.class
						.getMethod("notifyFindDialogDismissed");
			} catch (SecurityException e) {
				Log.e(TAG, "loadMethods(): " + e.getMessage());
				setFindIsUpMethod = null;
				notifyFindDismissedMethod = null;
			} catch (NoSuchMethodException e) {
				Log.e(TAG, "loadMethods(): " + e.getMessage());
				setFindIsUpMethod = null;
				notifyFindDismissedMethod = null;
			}
			// Set even when the lookups failed, so a missing method is not searched for again.
			methodsLoaded = true;

		}

		lastPauseTime = System.currentTimeMillis();
		// The context is cast to JKBrowserActivity, so any other context throws
		// ClassCastException. The frame's layout params must be RelativeLayout.LayoutParams for
		// the next cast.
		toolbar = ((JKBrowserActivity) getContext()).getContentFrame();

		toolbarParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
		// Serves as both the scroll threshold and the negative top margin in onScrollChanged.
		toolbarHeight = DimensionUtils.convertDimension(getContext(), context
					.getResources().getDimension(R.dimen.toolbar_height));
	}

	/**
	 * Applies the user's browser preferences to this view: when it is made, and to every open tab
	 * when a preference changes.
	 */
	public final void applyPreferences() {
		WebSettings webSettings = getSettings();
		MainPreferences settings = ControllerManager.getSettingManager().getPreferences();
		webSettings.setJavaScriptEnabled(settings.isJavaScriptEnabled());
		webSettings.setLoadsImagesAutomatically(settings.isImageEnabled());
		webSettings.setUseWideViewPort(settings.isWideViewportEnabled());
		// This later call wins, so the wide viewport is on whatever the preference says.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(settings.isFullscreenEnabled());
		webSettings.setSaveFormData(settings.isFormDataEnabled());
		webSettings.setSavePassword(settings.isPasswordEnabled());
		webSettings.setDefaultZoom(settings.getDefaultZoomLevel());
		webSettings.setUserAgentString(settings.getUserAgent());
		webSettings.setSupportMultipleWindows(true);

		webSettings.setGeolocationEnabled(settings.isGpsEnabled());
		// Pages that declare no charset are decoded as GBK.
		webSettings.setDefaultTextEncodingName("GBK");
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		CookieManager.getInstance().setAcceptCookie(settings.isCookiesEnabled());
		webSettings.setPluginsEnabled(settings.isPluginsEnabled());
		webSettings.setPluginState(settings.getFlashPluginState());
		webSettings.setSupportZoom(true);

		// Proxy errors are swallowed, so the settings below are still applied.
		try {
			if (settings.isProxyEnabled()) {
				ProxyHelper
						.setProxy(getContext(), settings.getProxyAddress(), settings.getProxyPort());
			} else {
				ProxyHelper.clearProxy(getContext());
			}

		} catch (Exception e) {

		}
		webSettings.setSupportMultipleWindows(true);
		setLongClickable(true);

		setScrollbarFadingEnabled(true);
		setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		setDrawingCacheEnabled(true);

		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		// 设置WebView支持缩放
		webSettings.setSupportZoom(true);
		// Built-in zoom controls start off; onTouchEvent turns them on only while more than one
		// pointer is down.
		webSettings.setBuiltInZoomControls(false);
		setKeepScreenOn(settings.isKeepScreenOn());
	}

	/**
	 * Calls WebView.onPause through the method found by reflection; invocation errors are logged,
	 * not thrown.
	 */
	public final void pauseWebView() {
		if (onPauseMethod != null)
			try {
				onPauseMethod.invoke(this);
			} catch (IllegalArgumentException e) {
				Log.e(TAG, "doOnPause(): " + e.getMessage());
			} catch (IllegalAccessException e) {
				Log.e(TAG, "doOnPause(): " + e.getMessage());
			} catch (InvocationTargetException e) {
				Log.e(TAG, "doOnPause(): " + e.getMessage());
			}
		lastPauseTime = System.currentTimeMillis();
	}

	/**
	 * Resumes through the method found by reflection and leaves lastPauseTime unchanged.
	 */
	public final void resumeWebView() {
		if (onResumeMethod != null)
			try {
				onResumeMethod.invoke(this);
			} catch (IllegalArgumentException e) {
				Log.e(TAG, "doOnResume(): " + e.getMessage());
			} catch (IllegalAccessException e) {
				Log.e(TAG, "doOnResume(): " + e.getMessage());
			} catch (InvocationTargetException e) {
				Log.e(TAG, "doOnResume(): " + e.getMessage());
			}
	}

	/**
	 * The script text goes to loadUrl. Unless it starts with javascript:, the override records it
	 * as lastUrl and may wrap it for readability.
	 */
	public final void loadJudgingTrue() {
		if (scriptSource == null)
			scriptSource = FileUtils
					.readRawText(getContext());
		// Every occurrence of the placeholder becomes true; loadJudgingFalse does the same with
		// false.
		String js = scriptSource.replace("judeging", "true");
		loadUrl(js);
	}

	@Override
	protected int computeVerticalScrollOffset() {
		return super.computeVerticalScrollOffset();
	}

	public final void loadJudgingFalse() {
		if (scriptSource == null)
			scriptSource = FileUtils
					.readRawText(getContext());
		String js = scriptSource.replace("judeging", "false");
		loadUrl(js);
	}

	public boolean isClosed() {
		return closed;
	}

	@Override
	public void loadUrl(String url) {
		// JavaScript URLs skip both steps, so lastUrl holds the last non-script address requested.
		if (url != null && !url.startsWith("javascript:")) {
			// 记住上次加载的url
			lastUrl = url;
			if (readabilityEnabled && url != null
					&& !url.startsWith("http://reader.example/readability/"))
				url = String
						.format("http://reader.example/readability/?url=%s", Uri.encode(url));
		}

		// A null url reaches the superclass unchanged.
		super.loadUrl(url);
	}


	// 滚动超过工具栏高度时隐藏工具栏，回到顶部时再显示
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Between 0 and toolbarHeight nothing changes. With a height of 48, the toolbar hides once
		// t reaches 49, stays hidden when scrolling back to 10, and reappears only at 0 or less.
		super.onScrollChanged(l, t, oldl, oldt);
		
		if(!toolbarVisible && t <= 0){
			toolbarParams.topMargin = 0;
			toolbar.setLayoutParams(toolbarParams);
			Animation animation = AnimationUtils.loadAnimation(getContext(),
					android.R.anim.fade_in);
			toolbar.setAnimation(animation);
			toolbarVisible = true;
			// The tag on overlay_content_frame holds the current top margin, 0 here and
			// -toolbarHeight when hidden, for code that reads it.
			setTag(R.id.overlay_content_frame, 0);
		}else if(toolbarVisible && t > toolbarHeight){
			toolbarParams.topMargin = -toolbarHeight;
			Animation animation = AnimationUtils.loadAnimation(getContext(),
					android.R.anim.fade_out);
			toolbar.setAnimation(animation);
			toolbar.setLayoutParams(toolbarParams);
			toolbarVisible = false;
			setTag(R.id.overlay_content_frame, -toolbarHeight);
		}
	}

	// 重写触摸事件，在手指按下和收起的时候，设置可以进行缩放
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// getAction keeps the pointer-index bits, so the numbered POINTER constants match a second
		// or third finger going down or up.
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN ||
				action == MotionEvent.ACTION_POINTER_DOWN ||
				action == MotionEvent.ACTION_POINTER_DOWN ||
				action == MotionEvent.ACTION_POINTER_2_DOWN ||
				action == MotionEvent.ACTION_POINTER_3_DOWN) {
			// While text selection is on, each press tries selectText, then emulateShiftHeld, then
			// a synthetic key event, moving to the next step whenever a lookup or call throws.
			if (textSelecting) {
				textSelecting = true;
				try {
					Method selectText = WebView.class.getMethod("selectText");
					selectText.invoke(this);
				} catch (Exception e) {
					try {
						Method requestSelectionUpdate = WebView.class.getMethod("emulateShiftHeld");
						requestSelectionUpdate.invoke(this);
					} catch (Exception e2) {
						KeyEvent keyEvent = new KeyEvent(0, 0, 0, 59, 0, 0);
						keyEvent.dispatch(JKWebView.this);
					}
				}

			}
			// Two or more pointers turn built-in zoom on for a pinch; a single pointer turns it
			// off.
			if (event.getPointerCount() > 1) {
				getSettings().setBuiltInZoomControls(true);
				getSettings().setSupportZoom(true);
				return super.onTouchEvent(event);

			} else {
				getSettings().setBuiltInZoomControls(false);
				getSettings().setSupportZoom(false);
				return super.onTouchEvent(event);
			}
		} else if (action == MotionEvent.ACTION_UP ||
				action == MotionEvent.ACTION_POINTER_UP ||
				action == MotionEvent.ACTION_POINTER_UP ||
				action == MotionEvent.ACTION_POINTER_2_UP ||
				action == MotionEvent.ACTION_POINTER_3_UP) {
			// Lifting a listed pointer turns zoom off again; other actions, such as moves, leave
			// the settings as they are.
			getSettings().setBuiltInZoomControls(false);
			getSettings().setSupportZoom(false);
		}
		return super.onTouchEvent(event);
	}
	
	
}
