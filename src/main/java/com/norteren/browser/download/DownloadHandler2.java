/*
 * Handler owned by the download service. On message codes 12, 13 or 100 it resumes the first task
 * in owner.tasks whose item status is 1. Code 100 first shows a long toast that names the URL of
 * the task passed in msg.obj.
 */
package com.norteren.browser.download;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norteren.browser.R;

final class DownloadHandler2 extends Handler {
	final DownloadServiceImpl owner;

	DownloadHandler2(DownloadServiceImpl service) {
		owner = service;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 12: {
			for (Object o : owner.tasks) {
				DownloadTask temp = (DownloadTask) o;
				if (temp.getItem().getStatus() == 1) {
					temp.resume();
					// The break leaves only the loop, so at most one task is resumed for each
					// message.
					break;
				}
			}
			break;
		}
		case 13: {
			for (Object o : owner.tasks) {
				DownloadTask temp = (DownloadTask) o;
				if (temp.getItem().getStatus() == 1) {
					temp.resume();
					break;
				}
			}
			break;
		}
		case 100: {
			DownloadTask nowTask = (DownloadTask) msg.obj;
			DownloadItem item = nowTask.getItem();
			String message = owner.context.getString(
					R.string.download_files_failed, item.getUrl());
			Toast.makeText(owner.context, message, Toast.LENGTH_LONG).show();

			for (Object o : owner.tasks) {
				DownloadTask temp = (DownloadTask) o;
				if (temp.getItem().getStatus() == 1) {
					temp.resume();
					break;
				}
			}

			break;
		}
		}
		super.handleMessage(msg);
	}
}
