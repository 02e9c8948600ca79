/*
 * Applies the result of an asynchronous image load to one item layout, but only while the URL
 * still matches the item's current image, so a late result for an earlier URL is dropped. A failed
 * load shows the loading drawable; a successful one shows the bitmap centered to fit.
 */
package com.norteren.browser.widget;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;
import com.norteren.browser.R;
import com.norteren.webimage.ImageObserver;

final class CascadeItemImageCallback implements ImageObserver {
	final CascadeItemLayout layout;

	CascadeItemImageCallback(CascadeItemLayout layout) {
		this.layout = layout;
	}

	public final void onLoadFailed(String s) {
		Log.e("DownFailed!", s);
		// A null URL would throw here, since equals is called on it.
		if (s.equals(layout.item.getCurImgUrl())) {
			layout.imageView.setImageDrawable(layout.getResources().getDrawable(R.drawable.jk_appbox_item_loading));
		}
	}

	public final void onLoadSucceeded(String s, Bitmap bitmap) {
		if (s.equals(layout.item.getCurImgUrl())) {
			layout.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			CascadeItemLayout.showImage(layout, bitmap, layout.imageOptions);
		}
	}
}
