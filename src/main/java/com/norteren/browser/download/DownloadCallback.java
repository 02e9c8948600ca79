/*
 * Receives download events from the service and turns completion and state-change events into
 * Messages for the manager's handlers. Completion (state 12) becomes what 2 and a state change
 * becomes what 4, each carrying the item read from BrowserDatabase; every extra handler gets a
 * copy and the manager's DownloadHandler gets the original. onMessage instead opens
 * UserAnwseredActivity to ask the user.
 */
package com.norteren.browser.download;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.norteren.browser.database.BrowserDatabase;

import java.util.Iterator;

final class DownloadCallback extends DownloadCallbackStub {
    final DownloadManager manager;
    DownloadCallback(DownloadManager manager) {
        this.manager = manager;
    }
	@Override
	public final synchronized void onProgress(int taskId, int state) {
		Message msg = new Message();

		// Only 12, the code DownloadTask.complete broadcasts, is acted on; 11 from start and 13
		// from pause fall to the default and are dropped.
		switch (state) {
		case 12:
			msg.what = 2;
			msg.arg1 = taskId;
			msg.obj = BrowserDatabase.getInstance().queryDownload(taskId);
            
            for (Iterator iterator = this.manager.handlers.iterator(); iterator.hasNext();) {
                Handler dlHandler = (Handler) iterator.next();
                // Message.obtain(msg) makes a copy because one Message can't sit in two queues;
                // null entries in the handler list are skipped.
                if (dlHandler != null) dlHandler.sendMessage(Message.obtain(msg));
            }
            this.manager.handler.sendMessage(msg);
			break;
		default:
			;
		}
	}
	
	
    @Override
    public final synchronized void onTaskUpdate(int taskId, final int progress, final int speed) {
    }
    
    @Override
    public final void onMessage(String msg) {
        // Both statics are set before the activity starts because its onCreate reads message from
        // them.
        UserAnwseredActivity.message = msg;
        UserAnwseredActivity.confirmListener = new ConfirmClickListener(this);
        Intent forwardIntent = new Intent(manager.context, UserAnwseredActivity.class);
        // NEW_TASK lets startActivity run from a context that is not an Activity.
        forwardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        manager.context.startActivity(forwardIntent);
    }

    @Override
    public final synchronized void onTaskStateChanged(int downloadId, int taskStatus) {
        Message msg = new Message();
        msg.what = 4;
        msg.arg1 = downloadId;
        BrowserDatabase database = BrowserDatabase.getInstance();
        msg.obj = database.queryDownload(downloadId);
        for (Iterator iterator = this.manager.handlers.iterator(); iterator.hasNext();) {
            Handler dlHandler = (Handler) iterator.next();
            if (dlHandler != null) dlHandler.sendMessage(Message.obtain(msg));
        }
        this.manager.handler.sendMessage(msg);
    }
}
