/*
 * Full-screen popup that shows each open tab as a thumbnail in a gallery, with a page counter and
 * two buttons. It registers with the tab manager and with each added tab. Title changes then
 * refresh the adapter, and captured pictures start a new ThumbnailLoadTask. Thumbnails sit in
 * thumbnailCache under the tab's list index; ThumbnailLoadTask fills the cache and PreviewAdapter
 * reads it. show() builds the views on its first call only, and once they exist dismiss() defers
 * the real close by 100 ms.
 */
package com.norteren.browser.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norteren.browser.R;
import com.norteren.browser.content.MenuIcon;
import com.norteren.browser.page.BrowserTab;
import com.norteren.browser.page.TabEventListener;
import com.norteren.browser.page.TabManager;
import com.norteren.browser.page.TabManagerListener;
import com.norteren.browser.util.DimensionUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class PagePreviewPopup extends PopupWindow implements
		TabEventListener, TabManagerListener {
	Context context;
	Gallery gallery;
	/**
	 * Keys are tab positions in the tab manager's list. Values are soft references, so the system
	 * may reclaim a bitmap under memory pressure; a cleared reference counts as a miss.
	 */
	HashMap thumbnailCache = new HashMap<Integer, SoftReference<Bitmap>>();
	TextView clearButton;
	TextView doneButton;
	TextView pageCounter;
	/**
	 * Thumbnail size is static, so it is shared by all popups; a height of zero means it has not
	 * been measured yet.
	 */
	static int previewWidth = 0;
	static int previewHeight = 0;
	PreviewAdapter adapter;
	TabManager tabManager = null;
	private View.OnClickListener buttonListener = new PreviewButtonClickListener(this);
	private AdapterView.OnItemClickListener itemListener = new GalleryItemClickListener(this);
	View.OnClickListener thumbnailCloseListener = new ThumbnailCloseListener(
			this);

	public PagePreviewPopup(Context context, TabManager tabManager) {
		super(context);
		this.tabManager = tabManager;
		this.context = context;
		setBackgroundDrawable(new ColorDrawable(0));
		// Registering here means tab add and remove events reach this popup from construction on,
		// even before show().
		this.tabManager.addListener(this);
	}

	@Override
	public void onProgressChanged(int progress) {
	}

	@Override
	public void onProgressChanged(BrowserTab tab, int progress) {
	}

	@Override
	public void onTabFocused(BrowserTab tab) {
	}

	@Override
	public void onTabSelected(BrowserTab tab) {
	}

	@Override
	public void onPageStarted(TabManager manager) {
	}

	@Override
	public void onNavigationChanged() {
	}

	@Override
	public void onNavigationChanged(BrowserTab tab) {
	}

	@Override
	public void onTitleChanged(String title) {
	}

	/**
	 * Item titles are bound by the adapter, so a title change simply rebinds the gallery; before
	 * show() creates the adapter nothing happens.
	 */
	@Override
	public void onTitleChanged(BrowserTab tab, String title) {
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	@Override
	public void onUrlChanged(TabManager manager, String url) {
	}

	@Override
	public void onUrlChanged(BrowserTab tab, String url) {
	}

	@Override
	public void onFavIconChanged(BitmapDrawable icon) {
	}

	@Override
	public void onFavIconChanged(BrowserTab tab, BitmapDrawable icon) {
	}

	@Override
	public void onFavIconReceived(BitmapDrawable icon) {
	}

	/**
	 * Passes 7 and (tab count + 1) * 5 to MenuIcon.setState; for example, 2 tabs in the list give
	 * 15. It then subscribes to the new tab.
	 */
	@Override
	public void onTabAdded(TabManager tab, BrowserTab tab1) {
		int tabCounter = tab.getTabs().size();
		tabCounter++;
		MenuIcon.setState(7, tabCounter * 5);
		tab1.addListener(this);
	}

	/**
	 * Drops the tab's cached thumbnail by its list index; an absent tab gives -1, which matches no
	 * entry. It then passes 7 and count * 5 to MenuIcon.setState and unsubscribes from the tab.
	 */
	@Override
	public void onTabRemoving(TabManager tab, BrowserTab tab1) {
		recycleThumbnail(tab.getTabs().indexOf(tab1));
		int count = tab.getTabs().size();
		MenuIcon.setState(7, count * 5);
		tab1.removeListener(this);
	}

	/**
	 * The old thumbnail is dropped first, and a new one is built only while the popup shows.
	 * Without a picture, ThumbnailLoadTask falls back to drawing the tab's view.
	 */
	@Override
	public void onPictureCaptured(BrowserTab tab, Picture picture) {
		// 回收
		recycleThumbnail(tabManager.getTabs().indexOf(tab));
		if (isShowing() && picture != null)
			new ThumbnailLoadTask(this, tab).execute(picture);
		else if (isShowing() && picture == null)
			new ThumbnailLoadTask(this, tab).execute();
	}

	/**
	 * Computes only while previewHeight is still 0. Width is 28% of the screen width, and height
	 * keeps that tab view's aspect ratio. For example, a 1080-wide screen gives 302, and a
	 * 1080x1920 view gives 536.
	 */
	void measureThumbnail(BrowserTab tab) {
		if (previewHeight == 0) {
			View view = tab.getView();
			float ratioWidth = DimensionUtils.getScreenWidth(context) * 0.28F;
			previewWidth = (int) ratioWidth;
			float ratioHeight = (float) view.getHeight() / view.getWidth();
			previewHeight = (int) (ratioHeight * previewWidth);
		}
	}

	/**
	 * Removes the cache entry for a list index; a missing index leaves the cache unchanged.
	 */
	void recycleThumbnail(int index) {
		SoftReference<Bitmap> ref = (SoftReference<Bitmap>) thumbnailCache
				.get(index);
		if (ref != null) {
			thumbnailCache.remove(index);
			Bitmap bitmap = ref.get();
			if (bitmap != null) {
				bitmap.isRecycled();
			}
		}
	}

	/**
	 * Once the gallery exists, the close is posted 100 ms later through PopupDismissRunnable;
	 * before the first show() it closes at once.
	 */
	@Override
	public void dismiss() {
		if (gallery != null)
			gallery.postDelayed(new PopupDismissRunnable(this), 100L);
		else
			super.dismiss();
	}

	void dismissWithoutDelay() {
		super.dismiss();
	}

	/**
	 * 更新按钮
	 */
	final boolean updateNavigation() {
		// Returns true when there is at most one tab; then the done button and counter are hidden.
		boolean rtn = false;
		if (adapter.getCount() > 1) {
			doneButton.setVisibility(View.VISIBLE);
			pageCounter.setVisibility(View.VISIBLE);
		} else {
			doneButton.setVisibility(View.INVISIBLE);
			rtn = true;
			pageCounter.setVisibility(View.INVISIBLE);
		}
		return rtn;
	}

	/**
	 * 展示
	 */
	public final void show() {
		// Views, listeners and the adapter are created once; later calls reuse them and only
		// refresh contents.
		if (gallery == null) {
			View content = LayoutInflater.from(context).inflate(
					R.layout.preview_popup, null);
			// 成为事件源
			content.setClickable(true);
			content.setOnClickListener(new PopupDismissListener(this));// 所有的点击事件都将会消去
			Resources res = context.getResources();

			gallery = (Gallery) content.findViewById(R.id.thumb_list);
			gallery.setUnselectedAlpha(0.9F);

			// 清除按钮
			clearButton = (TextView) content.findViewById(R.id.clear_button);
			int textColor = res.getColor(R.color.preview_text);
			clearButton.setBackgroundDrawable(res
					.getDrawable(R.drawable.preview_button_bg));
			clearButton.setTextColor(textColor);

			// 完成按钮
			doneButton = (TextView) content.findViewById(R.id.done_button);
			doneButton.setBackgroundDrawable(res
					.getDrawable(R.drawable.preview_button_bg));
			doneButton.setTextColor(textColor);

			pageCounter = (TextView) content.findViewById(R.id.page_counter);
			pageCounter.setTextColor(textColor);

			clearButton.setOnClickListener(buttonListener);
			doneButton.setOnClickListener(buttonListener);

			adapter = new PreviewAdapter(this);
			gallery.setAdapter(adapter);

			setContentView(content);
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		}

		// 通知变化
		adapter.notifyDataSetChanged();

		// 更新页数，页数=下标+1
		if (adapter.getCount() > 0)
			pageCounter.setText((new StringBuilder())// 当前位置 / 所有的数目
					.append(1 + gallery.getSelectedItemPosition()).append("/")
					.append(adapter.getCount()).toString());
		else
			// 如果为0，就隐藏页数部分
			pageCounter.setVisibility(View.INVISIBLE);
		// Listeners are set on every show, after the adapter is attached, so the selection
		// callback keeps the counter current.
		gallery.setOnItemClickListener(itemListener);// 点击选择
		// 指定位置被选中的事件
		gallery.setOnItemSelectedListener(new GallerySelectListener(this));
		// 更新按钮
		updateNavigation();
		// 在最外层视图的底部居中显示
		showAtLocation(((Activity) context).getWindow().getDecorView(),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// 得到焦点
		setFocusable(true);
	}

	@Override
	public final void onTabFocused2(BrowserTab tab1) {
	}

}
