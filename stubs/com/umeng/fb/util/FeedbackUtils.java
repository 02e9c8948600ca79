// Stand-in for the Umeng feedback SDK's helpers (com.umeng.fb.util), which no registry serves. Both
// take a reply's content record (see Reply): the summary is its text cut to 40 characters, the
// status text its date and time.
package com.umeng.fb.util;

import android.content.Context;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FeedbackUtils {
    public static String getSummaryText(String content, Context context) {
        try {
            String text = new JSONObject(content).optString("content", "");
            return text.length() > 40 ? text.substring(0, 40) + "…" : text;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getStatusText(String content, Context context) {
        try {
            long datetime = new JSONObject(content).optLong("datetime", 0);
            return datetime == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(datetime));
        } catch (Exception e) {
            return "";
        }
    }
}
