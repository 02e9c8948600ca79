/*
 * Holds the integer IDs of the app's color resources, with package byte 0x7f and type byte 0x09.
 * The 55 fields span indexes 0x0000 to 0x0036. Each value identifies a color resource and is not
 * itself an ARGB color. It has to be resolved through the resource API, such as
 * Resources.getColor, before it goes to a setter that expects a color value.
 */
package com.norteren.browser;

public final class R$color
{
    public static final int app_background = 0x7f090000;
    /**
     * The bookmark fields hold 0x2c to 0x30. The bookmark_title_normal field is listed last of
     * them in name order but holds the lowest index, 0x2c. The following bottom_button_text field
     * continues at 0x31.
     */
    public static final int bookmark_btn_bottom_focused = 0x7f09002d;
    public static final int bookmark_btn_bottom_normal = 0x7f09002e;
    public static final int bookmark_item_title = 0x7f09002f;
    public static final int bookmark_item_web = 0x7f090030;
    public static final int bookmark_title_normal = 0x7f09002c;
    public static final int bottom_button_text = 0x7f090031;
    public static final int browser_color = 0x7f090002;
    /**
     * The three cascade colors take consecutive indexes 0x17, 0x18 and 0x19, in the same order as
     * their names.
     */
    public static final int cascade_text = 0x7f090017;
    public static final int cascade_text_bg = 0x7f090018;
    public static final int cascade_text_highLight = 0x7f090019;
    public static final int dialog_title_background = 0x7f090001;
    /**
     * The grey trio holds 0x1b to 0x1d in the reverse of its listed order: grey_enable is 0x1b and
     * grey_background is 0x1d.
     */
    public static final int grey_background = 0x7f09001d;
    public static final int grey_disable = 0x7f09001c;
    public static final int grey_enable = 0x7f09001b;
    public static final int guide_bg_color = 0x7f090013;
    public static final int guide_category_subcategory_color = 0x7f090010;
    public static final int guide_category_title_color_1 = 0x7f09000d;
    public static final int guide_category_title_color_2 = 0x7f09000e;
    public static final int guide_site_color = 0x7f09000f;
    public static final int guide_site_highlight_color = 0x7f090011;
    /**
     * This field breaks the name order of the guide group and sits after
     * guide_site_highlight_color. Its index, 0x12, still follows that field's 0x11.
     */
    public static final int guide_cell_grid_color = 0x7f090012;
    public static final int guide_line_color = 0x7f090014;
    public static final int half_trans_bg = 0x7f090009;
    public static final int input_hint_color = 0x7f090003;
    public static final int input_item_bg = 0x7f09000c;
    public static final int input_text_color = 0x7f090004;
    public static final int jk_default_text_color = 0x7f090008;
    public static final int jk_gallery_text_color = 0x7f090032;
    public static final int jk_gestuer_title_color = 0x7f090022;
    public static final int jk_grid_menu_text_color = 0x7f090020;
    public static final int jk_grid_title_text_color_focused = 0x7f09001f;
    public static final int jk_grid_title_text_color_normal = 0x7f09001e;
    public static final int jk_multi_tab_btn_text_color = 0x7f090021;
    public static final int jk_text_color = 0x7f090033;
    public static final int less_transparent_background = 0x7f090016;
    public static final int listitem_text1_color = 0x7f09000a;
    public static final int listitem_text2_color = 0x7f09000b;
    public static final int text_disable_color = 0x7f090006;
    public static final int text_edit_bookmark_folder_item = 0x7f090034;
    public static final int text_enable_color = 0x7f090005;
    public static final int theme_color = 0x7f090007;
    public static final int transparent = 0x7f09001a;
    public static final int transparent_background = 0x7f090015;
    /**
     * Most user_ colors fill the contiguous block 0x23 to 0x2b. The two user_textview fields take
     * 0x35 and 0x36, the highest indexes in this class.
     */
    public static final int user_black = 0x7f090025;
    public static final int user_dark_blue = 0x7f09002a;
    public static final int user_divider_manager_gray = 0x7f090023;
    public static final int user_gray = 0x7f090026;
    public static final int user_light_black = 0x7f090027;
    public static final int user_light_blue = 0x7f090028;
    public static final int user_light_blue_2 = 0x7f090029;
    public static final int user_textview_list_manage_color = 0x7f090035;
    public static final int user_textview_third_login_color = 0x7f090036;
    public static final int user_third_text_focused = 0x7f09002b;
    public static final int user_white = 0x7f090024;
}
