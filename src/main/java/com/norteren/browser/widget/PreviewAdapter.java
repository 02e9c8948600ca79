/*
 * Binds each tab in the tab manager's list to a gallery item with a thumbnail, a label and a close
 * button. A cached bitmap is shown at once. On a miss, the default image is shown and a
 * ThumbnailLoadTask starts; the task stores its result and calls notifyDataSetChanged, so getView
 * runs again and finds the bitmap.
 */
package com.norteren.browser.widget;

import android.graphics.Bitmap;
import android.graphics.Picture;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norteren.browser.R;
import com.norteren.browser.page.BrowserTab;

import java.lang.ref.SoftReference;

public final class PreviewAdapter extends BaseAdapter {
	final PagePreviewPopup popup;
	private LayoutInflater inflater;

	public PreviewAdapter(PagePreviewPopup pagepreviewpopup) {
		super();
		popup = pagepreviewpopup;
		inflater = LayoutInflater.from(pagepreviewpopup.context);
	}

	@Override
	public final int getCount() {
		// Reads the live tab list on each call, so the count follows tabs closed elsewhere.
		return popup.tabManager.getTabs().size();
	}

	@Override
	public final Object getItem(int position) {
		return popup.tabManager.getTabs().get(position);
	}

	@Override
	public final long getItemId(int position) {
		return (long) position;
	}

	@Override
	public final View getView(int index, View view, ViewGroup viewgroup) {
		PreviewViewHolder holder;
		// A new row's views are looked up once and kept in a PreviewViewHolder stored as the row's
		// tag; every row shares one close listener.
		if (view == null) {
			view = inflater.inflate(R.layout.preview_item, null);
			// new holder
			holder = new PreviewViewHolder(popup);
			ViewGroup group = (ViewGroup) view;
			// 视图
			holder.thumbnailView = (ImageView) group
					.findViewById(R.id.thumbnail);
			holder.closeView = (ImageView) group.findViewById(R.id.close_button);
			holder.closeView.setOnClickListener(popup.thumbnailCloseListener);
			holder.titleView = (TextView) group.findViewById(R.id.thumbnail_text);
			holder.closeView.setOnTouchListener(new CloseImageTouchListener(this));//选中X
			view.setTag(holder);
		} else {
			// convertView !=null 说明已经初始化过了
			holder = (PreviewViewHolder) view.getTag();
		}
		BrowserTab browsertab = (BrowserTab) getItem(index);
		// The label is the URL, falling back to the title when the URL is null or empty.
		String title = browsertab.getUrl();
		if (title == null || title.length() == 0)
			title = browsertab.getTitle();
		popup.measureThumbnail(browsertab);
		holder.thumbnailView.setLayoutParams(new LinearLayout.LayoutParams(
				PagePreviewPopup.previewWidth, PagePreviewPopup.previewHeight));//缩略视图的宽高
		Bitmap map = null;

		// 从缓存中取缩略图
		Integer value = Integer.valueOf(popup.tabManager.getTabs().indexOf(
				browsertab));
		// A soft reference already cleared by the system is removed here and treated as a miss.
		if (popup.thumbnailCache.containsKey(value)) {
			SoftReference softreference = (SoftReference) popup.thumbnailCache
					.get(value);
			if (softreference.get() != null)
				map = (Bitmap) softreference.get();
			else
				popup.thumbnailCache.remove(value);
		}
		// 有缓存直接显示，否则显示默认图并异步生成缩略图
		if (map != null)
			holder.thumbnailView.setImageBitmap(map);
		else {
			holder.thumbnailView.setImageDrawable(popup.context
					.getResources().getDrawable(R.drawable.thumb_def));
			// A shown tab is captured as a picture now. A hidden one passes no picture, so the
			// task draws the tab's view after loading.
			if (browsertab.isShown())
				new ThumbnailLoadTask(popup, browsertab)
						.execute(new Picture[] { browsertab.getWebView()
								.capturePicture() });
			else
				new ThumbnailLoadTask(popup, browsertab).execute(new Picture[0]);
		}
		holder.titleView.setText(title);
		// The current tab gets a different background from the others.
		if (popup.tabManager.getCurrentTab() != browsertab)
			holder.thumbnailView
					.setBackgroundDrawable(popup.context
							.getResources()
							.getDrawable(R.drawable.thumb_bg1));
		else
			holder.thumbnailView
					.setBackgroundDrawable(popup.context
							.getResources()
							.getDrawable(R.drawable.thumb_press));
		// ThumbnailCloseListener reads this position tag to know which tab to close.
		holder.closeView.setTag(Integer.valueOf(index));
		popup.updateNavigation();
		holder.closeView.setVisibility(View.VISIBLE);
		return view;
	}
}
