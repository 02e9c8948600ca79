package com.norteren.browser;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.norteren.browser.listener.ShareListener;
import com.norteren.browser.listener.StateChangeListener;
import com.norteren.browser.skin.SkinDelegate;
import com.norteren.browser.skin.Skinnable;
import com.norteren.browser.sync.SyncFile;
import com.norteren.browser.util.NetUtils;
import com.norteren.browser.widget.CustomDialog;
import com.norteren.mobile.controller.ControllerManager;

/**
 * Base of the app's screens. A URL opened here goes to the browser screen: JKBrowserActivity
 * overrides loadUrl and opens it in a tab; other screens hand it to the browser by intent.
 * A skin change reaches it through setBackground and setActivityBackground.
 */
public abstract class BaseActivity extends FragmentActivity implements StateChangeListener, ShareListener, Skinnable {
	protected View.OnClickListener backClickListener = new FinishClickListener(this);
	private final SkinDelegate skinDelegate = new SkinDelegate(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		skinDelegate.register();
	}

	@Override
	protected void onResume() {
		super.onResume();
		skinDelegate.refreshIfNeeded();
	}

	@Override
	protected void onDestroy() {
		skinDelegate.unregister();
		super.onDestroy();
	}

	/** The resources of the current skin; the skin hooks read their drawables from them. */
	public final Resources getSkinResources() {
		return skinDelegate.getSkinResources();
	}

	@Override
	public void applySkin() {
		setBackground();
		setActivityBackground();
	}

	public final void openUrl(String url, boolean inBackground, boolean newTab) {
		loadUrl(url, inBackground, newTab);
	}

	/**
	 * A background URL goes to the browser's OpenUrlReceiver, any other brings the browser
	 * screen to the front with the URL as a VIEW intent.
	 */
	public void loadUrl(String url, boolean inBackground, boolean newTab) {
		if (inBackground) {
			Intent intent = new Intent("com.norteren.browser.OPEN_URL_BACKGROUND");
			intent.putExtra("open_url", url);
			sendBroadcast(intent);
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.setClass(this, JKBrowserActivity.class);
			intent.putExtra("new_tab", newTab);
			startActivity(intent);
		}
	}

	@Override
	public final void onStateChanged(String url, boolean inBackground, boolean newTab) {
		openUrl(url, inBackground, newTab);
	}

	public final void addBookmark(String title, String url) {
		addBookmark(title, url, null);
	}

	/**
	 * Opens the bookmark editor with a new bookmark for the page; the favicon is not kept.
	 */
	public final void addBookmark(String title, String url, Bitmap favicon) {
		SyncFile bookmark = new SyncFile();
		bookmark.setName(title);
		bookmark.setTitle(title);
		bookmark.setUrl(url);
		Intent intent = new Intent(this, JKEditBookmarkActivity.class);
		intent.putExtra(JKEditBookmarkActivity.extraCreateBookmark, true);
		intent.putExtra(JKEditBookmarkActivity.extraEditBookmark, bookmark);
		startActivity(intent);
	}

	public final void addQuickStart(String title, String url) {
		Intent intent = new Intent(this, JKAddQuickStartActivity.class);
		intent.putExtra(JKAddQuickStartActivity.EXTRA_CREATE_QUICKACCESS_TITLE, title);
		intent.putExtra(JKAddQuickStartActivity.EXTRA_CREATE_QUICKACCESS_URL, url);
		startActivity(intent);
	}

	@Override
	public final void onShareWebSite(String title, String url) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, url);
		startActivity(Intent.createChooser(intent, title));
	}

	public final void copyLink(String title, String url) {
		NetUtils.copyToClipboard(this, url);
	}

	/**
	 * Stores the night mode; each tab follows the preference change.
	 */
	public final void applyNightMode(boolean enabled) {
		ControllerManager.getSettingManager().getPreferences().setNightMode(enabled);
	}

	/**
	 * Lists the recognised phrases; a choice is searched with the first search engine.
	 */
	public final void showVoiceResults(BaseActivity activity, String[] results) {
		CustomDialog popup = new CustomDialog(activity);
		popup.showCentered();
		popup.setContentLayout(R.layout.simple_dialog_list);
		popup.setMessage(activity.getString(R.string.search_voiceTitle));
		popup.hideButtons();
		ListView list = (ListView) popup.findViewById(R.id.list);
		list.setAdapter(new StringArrayAdapter(activity, activity, results));
		list.setOnItemClickListener(new SuggestionClickListener(activity, results, activity, popup));
	}

	public final void handleVoiceResults(BaseActivity activity, String[] results) {
		showVoiceResults(activity, results);
	}

	protected void showTitle(String title) {
		setTitle(title);
	}

	protected final void showTitle(int resId) {
		showTitle(getString(resId));
	}

	protected final void setTitleText(int resId) {
		showTitle(getString(resId));
	}

	protected final void setActivityTitle(int resId) {
		showTitle(getString(resId));
	}

	// Hooks for the skin and for screens that redraw or refresh their content.
	public void setBackground() {
	}

	public void setActivityBackground() {
	}

	public void refreshViews() {
	}

	public void onRefresh() {
	}

	public void onSearchCleared() {
	}

	public void onToolbarEvent() {
	}
}
