/*
 * Records a visited page off the main thread. The first RecentPage goes into history through
 * HistoryDao, then HistoryDao2 records the visit, and if that reports success a broadcast
 * announces the change.
 */
package com.norteren.browser.page;

import android.content.Intent;
import android.os.AsyncTask;

import com.norteren.browser.bookmark.RecentPage;
import com.norteren.browser.database.HistoryDao;
import com.norteren.browser.database.HistoryDao2;

final class SaveVisitedPageTask extends AsyncTask {

    final TabManager manager;

    private SaveVisitedPageTask(final TabManager tabManager) {
        this.manager = tabManager;
    }

    @Override
    protected final Object doInBackground(final Object[] params) {
        // The cast holds because the caller passes a RecentPage[] as the varargs array itself; any
        // other array type here would throw ClassCastException.
        RecentPage bookMark = ((RecentPage[]) params)[0];
        HistoryDao HistoryDB = new HistoryDao();
        HistoryDB.addHistory(bookMark);
        HistoryDao2 uriDB = new HistoryDao2();
        return uriDB.recordVisit(bookMark.getUrl(), bookMark.getTitle());
    }

    @Override
    protected final void onPostExecute(final Object result) {
        Boolean success = (Boolean) result;
        super.onPostExecute(success);

        if (success) {
            final Intent intent = new Intent("com.norteren.browser.MostVistedChanged");
            this.manager.context.sendBroadcast(intent);
        }
    }

    SaveVisitedPageTask(final TabManager tabManager, final byte b) {
        this(tabManager);
    }
}
