/*
 * Holds the IDs of the app's custom view attributes, with package byte 0x7f and type byte 0x01.
 * The ten fields use each index from 0x0000 to 0x0009 once, in an order unrelated to their names.
 */
package com.norteren.browser;

public final class R$attr
{
    public static final int activeDot = 0x7f010002;
    public static final int backgroundColor = 0x7f010007;
    public static final int backgroundTransparent = 0x7f010009;
    public static final int dotCount = 0x7f010001;
    public static final int dotDrawable = 0x7f010003;
    public static final int dotSpacing = 0x7f010004;
    public static final int dotType = 0x7f010006;
    public static final int gdPageIndicatorStyle = 0x7f010000;
    public static final int gravity = 0x7f010005;
    public static final int textColor = 0x7f010008;
}
