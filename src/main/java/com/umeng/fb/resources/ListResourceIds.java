/*
 * Resolves the array resource ids for the age and gender lists by name, calling
 * ResourceLookup.init with the given Context before each lookup.
 */
package com.umeng.fb.resources;

import android.content.Context;

import com.umeng.common.ResourceLookup;

public class ListResourceIds {
    
    public static int getAgeListId(Context context) {
        ResourceLookup.init(context);
        return ResourceLookup.getArrayId("UMageList");
    }
    
    public static int getGenderListId(Context context) {
        ResourceLookup.init(context);
        return ResourceLookup.getArrayId("UMgenderList");
    }
}
