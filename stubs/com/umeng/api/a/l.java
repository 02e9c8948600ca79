// Stand-in for the Umeng social SDK's sign-in entry (com.umeng.api.a.l), a sign-in service no
// registry serves. Authorizing a platform (b for Sina, c for Tencent) signs the device in at once:
// it draws a user id and an access token for that platform, keeps them in the shared preferences
// "umeng_social_stub" and hands them to the callback. c(Context, r) tells whether a platform is
// authorized, a(Context, r) gives its token and b(Context, r) its {"key": token, "uid": id}.
package com.umeng.api.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class l {
    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("umeng_social_stub", 0);
    }

    private static void authorize(Context context, r platform, p callback) {
        String uid = platform.name().toLowerCase() + "-" + UUID.randomUUID().toString().substring(0, 8);
        String token = UUID.randomUUID().toString();
        store(context).edit().putString(platform + ".uid", uid).putString(platform + ".token", token).commit();
        Bundle values = new Bundle();
        values.putString("uid", uid);
        values.putString("access_token", token);
        callback.a(values);
    }

    public static boolean c(Context context, r platform) {
        return store(context).contains(platform + ".token");
    }

    public static void b(Context context, p callback) {
        authorize(context, r.SINA, callback);
    }

    public static void c(Context context, p callback) {
        authorize(context, r.TENC, callback);
    }

    public static String a(Context context, r platform) {
        return store(context).getString(platform + ".token", null);
    }

    public static JSONObject b(Context context, r platform) throws k {
        if (!c(context, platform))
            throw new k(platform + " not authorized");
        try {
            return new JSONObject().put("key", a(context, platform)).put("uid",
                    store(context).getString(platform + ".uid", ""));
        } catch (JSONException e) {
            throw new k(e.getMessage());
        }
    }
}
