/*
 * Callback that DownloadHandler calls with the database copy of a completed download.
 */
package com.norteren.browser.download;

public interface DownloadItemListener {
    void onItemChanged(DownloadItem item);
}
