/*
 * Shows one download row. bindItem fills in the name, icon, progress and state from a
 * DownloadItem, and ActionClickListener uses the action button to pause, resume or open the file.
 * Updates arrive through postProgress and postState, which queue Messages; DownloadItemViewHandler
 * turns these into updateProgress and updateState calls. updateState keeps the state field and the
 * item's status equal. bindItem must run before any update or button action, since all of them
 * read item and service.
 */
package com.norteren.browser.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norteren.browser.JKBrowserApplication;
import com.norteren.browser.R;
import com.norteren.browser.database.BrowserDatabase;
import com.norteren.browser.download.DownloadFiles;
import com.norteren.browser.download.DownloadItem;
import com.norteren.browser.download.DownloadService;

import java.text.DecimalFormat;

public final class DownloadItemView extends LinearLayout {
	DownloadItem item;
	/**
	 * The handler is created while the view is constructed, so it is tied to the looper of the
	 * thread that builds the view, and queued updates run there.
	 */
	Handler handler = new DownloadItemViewHandler(this);
	/**
	 * Read by ActionClickListener to choose what a tap does; it always holds the value most
	 * recently passed to updateState.
	 */
	int state;
	/*package*/ BrowserDatabase database;
	/*package*/ DownloadService service;

	/*package*/ ImageView iconView;
	/*package*/ Button actionButton;
	/*package*/ ProgressBar downloadProgress;
	/*package*/ ProgressBar pausedProgress;
	/*package*/ TextView progressText;
	/*package*/ TextView nameView;
	/*package*/ TextView sourceView;
	OnClickListener clickListener = new ActionClickListener(this);
	Context context;

	public DownloadItemView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.download_item, this, true);
		downloadProgress = (ProgressBar) findViewById(R.id.dl_progress);
		pausedProgress = (ProgressBar) findViewById(R.id.paused_progress);
		iconView = (ImageView) findViewById(R.id.icon);
		actionButton = (Button) findViewById(R.id.action);
		nameView = (TextView) findViewById(R.id.name);
		sourceView = (TextView) findViewById(R.id.source);
		progressText = (TextView) findViewById(R.id.progress_text);

		JKBrowserApplication.getInstance();
		database = JKBrowserApplication.getDatabase();
		actionButton.setOnClickListener(clickListener);
	}

	/*package*/ final void updateState(int state, int speed) {
		// Both the field and the item's status are set before the widgets change, so any later
		// read agrees with what is shown.
		this.state = state;
		item.setStatus(state);
		switch(state) {
		case 0: // downloading
			actionButton.setText(R.string.download_pause_label);
			downloadProgress.setVisibility(View.VISIBLE);
			pausedProgress.setVisibility(View.GONE);
			break;
		case 1: // paused
			actionButton.setText(R.string.download_retry);
			downloadProgress.setVisibility(View.GONE);
			pausedProgress.setVisibility(View.VISIBLE);
			break;
		case 2: // finished
			// Package-archive files get the open label; every other mime type gets the open-file
			// label.
			if ("application/vnd.android.package-archive".equals(DownloadFiles.getMimeType(item.getFileName())))
				actionButton.setText(R.string.download_open);
			else
				actionButton.setText(R.string.download_open_file);
			// Forces the bars and text into their complete form before both bars are hidden.
			updateProgress(100, speed);
			downloadProgress.setVisibility(View.GONE);
			pausedProgress.setVisibility(View.GONE);
			updateIcon();
			break;
		case 3: // failed
			// Failed is the only state that sets the button visible; the paused bar stays visible
			// to show how far the download got.
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setText(R.string.download_retry);
			downloadProgress.setVisibility(View.GONE);
			pausedProgress.setVisibility(View.VISIBLE);
			break;
		}
	}

	/*package*/ final void updateProgress(int progress, int speed) {
		downloadProgress.setProgress(progress);
		pausedProgress.setProgress(progress);
		item.setProgress(progress);
		item.setSpeed(speed);
		DecimalFormat df = new DecimalFormat("0.00");
		// Shifting right by 10 is an integer division by 1024 before the float division by 1024.
		// For example, speed 3145728 gives 3072 and then 3.0, and at progress 40 the text shows
		// "1.20" of "3.00".
		float kspeed = speed >> 10;
		kspeed = kspeed / 1024;
		if (progress < 100) {
			progressText.setText(getContext().getString(R.string.download_progress, df.format(progress * kspeed / 100), df.format(kspeed)));
		} else {
			progressText.setText(df.format(kspeed) + "Mb");
		}
	}

	private void updateIcon() {
		// The icon follows the item's stored status, so the finished icon appears only for status
		// 2.
		if (item.getStatus() == 2) {
			iconView.setImageResource(R.drawable.download_finished);
		} else {
			iconView.setImageResource(R.drawable.export_download);
		}
	}
	public final int getState() {
		return state;
	}

	/**
	 * Only queues the message, so the new state takes effect later on the handler's thread.
	 */
	public final synchronized void postState(int state) {
		Message msg = new Message();
		msg.what=UPDATE_DOWNLOAD_STATE;
		msg.arg1 = state;
		handler.sendMessage(msg);
	}

	public final void postProgress(int progress, int speed) {
		Message msg = new Message();
		msg.what=UPDATE_DOWNLOAD_PROGRESS;
		msg.arg1 = progress;
		msg.arg2 = speed;
		handler.sendMessage(msg);
		// Any progress report returns a row in another state to downloading (0); that state
		// message is queued after the progress message.
		if (this.state != 0) {
			postState(0);
		}
	}

	public final void bindItem(DownloadItem item, DownloadService service) {
		this.item = item;
		this.service = service;
		// Uses the URL as the name until a file name is known.
		if (item.getFileName() == null) {
			nameView.setText(item.getUrl());
		} else {
			nameView.setText(item.getFileName());
		}
		// updateProgress and updateState both read item, so it must be assigned first.
		updateIcon();
		updateProgress(item.getProgress(), item.getSpeed());
		updateState(item.getStatus(), item.getSpeed());
	}

	public final int getItemId() {
		return item.getDownloadId();
	}

	public final String getFileName() {
		return item.getUrl();
	}

	public final String getTitle () {
		return item.getFileName();
	}

	/**
	 * A RemoteException from the service is only printed; the row's state is left unchanged.
	 */
	public final void resumeDownload() {
		try {
			service.startTask(item.getDownloadId());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public final void pauseDownload() {
		try {
			service.pauseTask(item.getDownloadId());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public final void cancelDownload() {
		try {
			service.removeTask(item.getDownloadId());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public final DownloadItem getDownloadItem() {
		return item;
	}
	public static final int UPDATE_DOWNLOAD_PROGRESS = 2;
	public static final int UPDATE_DOWNLOAD_STATE = 1;
}
