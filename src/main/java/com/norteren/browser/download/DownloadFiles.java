package com.norteren.browser.download;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.norteren.browser.database.WebsiteIconDao;

import java.io.File;

/**
 * Folders of downloaded files on the external storage, and what is done with the files there.
 */
public final class DownloadFiles {
    /** Authority of the FileProvider declared in the manifest, through which other apps open a file. */
    static final String AUTHORITY = "com.norteren.browser.files";

    /**
     * A relative path lies under the external storage root. Null when the storage is not mounted.
     */
    public static File getDownloadDir(String path) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = path.startsWith(File.separator) ? new File(path)
                : new File(Environment.getExternalStorageDirectory(), path);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The default folder of the user's downloads. */
    public static File getDownloadsDir() {
        return getDownloadDir("jkdownloads");
    }

    /** The folder of the files the app downloads for itself (store items, app box). */
    public static File getDataDownloadDir() {
        return getDownloadDir("jkbrowser" + File.separator + "downloads");
    }

    public static boolean deleteFile(String saveDir, String fileName) {
        File dir = getDownloadDir(saveDir == null ? "jkdownloads" : saveDir);
        if (dir == null || fileName == null) {
            return false;
        }
        return new File(dir, fileName).delete();
    }

    public static String getMimeType(String fileName) {
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        String extension = dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /** A view intent other apps may read the file through. */
    public static Intent buildOpenIntent(File file) {
        Uri uri = FileProvider.getUriForFile(DownloadManager.context, AUTHORITY, file);
        String type = getMimeType(file.getName());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** The icon stored for a site's host, or null. */
    public static Bitmap loadQuickAccessIcon(String host) {
        return WebsiteIconDao.getIcon(0, host);
    }
}
