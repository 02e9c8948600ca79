/*
 * Describes one wanted image: its URL, a target size where -1 means unconstrained, and a weak
 * reference to the observer so a pending request does not keep it alive.
 */
package com.norteren.webimage;

import java.lang.ref.WeakReference;

public final class ImageRequest {
	public String url = "";

	public int height = -1;

	public int width = -1;

	private WeakReference observerRef = null;

	public ImageRequest(String url, ImageObserver observer) {
		this.url = url;
		this.observerRef = new WeakReference(observer);
	}

	public final ImageObserver getObserver() {
		return (ImageObserver) this.observerRef.get();
	}

	/**
	 * Same URL plus a size at least as large. All -1 covers anything, but a bounded side cannot
	 * cover a -1 side. For example, 200x100 covers 100x100 but not 300x100 or -1x-1.
	 */
	public final boolean covers(ImageRequest deputy) {
		boolean flag = false;
		boolean same = this.url.equals(deputy.url);
		if (same) {
			if (this.width == -1 && this.height == -1) {
				flag = true;
			} else if (deputy.height == -1 && this.height != -1) {
				flag = false;
			} else if (deputy.width == -1 && this.width != -1) {
				flag = false;
			} else {
				boolean match1 = this.width >= deputy.width;
				boolean match2 = this.height >= deputy.height;

				flag = match1 && match2;
			}
		}

		return flag;
	}

	@Override
	public final boolean equals(Object obj) {
		boolean result;
		boolean bool = true;

		if (obj == null) {
			result = false;
		} else if (obj == this) {
			result = true;
		} else if (!(obj instanceof ImageRequest)) {
			result = false;
		} else {
			ImageRequest request = (ImageRequest) obj;
			bool = (request.url.equals(this.url))
					&& (request.height == this.height);

			bool = ((bool) && (request.width == this.width));

			if (!bool) {
				result = false;
			} else {
				// Two collected observers compare equal, while one collected and one live observer
				// do not.
				ImageObserver mine = (ImageObserver) this.observerRef.get();

				ImageObserver other = request.getObserver();
				
				if (mine == other) {
					result = true;
				}
				else if (mine != null && other != null) { 
					result = mine.equals(other);
				}
				else {
					result = false;
				}
			}
		}

		return result;

	}

}
