/*
 * Keeps an icon's id, position, name and URL, and derives the bare host name from the URL on
 * demand, caching it in iconHost.
 */
package com.norteren.browser.bookmark;

import com.norteren.browser.Logger;
import com.norteren.browser.util.UrlUtils;

public final class IconInfo {
	int iconId;

	public String iconHost;

	int iconPosition = -1;

	public String iconName;

	public String iconUrl;

	public final int getIconId() {
		return iconId;
	}

	public final void setIconId(int iconId) {
		this.iconId = iconId;
	}

	/**
	 * Takes the text between the scheme prefix and the next slash, then drops any port. For
	 * "h:80/p" without an http prefix, the start is 0 and the slash is at 4, so the host is "h:80"
	 * and then "h". With no slash the whole remainder is used, and a null URL logs a warning and
	 * leaves iconHost unchanged.
	 */
	public final void setIconHostFromUrl(String url) {
		if (url == null) {
			Logger.logWarning("null icon url");
			return;
		}

		int i = 0;

		// skip the "http://" prefix
		if (UrlUtils.isHttpUrl(url)) {
			i = 7;
		}

		int temp = url.indexOf('/', i);
		if (temp > 0) {
			iconHost = url.substring(i, temp);
		} else {
			if (i == 0) {
				iconHost = url;
			} else {
				iconHost = url.substring(7);
			}
		}

        if (iconHost.indexOf(":") != -1) {
            iconHost = iconHost.split(":")[0];
        }
    }

	public final int getIconPosition() {
		return iconPosition;
	}

	public final void setIconPosition(int iconPosition) {
		this.iconPosition = iconPosition;
	}

	/**
	 * Computes the host lazily from iconUrl on first call and stays null while iconUrl is null.
	 */
	public final String getIconHost() {
		if (iconHost == null) {
			setIconHostFromUrl(iconUrl);
		}
		return iconHost == null ? null : iconHost;
	}
}
