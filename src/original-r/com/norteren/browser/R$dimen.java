/*
 * Holds the integer IDs of the app's dimension resources, with package byte 0x7f and type byte
 * 0x0b. The 53 fields span indexes 0x0000 to 0x0034. Each value names a dimension and is not a
 * size. It is resolved through the resource API, such as Resources.getDimensionPixelSize, which
 * converts the stored unit into pixels for the current screen.
 */
package com.norteren.browser;

public final class R$dimen
{
    /**
     * The action bar group spans 0x03 to 0x09. Its four input margins run left 0x05, right 0x06,
     * top 0x07 and bottom 0x08, an order that differs from their alphabetical listing.
     */
    public static final int actionbar_height = 0x7f0b0004;
    public static final int actionbar_home_margin = 0x7f0b0009;
    public static final int actionbar_icon_size = 0x7f0b0003;
    public static final int actionbar_input_margin_bottom = 0x7f0b0008;
    public static final int actionbar_input_margin_left = 0x7f0b0005;
    public static final int actionbar_input_margin_right = 0x7f0b0006;
    public static final int actionbar_input_margin_top = 0x7f0b0007;
    public static final int actionbar_list_width = 0x7f0b0028;
    public static final int actionbar_sublist_width = 0x7f0b000c;
    public static final int app_line_height = 0x7f0b0000;
    public static final int appbox_item_corner = 0x7f0b0011;
    public static final int appbox_item_font_size = 0x7f0b0012;
    public static final int appbox_item_height = 0x7f0b000e;
    public static final int appbox_item_margin = 0x7f0b0010;
    public static final int appbox_item_width = 0x7f0b000d;
    public static final int appbox_margin_right = 0x7f0b000f;
    public static final int browser_progressbar_height = 0x7f0b000b;
    /**
     * This field is placed among the b names although its name starts with t. Its index, 0x0a,
     * sits just below browser_progressbar_height's 0x0b.
     */
    public static final int toolbar_height = 0x7f0b000a;
    public static final int expanded_height = 0x7f0b0002;
    public static final int extension_icon_size = 0x7f0b002d;
    public static final int favicon_bg_size = 0x7f0b001f;
    public static final int favicon_size = 0x7f0b001e;
    /**
     * The gd_ arrow offset holds the highest index in this class, 0x34, although it appears in the
     * middle of the list.
     */
    public static final int gd_arrow_offset = 0x7f0b0034;
    /**
     * The seven gesture dimensions fill the contiguous block 0x20 to 0x26, starting with
     * gesture_input_height at 0x20 and ending with this field at 0x25 and gesture_input_size at
     * 0x26.
     */
    public static final int gesture_create_btn_width = 0x7f0b0025;
    public static final int gesture_input_height = 0x7f0b0020;
    public static final int gesture_input_margin_vertical = 0x7f0b0021;
    public static final int gesture_input_size = 0x7f0b0026;
    public static final int gesture_setting_disable_btn_height = 0x7f0b0024;
    public static final int gesture_setting_disable_btn_width = 0x7f0b0023;
    public static final int gesture_setting_list_margin_horizontal = 0x7f0b0022;
    public static final int guide_category_title_font_size = 0x7f0b0013;
    public static final int guide_content_font_size = 0x7f0b0014;
    public static final int guide_corner_size = 0x7f0b0015;
    public static final int guide_text_height_offset = 0x7f0b0016;
    public static final int guide_text_padding = 0x7f0b0027;
    public static final int home_input_padding_hor = 0x7f0b0018;
    public static final int home_input_padding_ver = 0x7f0b0019;
    public static final int home_list_item_height = 0x7f0b0017;
    public static final int home_menupane_height = 0x7f0b0031;
    public static final int input_text_size = 0x7f0b002c;
    public static final int listview_item_height = 0x7f0b0001;
    public static final int page_indicator_dot_space = 0x7f0b001d;
    public static final int quick_start_corner_size = 0x7f0b001b;
    public static final int quick_start_horizontalspacing = 0x7f0b001c;
    public static final int quick_stroke_width = 0x7f0b001a;
    public static final int search_suggestion_item_height = 0x7f0b002a;
    public static final int shortcut_grid_space = 0x7f0b0029;
    public static final int switch_button_width = 0x7f0b002b;
    public static final int title_bar_height = 0x7f0b002f;
    public static final int title_bar_text_size = 0x7f0b0030;
    public static final int title_bar_withoutshadow_height = 0x7f0b002e;
    public static final int toolbar_text_size = 0x7f0b0032;
    public static final int topbar_height = 0x7f0b0033;
}
