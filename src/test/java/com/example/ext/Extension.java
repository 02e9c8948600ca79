package com.example.ext;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.webkit.WebView;
import com.norteren.browser.extensions.BaseExtensible;
import com.norteren.browser.extensions.JKExtensionAPI$ContextMenus;
import com.norteren.browser.extensions.JKExtensionAPI$Download;
import com.norteren.browser.extensions.JKExtensionAPI$History;
import com.norteren.browser.extensions.JKExtensionAPI$Notifications;
import java.sql.Date;

/** The entry class of an extension package as its maker writes it: it wants the extension bar. */
public class Extension extends BaseExtensible {
    public static int clicks;
    public static Extension last;
    public static int pickedMenuItem;

    public Extension(Context context) {
        super(context);
        last = this;
    }

    /** Adds a visit to the browser's history and counts the visits of the last day. */
    public int visit(String url) {
        JKExtensionAPI$History.addURL(this, url, "Visited");
        Cursor found = JKExtensionAPI$History.search(this, new Date(System.currentTimeMillis() - 86400000L),
                new Date(System.currentTimeMillis() + 86400000L));
        int count = found.getCount();
        found.close();
        return count;
    }

    public void tell(String text) {
        JKExtensionAPI$Notifications.showNotification(this, null, "Example", text);
    }

    /** Downloads through the browser, which reports to the handler. */
    public int download(String url, Handler handler) {
        return JKExtensionAPI$Download.downloadURL(this, url, null, handler);
    }

    /** Adds its item 7 to each long-press menu of a page. */
    @Override
    public boolean onCreateContextMenu(WebView view, WebView.HitTestResult hit) {
        JKExtensionAPI$ContextMenus.addContextMenu(this, view, 7, 0, "Translate");
        return true;
    }

    @Override
    public boolean onContextItemSelected(WebView view, int id) {
        pickedMenuItem = id;
        return true;
    }

    public void removeMenuItem(WebView view) {
        JKExtensionAPI$ContextMenus.removeContextMenu(this, view, 7);
    }

    @Override
    public boolean wantToShowInExtensionBar(Context context) {
        return true;
    }

    @Override
    public int onExtensionClick(Activity activity) {
        clicks++;
        return 0;
    }
}
