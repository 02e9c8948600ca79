/*
 * Handles taps on a download row's action button according to the row's state. It pauses an active
 * download, resumes a paused or failed one, or opens a finished file with an intent built from the
 * item's save directory and file name.
 */
package com.norteren.browser.widget;

import android.content.Intent;
import android.view.View;

import com.norteren.browser.download.DownloadFiles;

import java.io.File;

final class ActionClickListener implements View.OnClickListener {
	final DownloadItemView view;

	ActionClickListener(DownloadItemView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		switch (view.state) {
		case 0: // downloading
			view.pauseDownload();
			break;
		case 1: // paused
			view.resumeDownload();
			break;
		case 2: // finished
			final File f = new File(DownloadFiles.getDownloadDir(view.item.getSaveDir()), view.item.getFileName());
			final Intent intent = DownloadFiles.buildOpenIntent(f);
			// Starting the activity can throw, for example when no app handles the intent; the
			// error is printed and the tap does nothing else.
			try {
				view.getContext().startActivity(intent);
			} catch (Exception e) {
				// Ignore.
				e.printStackTrace();
			}
			break;
		case 3: // failed
			view.resumeDownload();
			break;
		}
	}
}
