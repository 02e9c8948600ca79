// Stand-in for the Umeng SDK's resource lookup (com.umeng.common.ResourceLookup), which no registry
// serves: finds the app's resources by type and name, for the feedback UI's resource classes.
package com.umeng.common;

import android.content.Context;

public class ResourceLookup {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    private static int lookup(String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(String name) {
        return lookup("layout", name);
    }

    public static int getArrayId(String name) {
        return lookup("array", name);
    }

    public static int getIdId(String name) {
        return lookup("id", name);
    }

    public static int getDrawableId(String name) {
        return lookup("drawable", name);
    }

    public static int getStringId(String name) {
        return lookup("string", name);
    }
}
