/*
 * Records a visited page's URL and title together with a creation timestamp and a selection flag.
 * Both constructors stamp the current time, and the URL and title can be supplied up front or set
 * later.
 */
package com.norteren.browser.bookmark;

/*
 * This class provides information about the page that user navigated to most recently.
 */
public final class RecentPage {
	/**
	 * Milliseconds since the epoch from System.currentTimeMillis, unless replaced through
	 * setTimestamp.
	 */
	private long timestamp;
	private String url;
	private String title;
	private boolean selected;
	
	public RecentPage() {
		this.timestamp = System.currentTimeMillis();
	}
	
	public RecentPage(String url, String title) {
		this.url = url;
		this.title = title;
		this.timestamp = System.currentTimeMillis();
	}

    public final String getUrl() {
        return url;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setSelected(boolean boll) {
        this.selected = boll;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final boolean isSelected() {
        return selected;
    }

    @Override
	public final String toString() {
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append("{");
		strBuilder.append("title: " + this.title);
		strBuilder.append(" url:" + this.url);
		strBuilder.append("}");
		return strBuilder.toString();
	}
	
}
