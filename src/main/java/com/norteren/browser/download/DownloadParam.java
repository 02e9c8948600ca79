package com.norteren.browser.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parameters of a new download, handed to the service through addTask. writeToParcel and
 * DownloadParamCreator must agree on field order.
 */
public final class DownloadParam implements Parcelable {
    String url;
    String fileName;
    String savePath;
    /** 1 replaces an existing file of the same name instead of choosing a new name. */
    int ignoreDialog = 0;
    /** 1 starts the task at once; 0 queues it. */
    int flags = 1;
    int openAfterDownload = 0;

    public DownloadParam() {
    }

    public DownloadParam(String url, String fileName, String savePath,
            boolean ignoreDialog, boolean openAfterDownload) {
        this.url = url;
        this.fileName = fileName;
        this.savePath = savePath;
        this.ignoreDialog = ignoreDialog ? 1 : 0;
        this.openAfterDownload = openAfterDownload ? 1 : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(fileName);
        dest.writeString(savePath);
        dest.writeInt(ignoreDialog);
        dest.writeInt(this.flags);
        dest.writeInt(openAfterDownload);
    }

    public static final Parcelable.Creator<DownloadParam> CREATOR = new DownloadParamCreator();
}
