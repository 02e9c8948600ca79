/*
 * Holds the integer IDs of the app's animation resources, for Android resource APIs that take an
 * ID rather than a file name. Each value follows the packed Android resource ID layout 0xPPTTEEEE:
 * package byte 0x7f for the app itself, type byte 0x04 shared by every field here, and a 16-bit
 * entry index.
 */
package com.norteren.browser;

public final class R$anim
{
    /**
     * Entry indexes run without gaps from 0x0000 here to 0x0021 at the last field, in name order,
     * so 34 animations are listed; a new entry needs an unused index, since two equal IDs would
     * make lookups ambiguous.
     */
    public static final int gd_grow_from_bottom = 0x7f040000;
    public static final int gd_grow_from_bottomleft_to_topright = 0x7f040001;
    public static final int gd_grow_from_bottomright_to_topleft = 0x7f040002;
    public static final int gd_grow_from_top = 0x7f040003;
    public static final int gd_grow_from_topleft_to_bottomright = 0x7f040004;
    public static final int gd_grow_from_topright_to_bottomleft = 0x7f040005;
    public static final int gd_shrink_from_bottom = 0x7f040006;
    public static final int gd_shrink_from_bottomleft_to_topright = 0x7f040007;
    public static final int gd_shrink_from_bottomright_to_topleft = 0x7f040008;
    public static final int gd_shrink_from_top = 0x7f040009;
    public static final int gd_shrink_from_topleft_to_bottomright = 0x7f04000a;
    public static final int gd_shrink_from_topright_to_bottomleft = 0x7f04000b;
    public static final int jk_blank_progress = 0x7f04000c;
    public static final int jk_scalein_anim = 0x7f04000d;
    public static final int jk_scaleout_anim = 0x7f04000e;
    public static final int jk_searchlogo_rotate_in = 0x7f04000f;
    /**
     * The grow and shrink fields above pair up by direction and sit six apart, because each set
     * has six members: gd_grow_from_top is 0x...03 and gd_shrink_from_top is 0x...09.
     */
    public static final int umeng_share_popup_enter = 0x7f040010;
    public static final int umeng_share_popup_exit = 0x7f040011;
    public static final int umeng_xp_fade_in = 0x7f040012;
    public static final int umeng_xp_fade_out = 0x7f040013;
    public static final int umeng_xp_progressbar = 0x7f040014;
    public static final int umeng_xp_push_down_out = 0x7f040015;
    public static final int umeng_xp_push_up_in = 0x7f040016;
    public static final int umeng_xp_push_up_out = 0x7f040017;
    public static final int umeng_xp_slide_in_from_bottom = 0x7f040018;
    public static final int umeng_xp_slide_in_from_left = 0x7f040019;
    public static final int umeng_xp_slide_in_from_right = 0x7f04001a;
    public static final int umeng_xp_slide_in_from_top = 0x7f04001b;
    public static final int umeng_xp_slide_out_from_bottom = 0x7f04001c;
    public static final int umeng_xp_slide_out_from_left = 0x7f04001d;
    public static final int umeng_xp_slide_out_from_right = 0x7f04001e;
    public static final int umeng_xp_slide_out_from_top = 0x7f04001f;
    public static final int umeng_xp_zoom_in = 0x7f040020;
    public static final int umeng_xp_zoom_out = 0x7f040021;
}
