/*
 * Integer ids for XML resources: five preference entries, preferences and four preferences_ names,
 * plus searchable, with values rising by one.
 */
package com.norteren.browser;

public final class R$xml {
    public static final int preferences = 2131034112;
    public static final int preferences_basic = 2131034113;
    public static final int preferences_download = 2131034114;
    public static final int preferences_private = 2131034115;
    public static final int preferences_senior = 2131034116;
    public static final int searchable = 2131034117;
}
