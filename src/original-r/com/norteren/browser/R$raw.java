/*
 * Integer ids for raw resources, one constant per name, listed alphabetically with values rising
 * by one from adsweep, 2131099648, to start_style, 2131099656.
 */
package com.norteren.browser;

public final class R$raw {
    public static final int adsweep = 2131099648;
    public static final int changelog = 2131099649;
    public static final int gestures = 2131099650;
    public static final int nightmode = 2131099651;
    public static final int start = 2131099652;
    public static final int start_bookmarks = 2131099653;
    public static final int start_history = 2131099654;
    public static final int start_search = 2131099655;
    public static final int start_style = 2131099656;
}
