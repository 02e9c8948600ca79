package com.norteren.browser.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norteren.browser.R;
import com.norteren.browser.bookmark.AppItem;
import com.norteren.webimage.ImageLoader;

/**
 * One app box tile: the item's current image above its current title. The tile is the item's tag,
 * so a refreshed item can find its tile.
 */
public final class CascadeItemLayout extends LinearLayout {
	private static CascadeItemLayout selected = null;

	AppItem item;
	ImageView imageView;
	/** Largest image height, in pixels; taller images are cropped to it. */
	int imageOptions;
	private TextView titleView;
	private final CascadeItemImageCallback imageCallback = new CascadeItemImageCallback(this);
	private String shownImageUrl = null;

	public CascadeItemLayout(Context context, AppItem item, int width) {
		super(context);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.jk_cascade_item, this, true);
		imageView = (ImageView) findViewById(R.id.cascade_item_image);
		titleView = (TextView) findViewById(R.id.cascade_item_title);
		imageOptions = width * 2;
		setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
		this.item = item;
		item.setTag(this);
		refresh();
	}

	public final AppItem getItem() {
		return item;
	}

	/**
	 * Shows the item's current title (its name until one is known) and loads its current image.
	 */
	public final void refresh() {
		String title = item.getCurTitle();
		titleView.setText(title != null && title.length() > 0 ? title : item.getItemName());
		String url = item.getCurImgUrl();
		if (url == null || url.length() == 0) {
			shownImageUrl = null;
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.jk_appbox_item_loading));
		} else if (!url.equals(shownImageUrl)) {
			shownImageUrl = url;
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.jk_appbox_item_loading));
			ImageLoader.getInstance(getContext()).load(url, imageCallback);
		}
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		if (pressed) {
			selected = this;
		}
	}

	/**
	 * Takes the highlight off the tile last pressed.
	 */
	public static void resetSelection() {
		if (selected != null) {
			selected.setPressed(false);
			selected = null;
		}
	}

	/**
	 * Shows the bitmap at the tile's width, keeping its proportions, at most maxHeight high.
	 */
	static void showImage(CascadeItemLayout layout, Bitmap bitmap, int maxHeight) {
		ViewGroup.LayoutParams lp = layout.imageView.getLayoutParams();
		int width = layout.getLayoutParams() != null ? layout.getLayoutParams().width : bitmap.getWidth();
		if (lp != null && width > 0 && bitmap.getWidth() > 0) {
			lp.height = Math.min(maxHeight, bitmap.getHeight() * width / bitmap.getWidth());
			layout.imageView.setLayoutParams(lp);
		}
		layout.imageView.setImageBitmap(bitmap);
	}
}
