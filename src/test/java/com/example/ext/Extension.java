package com.example.ext;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import com.norteren.browser.extensions.BaseExtensible;
import com.norteren.browser.extensions.JKExtensionAPI$Download;

/** The entry class of an extension package as its maker writes it: it wants the extension bar. */
public class Extension extends BaseExtensible {
    public static int clicks;
    public static Extension last;

    public Extension(Context context) {
        super(context);
        last = this;
    }

    /** Downloads through the browser, which reports to the handler. */
    public int download(String url, Handler handler) {
        return JKExtensionAPI$Download.downloadURL(this, url, null, handler);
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
