/*
 * Two int arrays of attribute ids, with six and three entries, plus int index constants. The
 * PageIndicator_ indices span 0 to 5 and the com_Uyun_View_AdView_ indices span 0 to 2, matching
 * those two array lengths.
 */
package com.norteren.browser;

public final class R$styleable {
    public static final int[] ViewGroupAttrs = new int[] {2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974};
    public static final int[] ViewGroupAttrs2 = new int[] {2130771975, 2130771976, 2130771977};
    public static final int PageIndicator_activeDot = 1;
    public static final int PageIndicator_dotCount = 0;
    public static final int PageIndicator_dotDrawable = 2;
    public static final int PageIndicator_dotSpacing = 3;
    public static final int PageIndicator_dotType = 5;
    public static final int PageIndicator_gravity = 4;
    public static final int com_Uyun_View_AdView_backgroundColor = 0;
    public static final int com_Uyun_View_AdView_backgroundTransparent = 2;
    public static final int com_Uyun_View_AdView_textColor = 1;
}
