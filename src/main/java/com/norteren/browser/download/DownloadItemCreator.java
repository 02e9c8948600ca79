/*
 * Rebuilds a DownloadItem from a Parcel by reading fields in the order DownloadItem.writeToParcel
 * writes them; a change to one side must be made on the other.
 */
package com.norteren.browser.download;

import android.os.Parcel;
import android.os.Parcelable;

final class DownloadItemCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        DownloadItem item = new DownloadItem();
        item.setDownloadId(source.readInt());
        item.setProgress(source.readInt());
        item.setSpeed(source.readInt());
        item.setStatus(source.readInt());
        item.setTotalBytes(source.readInt());
        item.setFileName(source.readString());
        item.setUrl(source.readString());
        item.setSaveDir(source.readString());
        // Set directly to keep the raw int rather than going through the boolean setter.
        item.openAfterDownload = source.readInt();
        return item;
    }

    @Override
    public final Object[] newArray(int size) {
        return new DownloadItem[size];
    }    
}
