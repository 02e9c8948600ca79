// Stand-in for the Umeng analytics agent under its obfuscated name (com.umeng.a.a_2), which no
// registry serves. Events go to MobclickAgent, which records nothing; a() and c(activity) are the
// agent's setup and session calls and have nothing to do here.
package com.umeng.a;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class a_2 {
    public static void a() {
    }

    public static void c(Activity activity) {
    }

    public static void a(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void a(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    public static void a(Context context, String eventId, int count) {
        MobclickAgent.onEvent(context, eventId, count);
    }
}
