/*
 * Rebuilds a DownloadParam from a Parcel as three strings, then ignoreDialog, flags and
 * openAfterDownload as ints. The order has to match how DownloadParam is written, or every later
 * field is read shifted.
 */
package com.norteren.browser.download;

import android.os.Parcel;
import android.os.Parcelable;

final class DownloadParamCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel source)
    {
        DownloadParam param = new DownloadParam();
        
        param.url = source.readString();
        param.fileName = source.readString();
        param.savePath = source.readString();
        param.ignoreDialog = source.readInt();
        param.flags = source.readInt();
        param.openAfterDownload = source.readInt();
        return param;
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new DownloadParam[size];
    }
}
