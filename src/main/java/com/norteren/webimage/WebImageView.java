/*
 * An image view that shows a placeholder, asks ImageLoader for its URL, then shows the bitmap or
 * an error drawable. It passes itself as the observer, and the state field records progress using
 * the codes listed below.
 */
package com.norteren.webimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class WebImageView extends ImageView implements ImageObserver {

	public WebImageView(Context context, AttributeSet attrs) {
		super(context, attrs);		
	}

	public WebImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// image state
	// 0 init
	// 1 downloading
	// 2 error
	// 3 loaded
	private String url = "";
	private Drawable placeholder = null;
	private Drawable errorDrawable = null;
	private boolean autoLoad = true;
	/**
	 * setPlaceholder shows the new placeholder only while this is 0.
	 */
	private int state = 0;

	// 设置占位图
	public final void setPlaceholder(Drawable placeholderDrawable) {
		this.placeholder = placeholderDrawable;
		if (state == 0) {
			setImageDrawable(this.placeholder);
		}
	}
	
	@Override
	public final void onLoadFailed(String args) {
		// Callbacks for a URL the view no longer holds are ignored, since a newer setUrl may have
		// replaced it while the older load was pending.
		if (args.equals(url)) {
			state = 2;
			setImageDrawable(errorDrawable);
		}
	}

	@Override
	public final void onLoadSucceeded(String args, Bitmap bitmap) {
		if (args.equals(url)) {
			state = 3;
			setImageBitmap(bitmap);
		}
	}
	
	public final void setUrl(String strUrl) {
		// A repeated URL is ignored, so a rebind does not restart the load. Null is stored as the
		// empty string, which shows the placeholder and starts no load.
		if (this.url.equals(strUrl)) {
			return;
		}
		this.state = 0;
		this.url = strUrl;
		if (this.url == null){
			this.url = "";
		}
		setImageDrawable(placeholder);
		if (autoLoad && !this.url.equals("")) {
			reload();
		}
	}
	
	private void reload() {
		if (this.url == null || this.url.equals("")) {
			throw new RuntimeException("Imageurl is Empty");
		}
		this.state = 1;
		ImageLoader.getInstance(getContext()).load(url, this);
	}
}
