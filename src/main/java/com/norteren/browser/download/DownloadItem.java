/*
 * Holds one download's record (URL, save directory, file name, byte counts, progress, status and
 * the open-after-download flag) and carries it across processes as a Parcelable. Fields are
 * package-private so DownloadTask and DownloadItemCreator set them directly; writeToParcel and
 * DownloadItemCreator must keep the same field order.
 */
package com.norteren.browser.download;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadItem implements Parcelable {

    int totalBytes;
    String fileName;
    int downloadId;
    int progress;
    int speed;
    /**
     * DownloadTask uses 0 for running, 2 for completed and 3 for paused or failed; 1 is the value
     * a new item starts with.
     */
    int status;
    String url;
    String saveDir;
    /**
     * Kept as an int, 1 for true and 0 for false, so it can be copied and parcelled as is;
     * isOpenAfterDownload treats any value other than 1 as false.
     */
    int openAfterDownload;
    
    public DownloadItem() {
        status = 1; // init status
        totalBytes = 0;
        progress = 0;
        openAfterDownload = 0;
        speed = 0;
    }
    
    public final void setTotalBytes(int totalBytes) {
        this.totalBytes = totalBytes;
    }
    
    public final int getTotalBytes() {
        return totalBytes;
    }
    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }
    
    public final String getFileName() {
        return fileName;
    }
    
    public final void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }
    
    public final int getDownloadId() {
        return downloadId;
    }
    
    public final void setProgress(int progress) {
        this.progress = progress;
    }
    
    public final int getProgress() {
        return progress;
    }
    
    public final void setStatus(int status) {
        this.status = status;
    }
    
    public final int getStatus() {
        return status;
    }
    
    public final void setUrl(String url) {
        this.url = url;
    }
    
    public final String getUrl() {
        return url;
    }

    public final String getSaveDir() {
        return saveDir;
    }
    
    public final void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }
    
    public final void setOpenAfterDownload(boolean open) {
        this.openAfterDownload = (open ? 1 : 0);
    }
    
    public final boolean isOpenAfterDownload() {
        return (this.openAfterDownload == 1);
    }
    
    /**
     * Brings the progress of an item read back from the database in line with its byte counts
     * (speed holds the total size), before the list shows it.
     */
    public final void initState() {
        if (speed > 0) {
            // The 100L makes the product a long, so a large totalBytes doesn't overflow int; e.g.
            // totalBytes 512 and speed 2048 give 51200 / 2048 = 25.
            progress = (int) (totalBytes * 100L / speed);
        }
    }

    public final void setSpeed(int speed) {
        this.speed = speed;
    }
    
    public final int getSpeed() {
        return speed;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: id, progress, speed, status, totalBytes, three strings, then the flag;
        // DownloadItemCreator reads them back in exactly this order.
        dest.writeInt(downloadId);
        dest.writeInt(progress);
        dest.writeInt(speed);
        dest.writeInt(status);
        dest.writeInt(totalBytes);
        dest.writeString(fileName);
        dest.writeString(url);
        dest.writeString(saveDir);
        dest.writeInt(openAfterDownload);
    }

    public static final Parcelable.Creator CREATOR = new DownloadItemCreator();     
}
