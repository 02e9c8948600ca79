// Stand-in for the Umeng update agent (com.umeng.b.a_2), which no registry serves. It asks no
// server: a check answers, on the main looper, from the response set with setResponse (a test
// sets one), and without one it reports code 1, "no update". a(context, response) shows the
// update as a plain dialog.
package com.umeng.b;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    private static d listener;
    private static e response;

    public static void setResponse(e available) {
        response = available;
    }

    // Back to the defaults: no listener.
    public static void a() {
        listener = null;
    }

    // Prepares a check; nothing to prepare without a server.
    public static void b() {
    }

    public static void a(d l) {
        listener = l;
    }

    public static void a(Context context) {
        final d l = listener;
        final e r = response;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (r != null) {
                    l.a(0, r);
                } else {
                    l.a(1, null);
                }
            }
        });
    }

    public static void a(Context context, e r) {
        new AlertDialog.Builder(context).setTitle(r.version).setMessage(r.updateLog)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
