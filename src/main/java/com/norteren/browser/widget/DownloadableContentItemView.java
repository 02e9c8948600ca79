/*
 * Shows one DownloadableContent as a list row. The child views are looked up once in
 * onFinishInflate, so bind must come after inflation. bind then fills in the icon URL, name, size
 * line and description, and picks a status label from the content's type.
 */
package com.norteren.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norteren.browser.JKBrowserApplication;
import com.norteren.browser.R;
import com.norteren.browser.bookmark.DownloadableContent;
import com.norteren.webimage.WebImageView;

public class DownloadableContentItemView extends RelativeLayout {
	
	/**
	 * Read once from the application resources when the class loads and shared by every row. It is
	 * placed in front of the version name in the size field.
	 */
	private static String sizeLabel = JKBrowserApplication.getInstance().getResources().getString(R.string.downloadable_content_Item_size);
	
	private TextView titleView = null;
	private TextView sizeView = null;
	private WebImageView iconView = null;
	private TextView summaryView = null;
	private DownloadableContent downloadInfo = null;
	private TextView statusView = null;
	
	public DownloadableContentItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public DownloadableContentItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public final void bind(DownloadableContent content) {
		this.downloadInfo = content;
		
		iconView.setUrl(content.getIconUrl());
		titleView.setText(content.getName());
		sizeView.setText(sizeLabel + content.getVersionName());
		summaryView.setText(content.getDescription());
		
		// set status of current item
		switch(content.getType()) {
		// Type 1 leaves the status text unchanged, so on a reused row it keeps the previous label.
		// -1, 4 and any unknown type show the download label.
		case -1:
			statusView.setText(R.string.download);
			break;
		case 0:
			statusView.setText(R.string.install);
			break;
		case 1:
			break;
		case 2:
			statusView.setText(R.string.extension_delete);
			break;
		case 3:
			statusView.setText(R.string.update);
			break;
		case 4:
			statusView.setText(R.string.download);
			break;
		default:
			statusView.setText(R.string.download);
			break;
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		iconView = (WebImageView) findViewById(R.id.app_icon);
		titleView = (TextView) findViewById(R.id.app_title);
		sizeView = (TextView) findViewById(R.id.app_size);
		summaryView = (TextView) findViewById(R.id.app_summary);
		statusView = (TextView) findViewById(R.id.app_status);
	}
}
