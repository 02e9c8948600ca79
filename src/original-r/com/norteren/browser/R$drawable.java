/*
 * Holds one int constant per drawable name, each a packed Android resource ID: the top byte 0x7f
 * marks the app's own package, the next byte 0x02 marks this resource type, and the low 16 bits
 * are an entry index. For example, add_quickstart_indicator is 0x7f020001, which is entry 1.
 * Callers read a field and pass its value to Android resource lookups. The class has no methods
 * and no mutable state. Because every field is a compile-time constant, javac copies its value
 * into each class that reads it, so a class compiled against older values keeps them.
 */
package com.norteren.browser;

/**
 * The class is final and has only static constants, so read the fields directly. Because each
 * field is a constant variable, it can also be used as a switch case label, and the value is fixed
 * into the reading class when that class is compiled.
 */
public final class R$drawable {
    /**
     * Entry index 0 of the type. Subtracting 0x7f020000 from any field gives its entry index. For
     * example, alertdialog_listitem_bg 0x7f020002 gives entry 2.
     */
    public static final int add_quickstart_divider = 0x7f020000;
    public static final int add_quickstart_indicator = 0x7f020001;
    public static final int alertdialog_listitem_bg = 0x7f020002;
    public static final int app_cate_blog = 0x7f020003;
    public static final int app_cate_news = 0x7f020004;
    public static final int app_cate_tuan = 0x7f020005;
    public static final int app_item_default = 0x7f020006;
    /**
     * This is out of sequence. Entry 0x28d (653) sits in the file between app_item_default (entry
     * 6) and b_close (entry 7). The text order of fields therefore does not follow numeric order,
     * and code that sorts or ranges over these IDs must not assume it does.
     */
    public static final int app_line_color = 0x7f02028d;
    public static final int b_close = 0x7f020007;
    public static final int b_open = 0x7f020008;
    public static final int bar_bottom = 0x7f020009;
    public static final int bar_top = 0x7f02000a;
    public static final int bg_dark_gray = 0x7f02000b;
    public static final int bg_guide_site_normal = 0x7f02000c;
    public static final int bg_light_gray = 0x7f02000d;
    public static final int bg_light_gray1 = 0x7f02000e;
    public static final int bg_settings_drag_off = 0x7f02000f;
    public static final int bg_settings_drag_on = 0x7f020010;
    /**
     * At entry 0x2a3 (675), this is the largest value in the class. Every other field is lower,
     * and add_quickstart_divider at entry 0 is the smallest.
     */
    public static final int black_trans = 0x7f0202a3;
    /**
     * These five values are consecutive, 0x7f020011 through 0x7f020015, so blank_anim_1 + 4 equals
     * blank_anim_5. That holds only because of these exact values. Naming each field keeps working
     * if the numbering shifts.
     */
    public static final int blank_anim_1 = 0x7f020011;
    public static final int blank_anim_2 = 0x7f020012;
    public static final int blank_anim_3 = 0x7f020013;
    public static final int blank_anim_4 = 0x7f020014;
    public static final int blank_anim_5 = 0x7f020015;
    /**
     * Each name here has its own ID. bookmark_btn_choose_folder is 0x18, its _focused form is 0x19
     * and its _normal form is 0x1a, so the base entry equals neither variant.
     */
    public static final int bookmark_bg_btn_focus = 0x7f020016;
    public static final int bookmark_bg_pop = 0x7f020017;
    public static final int bookmark_btn_choose_folder = 0x7f020018;
    public static final int bookmark_btn_choose_folder_focused = 0x7f020019;
    public static final int bookmark_btn_choose_folder_normal = 0x7f02001a;
    public static final int bookmark_divider_top = 0x7f02001b;
    public static final int bookmark_iv_folder = 0x7f02001c;
    public static final int bookmark_selected = 0x7f02001d;
    public static final int border = 0x7f02001e;
    public static final int bottom_button_bg = 0x7f02001f;
    public static final int button = 0x7f020020;
    public static final int button_press = 0x7f020021;
    public static final int button_selector = 0x7f020022;
    /**
     * There are two triples: edit_bg at 0x23 to 0x25 and refresh_bg at 0x26 to 0x28. In each, the
     * base name comes first and the _focused and _normal entries follow by one and two.
     */
    public static final int cascade_btn_edit_bg = 0x7f020023;
    public static final int cascade_btn_edit_bg_focused = 0x7f020024;
    public static final int cascade_btn_edit_bg_normal = 0x7f020025;
    public static final int cascade_btn_refresh_bg = 0x7f020026;
    public static final int cascade_btn_refresh_bg_focused = 0x7f020027;
    public static final int cascade_btn_refresh_bg_normal = 0x7f020028;
    public static final int cascade_top_lightbar = 0x7f020029;
    public static final int category = 0x7f02002a;
    public static final int choose_line = 0x7f02002b;
    public static final int choose_s = 0x7f02002c;
    public static final int choose_s_p = 0x7f02002d;
    /**
     * These are consecutive entries 0x2e and 0x2f. Each is a separate ID, so code that falls back
     * from one to the other must name both.
     */
    public static final int default_video_poster = 0x7f02002e;
    public static final int default_web_icon = 0x7f02002f;
    public static final int dialog_bg = 0x7f020030;
    public static final int divider_guide = 0x7f020031;
    /**
     * Entry 0x293 belongs to the late block that starts at 0x28d. Its neighbour divider_guide is
     * 0x31, so the two are not adjacent despite sharing a prefix.
     */
    public static final int divider_guide_category = 0x7f020293;
    public static final int divider_pop_listview = 0x7f020032;
    /**
     * Entry 0x33 is a different value from jk_download_anim (0x92) and from the
     * stat_sys_download_anim entries. Names that look alike still resolve to different resources.
     */
    public static final int download_anim = 0x7f020033;
    public static final int download_bottom_button_selector = 0x7f020034;
    public static final int download_list_item_bkg = 0x7f020035;
    public static final int empty_list = 0x7f020036;
    public static final int fav_icn_background = 0x7f020037;
    /**
     * The file_ entries run from 0x38 to 0x3f. The six file_type_ entries are 0x3a through 0x3f in
     * alphabetical order, so their order carries no meaning beyond the name sort.
     */
    public static final int file_downloaded = 0x7f020038;
    public static final int file_downloading = 0x7f020039;
    public static final int file_type_app = 0x7f02003a;
    public static final int file_type_audio = 0x7f02003b;
    public static final int file_type_image = 0x7f02003c;
    public static final int file_type_text = 0x7f02003d;
    /**
     * The name is spelled file_type_unkown, and source code must use that exact spelling. A
     * corrected spelling would not compile against this class.
     */
    public static final int file_type_unkown = 0x7f02003e;
    public static final int file_type_video = 0x7f02003f;
    public static final int gd_quick_action_grid_selector = 0x7f020040;
    public static final int guide_arrow_focused = 0x7f020041;
    public static final int guide_arrow_normal = 0x7f020042;
    public static final int guide_category_title_point = 0x7f020043;
    public static final int guide_text_bg_normal = 0x7f020044;
    /**
     * Both home_ entries are in the late block. home_actionbar_bg is 0x290, which is higher than
     * home_background at 0x28e even though it appears first in the text.
     */
    public static final int home_actionbar_bg = 0x7f020290;
    public static final int home_background = 0x7f02028e;
    public static final int i_downloaded = 0x7f020045;
    public static final int i_downloading = 0x7f020046;
    /**
     * The plain name icon is entry 0x47. It is distinct from jk_actionbar_icon (0x59) and
     * icon_video (0x48).
     */
    public static final int icon = 0x7f020047;
    public static final int icon_video = 0x7f020048;
    /**
     * These are consecutive entries 0x49 to 0x4b, so index_1 + 2 equals index_3 with these values.
     */
    public static final int index_1 = 0x7f020049;
    public static final int index_2 = 0x7f02004a;
    public static final int index_3 = 0x7f02004b;
    /**
     * The jk_ entries form the longest run. In alphabetical order they go from 0x4c
     * (jk_actionbar_addon) to 0x1af (jk_topbar_searchrefreshstop), apart from a few placed in the
     * late block.
     */
    public static final int jk_actionbar_addon = 0x7f02004c;
    public static final int jk_actionbar_back = 0x7f02004d;
    public static final int jk_actionbar_bg = 0x7f02004e;
    public static final int jk_actionbar_bottomdivider = 0x7f02004f;
    public static final int jk_actionbar_divider = 0x7f020050;
    public static final int jk_actionbar_edit = 0x7f020051;
    /**
     * jk_actionbar_edit is 0x51, _over is 0x52 and _start is 0x53. A lookup that builds a name by
     * string concatenation has to match these suffixes exactly.
     */
    public static final int jk_actionbar_edit_over = 0x7f020052;
    public static final int jk_actionbar_edit_start = 0x7f020053;
    public static final int jk_actionbar_findnext = 0x7f020054;
    public static final int jk_actionbar_findpriv = 0x7f020055;
    public static final int jk_actionbar_home_bg = 0x7f020056;
    public static final int jk_actionbar_home_bg_off = 0x7f020057;
    public static final int jk_actionbar_home_bg_on = 0x7f020058;
    public static final int jk_actionbar_icon = 0x7f020059;
    public static final int jk_actionbar_input_confirm = 0x7f02005a;
    public static final int jk_actionbar_listitem_bg = 0x7f02005b;
    public static final int jk_actionbar_more = 0x7f02005c;
    public static final int jk_actionbar_more_expand = 0x7f02005d;
    public static final int jk_actionbar_more_unexpand = 0x7f02005e;
    public static final int jk_actionbar_newbm = 0x7f02005f;
    public static final int jk_actionbar_screenshot = 0x7f020060;
    public static final int jk_actionbar_searchgo = 0x7f020061;
    public static final int jk_appbox_bg_normal = 0x7f020062;
    public static final int jk_appbox_fresh_bg = 0x7f020063;
    public static final int jk_appbox_item_bg = 0x7f020064;
    public static final int jk_appbox_item_loading = 0x7f020065;
    public static final int jk_appbox_top_bg = 0x7f020066;
    public static final int jk_appitem_add_bg = 0x7f020067;
    public static final int jk_appitem_add_normal = 0x7f020068;
    public static final int jk_appitem_img_bg = 0x7f020069;
    /**
     * These two checkbox families have separate IDs: jk_bm_checkbox_ uses 0x6a to 0x6c and
     * jk_checkbox_ uses 0x85 to 0x88. Swapping one prefix for the other changes the resource.
     */
    public static final int jk_bm_checkbox_bg = 0x7f02006a;
    public static final int jk_bm_checkbox_checked = 0x7f02006b;
    public static final int jk_bm_checkbox_unchecked = 0x7f02006c;
    public static final int jk_bookmark_off = 0x7f02006d;
    public static final int jk_bookmark_on = 0x7f02006e;
    public static final int jk_bookmarked_already = 0x7f02006f;
    public static final int jk_bookmarked_not = 0x7f020070;
    public static final int jk_btn_back = 0x7f020071;
    public static final int jk_btn_bg = 0x7f020072;
    public static final int jk_btn_download = 0x7f020073;
    public static final int jk_btn_download_stop = 0x7f020074;
    public static final int jk_btn_focused = 0x7f020075;
    public static final int jk_btn_listitem_delete = 0x7f020076;
    public static final int jk_btn_listitem_delete_off = 0x7f020077;
    public static final int jk_btn_listitem_delete_on = 0x7f020078;
    public static final int jk_btn_normal = 0x7f020079;
    public static final int jk_btn_pressed = 0x7f02007a;
    public static final int jk_btn_search_focused = 0x7f02007b;
    public static final int jk_btn_search_normal = 0x7f02007c;
    public static final int jk_btn_tablist_close_tab = 0x7f02007d;
    public static final int jk_btn_update = 0x7f02007e;
    public static final int jk_button_bg = 0x7f02007f;
    public static final int jk_button_bg_focused = 0x7f020080;
    public static final int jk_button_bg_normal = 0x7f020081;
    public static final int jk_check_mark = 0x7f020082;
    /**
     * The name is spelled noraml, not normal, and source must use it as written. Its value is
     * 0x83, between jk_check_mark at 0x82 and jk_check_mark_pressed at 0x84.
     */
    public static final int jk_check_mark_noraml = 0x7f020083;
    public static final int jk_check_mark_pressed = 0x7f020084;
    public static final int jk_checkbox = 0x7f020085;
    public static final int jk_checkbox_button_bg = 0x7f020086;
    public static final int jk_checkbox_checked = 0x7f020087;
    public static final int jk_checkbox_unchecked = 0x7f020088;
    public static final int jk_create_titleandurl_bg = 0x7f020089;
    public static final int jk_createedit_bg = 0x7f02008a;
    public static final int jk_default_logo = 0x7f02008b;
    public static final int jk_delete_bg_normal = 0x7f02008c;
    public static final int jk_delete_bg_pressed = 0x7f02008d;
    public static final int jk_delete_normal = 0x7f02008e;
    public static final int jk_delete_pressed = 0x7f02008f;
    public static final int jk_divider_horizontal = 0x7f020090;
    public static final int jk_download_abort = 0x7f020091;
    public static final int jk_download_anim = 0x7f020092;
    public static final int jk_download_del = 0x7f020093;
    public static final int jk_download_start = 0x7f020094;
    public static final int jk_download_state_abort = 0x7f020095;
    public static final int jk_download_state_finish = 0x7f020096;
    public static final int jk_download_state_ing = 0x7f020097;
    public static final int jk_download_state_not_start = 0x7f020098;
    public static final int jk_edit_alignbottom_bg = 0x7f020099;
    public static final int jk_edittext_bg_focused = 0x7f02009a;
    public static final int jk_edittext_bg_normal = 0x7f02009b;
    public static final int jk_favicon = 0x7f02009c;
    public static final int jk_favicon_bg = 0x7f02009d;
    public static final int jk_favorite_bg = 0x7f02009e;
    public static final int jk_favorite_off = 0x7f02009f;
    public static final int jk_favorite_on = 0x7f0200a0;
    public static final int jk_gesture_bottom_bg = 0x7f0200a1;
    public static final int jk_gesture_edit = 0x7f0200a2;
    /**
     * This is in the late block at 0x29e, while the fields around it in the text are 0xa2 and
     * 0xa3. The gesture entries therefore do not form one numeric range.
     */
    public static final int jk_gesture_edit_bg = 0x7f02029e;
    public static final int jk_gesture_locked = 0x7f0200a3;
    /**
     * This entry is 0x29d, one below jk_gesture_edit_bg at 0x29e, even though it appears two lines
     * later. Only the value matters.
     */
    public static final int jk_gesture_thumb_bg = 0x7f02029d;
    /**
     * Three consecutive late entries: 0x295, 0x296 and 0x297. They come after
     * jk_gesture_thumb_bg's neighbours numerically but appear before jk_guide_bg (0xa4) in the
     * text.
     */
    public static final int jk_grid_menu_bg = 0x7f020295;
    public static final int jk_grid_title_bg_focused = 0x7f020296;
    public static final int jk_grid_title_bg_normal = 0x7f020297;
    public static final int jk_guide_bg = 0x7f0200a4;
    public static final int jk_guide_bottom_bg = 0x7f0200a5;
    public static final int jk_guide_bottom_bg_off = 0x7f0200a6;
    public static final int jk_guide_bottom_bg_on = 0x7f0200a7;
    public static final int jk_guide_category_bg = 0x7f0200a8;
    public static final int jk_guide_category_bg_focused = 0x7f0200a9;
    public static final int jk_guide_category_bg_normal = 0x7f0200aa;
    public static final int jk_guide_category_title_status_pack = 0x7f0200ab;
    public static final int jk_guide_category_title_status_unpack = 0x7f0200ac;
    public static final int jk_guide_hdivider = 0x7f0200ad;
    public static final int jk_guide_middle_bg = 0x7f0200ae;
    public static final int jk_guide_middle_bg_off = 0x7f0200af;
    public static final int jk_guide_middle_bg_on = 0x7f0200b0;
    public static final int jk_guide_top_bg = 0x7f0200b1;
    public static final int jk_guide_top_bg_off = 0x7f0200b2;
    public static final int jk_guide_top_bg_on = 0x7f0200b3;
    public static final int jk_guide_vdivider = 0x7f0200b4;
    public static final int jk_guide_vdivider1 = 0x7f0200b5;
    public static final int jk_home_bg = 0x7f0200b6;
    public static final int jk_home_child_bg = 0x7f0200b7;
    public static final int jk_home_guide_bg = 0x7f0200b8;
    public static final int jk_hotsite_bg = 0x7f0200b9;
    public static final int jk_input_confirm = 0x7f0200ba;
    public static final int jk_input_frame_bg = 0x7f0200bb;
    public static final int jk_input_frame_bg_normal = 0x7f0200bc;
    public static final int jk_input_frame_bg_pressed = 0x7f0200bd;
    public static final int jk_item_delete_icon = 0x7f0200be;
    /**
     * This is late-block entry 0x298. The nearby jk_listitem_ fields are 0xbf to 0xc2, so a range
     * check over "list" drawables that uses only that span would miss it.
     */
    public static final int jk_list_divider = 0x7f020298;
    public static final int jk_listitem_bg = 0x7f0200bf;
    public static final int jk_listitem_btn_focused = 0x7f0200c0;
    public static final int jk_listitem_btn_normal = 0x7f0200c1;
    public static final int jk_listitem_button_bg = 0x7f0200c2;
    public static final int jk_logo = 0x7f0200c3;
    /**
     * Although the name ends in color, this sits in the normal alphabetical run at 0xc4. The
     * similarly named app_line_color and menu_press_color are in the late block, so a name does
     * not tell you where its value lies.
     */
    public static final int jk_maintext_color = 0x7f0200c4;
    public static final int jk_menu_about = 0x7f0200c5;
    public static final int jk_menu_add = 0x7f0200c6;
    public static final int jk_menu_addon = 0x7f0200c7;
    /**
     * has_new and normal each come as triples: 0xc8 to 0xca and 0xcb to 0xcd. The
     * jk_menu_addon_normal_normal name, with a doubled word, is a real field and must be written
     * that way.
     */
    public static final int jk_menu_addon_has_new = 0x7f0200c8;
    public static final int jk_menu_addon_has_new_normal = 0x7f0200c9;
    public static final int jk_menu_addon_has_new_pressed = 0x7f0200ca;
    public static final int jk_menu_addon_normal = 0x7f0200cb;
    public static final int jk_menu_addon_normal_normal = 0x7f0200cc;
    public static final int jk_menu_addon_normal_pressed = 0x7f0200cd;
    public static final int jk_menu_as_frontpage = 0x7f0200ce;
    public static final int jk_menu_back = 0x7f0200cf;
    public static final int jk_menu_backstop = 0x7f0200d0;
    public static final int jk_menu_backward = 0x7f0200d1;
    public static final int jk_menu_bookmark = 0x7f0200d2;
    public static final int jk_menu_bookmark_history = 0x7f0200d3;
    public static final int jk_menu_bookmark_history_normal = 0x7f0200d4;
    public static final int jk_menu_bookmark_history_pressed = 0x7f0200d5;
    public static final int jk_menu_browser = 0x7f0200d6;
    public static final int jk_menu_checkupdate = 0x7f0200d7;
    public static final int jk_menu_confirm = 0x7f0200d8;
    public static final int jk_menu_delete = 0x7f0200d9;
    public static final int jk_menu_delete_off = 0x7f0200da;
    public static final int jk_menu_delete_on = 0x7f0200db;
    public static final int jk_menu_download = 0x7f0200dc;
    public static final int jk_menu_download_normal = 0x7f0200dd;
    public static final int jk_menu_download_pressed = 0x7f0200de;
    public static final int jk_menu_exit = 0x7f0200df;
    public static final int jk_menu_exit_normal = 0x7f0200e0;
    public static final int jk_menu_exit_pressed = 0x7f0200e1;
    public static final int jk_menu_extension = 0x7f0200e2;
    public static final int jk_menu_feedback = 0x7f0200e3;
    public static final int jk_menu_feedback_normal = 0x7f0200e4;
    public static final int jk_menu_feedback_pressed = 0x7f0200e5;
    public static final int jk_menu_find = 0x7f0200e6;
    /**
     * The find entries are 0xe6 to 0xe9. They are separate from jk_actionbar_findnext and
     * jk_actionbar_findpriv at 0x54 and 0x55, and only those two use the priv spelling.
     */
    public static final int jk_menu_find_close = 0x7f0200e7;
    public static final int jk_menu_find_next = 0x7f0200e8;
    public static final int jk_menu_find_prev = 0x7f0200e9;
    public static final int jk_menu_forward = 0x7f0200ea;
    public static final int jk_menu_full = 0x7f0200eb;
    public static final int jk_menu_full_left = 0x7f0200ec;
    public static final int jk_menu_full_normal = 0x7f0200ed;
    public static final int jk_menu_full_pressed = 0x7f0200ee;
    /**
     * Full-screen entries are spread out. jk_menu_fullscreen_* is 0xef to 0xf1,
     * jk_menu_set_fullscreen is 0x12d, jk_menu_set_unfullscreen is 0x13d, and
     * jk_menu_unfullscreen_normal and _pressed are 0x14a and 0x14b, with no plain
     * jk_menu_unfullscreen field.
     */
    public static final int jk_menu_fullscreen = 0x7f0200ef;
    public static final int jk_menu_fullscreen_normal = 0x7f0200f0;
    public static final int jk_menu_fullscreen_pressed = 0x7f0200f1;
    public static final int jk_menu_gesture = 0x7f0200f2;
    public static final int jk_menu_gesture_normal = 0x7f0200f3;
    public static final int jk_menu_gesture_pressed = 0x7f0200f4;
    public static final int jk_menu_go = 0x7f0200f5;
    public static final int jk_menu_grid_bg = 0x7f0200f6;
    public static final int jk_menu_hasmore_bg = 0x7f0200f7;
    public static final int jk_menu_hasmore_off = 0x7f0200f8;
    public static final int jk_menu_hasmore_on = 0x7f0200f9;
    public static final int jk_menu_history = 0x7f0200fa;
    public static final int jk_menu_home = 0x7f0200fb;
    public static final int jk_menu_image = 0x7f0200fc;
    public static final int jk_menu_input_btn_go = 0x7f0200fd;
    public static final int jk_menu_input_btn_go_focused = 0x7f0200fe;
    public static final int jk_menu_input_btn_go_normal = 0x7f0200ff;
    public static final int jk_menu_input_button = 0x7f020100;
    public static final int jk_menu_input_icon = 0x7f020101;
    public static final int jk_menu_item_bg = 0x7f020102;
    /**
     * This is late-block entry 0x29b, yet jk_menu_item_bg is 0x102 and jk_menu_item_bg_pressed is
     * 0x103. For example, jk_menu_item_bg + 1 gives 0x103, the pressed entry, not this one.
     */
    public static final int jk_menu_item_bg_normal = 0x7f02029b;
    public static final int jk_menu_item_bg_pressed = 0x7f020103;
    public static final int jk_menu_landscape = 0x7f020104;
    public static final int jk_menu_lock = 0x7f020105;
    public static final int jk_menu_more = 0x7f020106;
    /**
     * muiltwin is spelled this way in source, and its value 0x107 differs from jk_menu_multiwin at
     * 0x108. The two are one letter apart and easy to confuse.
     */
    public static final int jk_menu_muiltwin_bg = 0x7f020107;
    public static final int jk_menu_multiwin = 0x7f020108;
    /**
     * The values follow string sort order, not numeric order. _1 is 0x109, _10 is 0x10a and _2 is
     * 0x10b. For N from 2 to 9, jk_menu_multiwin_N is 0x7f020109 + N; for example, N = 9 gives
     * 0x112, which matches. N = 10 is 0x109 + 1 instead. Picking the field by name avoids this
     * off-by-one.
     */
    public static final int jk_menu_multiwin_1 = 0x7f020109;
    public static final int jk_menu_multiwin_10 = 0x7f02010a;
    public static final int jk_menu_multiwin_2 = 0x7f02010b;
    public static final int jk_menu_multiwin_3 = 0x7f02010c;
    public static final int jk_menu_multiwin_4 = 0x7f02010d;
    public static final int jk_menu_multiwin_5 = 0x7f02010e;
    public static final int jk_menu_multiwin_6 = 0x7f02010f;
    public static final int jk_menu_multiwin_7 = 0x7f020110;
    public static final int jk_menu_multiwin_8 = 0x7f020111;
    public static final int jk_menu_multiwin_9 = 0x7f020112;
    public static final int jk_menu_new_folder = 0x7f020113;
    public static final int jk_menu_new_folder_focused = 0x7f020114;
    public static final int jk_menu_new_folder_normal = 0x7f020115;
    public static final int jk_menu_newbm = 0x7f020116;
    public static final int jk_menu_newbm_focused = 0x7f020117;
    public static final int jk_menu_newbm_normal = 0x7f020118;
    public static final int jk_menu_nightmode = 0x7f020119;
    public static final int jk_menu_privacy = 0x7f02011a;
    public static final int jk_menu_privacy_off = 0x7f02011b;
    public static final int jk_menu_privacy_on = 0x7f02011c;
    /**
     * Use protrait, readibility and the read_on/read_off forms exactly as spelled.
     * jk_menu_protrait is 0x11d and jk_menu_landscape is 0x104, so the two orientation entries are
     * not neighbours.
     */
    public static final int jk_menu_protrait = 0x7f02011d;
    public static final int jk_menu_read_off = 0x7f02011e;
    public static final int jk_menu_read_on = 0x7f02011f;
    public static final int jk_menu_readibility = 0x7f020120;
    public static final int jk_menu_refresh = 0x7f020121;
    public static final int jk_menu_refresh_focused = 0x7f020122;
    public static final int jk_menu_refresh_normal = 0x7f020123;
    public static final int jk_menu_search = 0x7f020124;
    public static final int jk_menu_select = 0x7f020125;
    public static final int jk_menu_select_close = 0x7f020126;
    public static final int jk_menu_select_copy = 0x7f020127;
    public static final int jk_menu_select_search = 0x7f020128;
    public static final int jk_menu_select_share = 0x7f020129;
    /**
     * Each set_ option is a base entry followed by its _normal and _pressed entries. daymode is
     * 0x12a to 0x12c, nightmode is 0x134 to 0x136, and the privacy off/on pairs are 0x137 to 0x139
     * and 0x13a to 0x13c.
     */
    public static final int jk_menu_set_daymode = 0x7f02012a;
    public static final int jk_menu_set_daymode_normal = 0x7f02012b;
    public static final int jk_menu_set_daymode_pressed = 0x7f02012c;
    public static final int jk_menu_set_fullscreen = 0x7f02012d;
    public static final int jk_menu_set_image_off = 0x7f02012e;
    public static final int jk_menu_set_image_off_normal = 0x7f02012f;
    public static final int jk_menu_set_image_off_pressed = 0x7f020130;
    public static final int jk_menu_set_image_on = 0x7f020131;
    public static final int jk_menu_set_image_on_normal = 0x7f020132;
    public static final int jk_menu_set_image_on_pressed = 0x7f020133;
    public static final int jk_menu_set_nightmode = 0x7f020134;
    public static final int jk_menu_set_nightmode_normal = 0x7f020135;
    public static final int jk_menu_set_nightmode_pressed = 0x7f020136;
    public static final int jk_menu_set_privacy_off = 0x7f020137;
    public static final int jk_menu_set_privacy_off_normal = 0x7f020138;
    public static final int jk_menu_set_privacy_off_pressed = 0x7f020139;
    public static final int jk_menu_set_privacy_on = 0x7f02013a;
    public static final int jk_menu_set_privacy_on_normal = 0x7f02013b;
    public static final int jk_menu_set_privacy_on_pressed = 0x7f02013c;
    public static final int jk_menu_set_unfullscreen = 0x7f02013d;
    public static final int jk_menu_settings = 0x7f02013e;
    public static final int jk_menu_settings_normal = 0x7f02013f;
    public static final int jk_menu_settings_pressed = 0x7f020140;
    public static final int jk_menu_skin = 0x7f020141;
    public static final int jk_menu_skin_hasnew = 0x7f020142;
    public static final int jk_menu_skin_normal = 0x7f020143;
    public static final int jk_menu_stop = 0x7f020144;
    public static final int jk_menu_stop_focused = 0x7f020145;
    public static final int jk_menu_stop_normal = 0x7f020146;
    public static final int jk_menu_textsize = 0x7f020147;
    public static final int jk_menu_textsize_normal = 0x7f020148;
    public static final int jk_menu_textsize_pressed = 0x7f020149;
    public static final int jk_menu_unfullscreen_normal = 0x7f02014a;
    public static final int jk_menu_unfullscreen_pressed = 0x7f02014b;
    public static final int jk_menu_unlock = 0x7f02014c;
    public static final int jk_menu_update = 0x7f02014d;
    public static final int jk_menu_update_has_new = 0x7f02014e;
    public static final int jk_menu_update_has_new_normal = 0x7f02014f;
    public static final int jk_menu_update_has_new_pressed = 0x7f020150;
    public static final int jk_menu_update_normal = 0x7f020151;
    public static final int jk_menu_update_pressed = 0x7f020152;
    public static final int jk_menu_user = 0x7f020153;
    public static final int jk_menu_user_normal = 0x7f020154;
    public static final int jk_menu_user_pressed = 0x7f020155;
    public static final int jk_menu_voice = 0x7f020156;
    public static final int jk_menu_voice_bg = 0x7f020157;
    public static final int jk_menu_voice_bg_focused = 0x7f020158;
    public static final int jk_menupane_bg = 0x7f020159;
    /**
     * Consecutive values 0x15a to 0x15c. For an indicator index k from 1 to 3,
     * jk_menupane_pageindicator_1 + (k - 1) gives the matching field with these values.
     */
    public static final int jk_menupane_pageindicator_1 = 0x7f02015a;
    public static final int jk_menupane_pageindicator_2 = 0x7f02015b;
    public static final int jk_menupane_pageindicator_3 = 0x7f02015c;
    public static final int jk_multi_tab_bg = 0x7f02015d;
    public static final int jk_multi_tab_btn_bg = 0x7f02015e;
    public static final int jk_multi_tab_btn_bg_normal = 0x7f02015f;
    public static final int jk_multi_tab_btn_bg_pressed = 0x7f020160;
    public static final int jk_multi_tab_del_bg_pressed = 0x7f020161;
    public static final int jk_multi_tab_del_btn_bg = 0x7f020162;
    public static final int jk_multi_tab_del_btn_bg_normal = 0x7f020163;
    public static final int jk_multi_tab_del_btn_bg_pressed = 0x7f020164;
    /**
     * The name is spelled shotcut in source. Normal is 0x165 and selected is 0x166.
     */
    public static final int jk_multi_tab_shotcut_normal = 0x7f020165;
    public static final int jk_multi_tab_shotcut_selected = 0x7f020166;
    public static final int jk_page_indicator_bg = 0x7f020167;
    public static final int jk_page_indicator_dot = 0x7f020168;
    public static final int jk_page_indicator_focused = 0x7f020169;
    public static final int jk_page_indicator_normal = 0x7f02016a;
    public static final int jk_progress = 0x7f02016b;
    public static final int jk_progress_bg = 0x7f02016c;
    public static final int jk_progress_top = 0x7f02016d;
    public static final int jk_qs_home_bg_focused = 0x7f02016e;
    public static final int jk_qs_home_bg_normal = 0x7f02016f;
    public static final int jk_quick_bottom_bg = 0x7f020170;
    public static final int jk_quick_item_bg = 0x7f020171;
    public static final int jk_quick_item_bg_normal = 0x7f020172;
    public static final int jk_quick_item_text_bg = 0x7f020173;
    public static final int jk_quick_top_bg = 0x7f020174;
    public static final int jk_quickaction_add = 0x7f020175;
    public static final int jk_quickstart_title_bg = 0x7f020176;
    public static final int jk_radio_button_selector = 0x7f020177;
    /**
     * This name has a double underscore and is entry 0x178. jk_scl_normal, with a single
     * underscore, is a separate entry at 0x17c, so the two are different resources despite the
     * near-identical names.
     */
    public static final int jk_scl__normal = 0x7f020178;
    public static final int jk_scl_divider = 0x7f020179;
    public static final int jk_scl_focused = 0x7f02017a;
    public static final int jk_scl_focused_second = 0x7f02017b;
    public static final int jk_scl_normal = 0x7f02017c;
    public static final int jk_screen_collapsed = 0x7f02017d;
    public static final int jk_screen_lock = 0x7f02017e;
    public static final int jk_screen_lock_bg = 0x7f02017f;
    public static final int jk_screencapture_bg_normal = 0x7f020180;
    public static final int jk_screencapture_default = 0x7f020181;
    /**
     * These are seven consecutive entries, 0x182 to 0x188, in alphabetical order of their
     * suffixes. Code that maps a chosen option to one of them should name the field rather than
     * add an offset, since adding an entry in the middle renumbers those after it.
     */
    public static final int jk_se_all = 0x7f020182;
    public static final int jk_se_arrow = 0x7f020183;
    public static final int jk_se_baidu = 0x7f020184;
    public static final int jk_se_easou = 0x7f020185;
    public static final int jk_se_google = 0x7f020186;
    public static final int jk_se_jike = 0x7f020187;
    public static final int jk_se_roboo = 0x7f020188;
    public static final int jk_search_bg = 0x7f020189;
    public static final int jk_search_btn = 0x7f02018a;
    public static final int jk_search_focused = 0x7f02018b;
    public static final int jk_search_normal = 0x7f02018c;
    public static final int jk_search_pressed = 0x7f02018d;
    public static final int jk_searchengine_bg = 0x7f02018e;
    public static final int jk_searchengine_focused = 0x7f02018f;
    public static final int jk_searchtopbar_url_bg = 0x7f020190;
    public static final int jk_select_share = 0x7f020191;
    public static final int jk_selector_createedit_textfield_bg = 0x7f020192;
    public static final int jk_slidable_bottomlayout = 0x7f020193;
    public static final int jk_slidable_bottomlayout2 = 0x7f020194;
    public static final int jk_slide_divider = 0x7f020195;
    public static final int jk_sort_handle_btn = 0x7f020196;
    public static final int jk_sort_handle_btn_normal = 0x7f020197;
    public static final int jk_sort_handle_btn_pressed = 0x7f020198;
    /**
     * The tab entries run 0x199 to 0x19d. jk_tab_divider is 0x19c and jk_tab_divider_1 is 0x19d.
     */
    public static final int jk_tab_bkg = 0x7f020199;
    public static final int jk_tab_bkg_normal = 0x7f02019a;
    public static final int jk_tab_bkg_selected = 0x7f02019b;
    public static final int jk_tab_divider = 0x7f02019c;
    public static final int jk_tab_divider_1 = 0x7f02019d;
    public static final int jk_textfield_bg = 0x7f02019e;
    public static final int jk_textfield_off = 0x7f02019f;
    public static final int jk_textfield_on = 0x7f0201a0;
    public static final int jk_textsize_rb_bg = 0x7f0201a1;
    public static final int jk_textsize_rb_checked = 0x7f0201a2;
    /**
     * Another name spelled noraml: entry 0x1a3, following jk_textsize_rb_checked at 0x1a2.
     */
    public static final int jk_textsize_rb_noraml = 0x7f0201a3;
    public static final int jk_tg_bg = 0x7f0201a4;
    public static final int jk_toolbar_bg = 0x7f0201a5;
    public static final int jk_toolbar_gesture_input = 0x7f0201a6;
    public static final int jk_toolbar_grid_focused = 0x7f0201a7;
    public static final int jk_toolbar_item_bg = 0x7f0201a8;
    /**
     * Both of these are late-block entries, 0x299 and 0x29a, while jk_toolbar_item_bg above is
     * 0x1a8. jk_toolbar_item_bg + 1 is 0x1a9, which is jk_toolbar_next.
     */
    public static final int jk_toolbar_item_bg_normal = 0x7f020299;
    public static final int jk_toolbar_item_bg_pressed = 0x7f02029a;
    /**
     * Late-block entry 0x29c, between jk_menu_item_bg_normal (0x29b) and jk_gesture_thumb_bg
     * (0x29d).
     */
    public static final int jk_toolbar_more_page_bg = 0x7f02029c;
    public static final int jk_toolbar_next = 0x7f0201a9;
    public static final int jk_toolbar_pre = 0x7f0201aa;
    public static final int jk_toolbar_voice_input = 0x7f0201ab;
    public static final int jk_toolmenu_stop = 0x7f0201ac;
    public static final int jk_topbar_more_pack = 0x7f0201ad;
    public static final int jk_topbar_more_unpack = 0x7f0201ae;
    public static final int jk_topbar_searchrefreshstop = 0x7f0201af;
    /**
     * Here the unprefixed names resume. line_blue is 0x1b0, one past the last jk_ run entry at
     * 0x1af, so the alphabetical numbering continues across the prefix change.
     */
    public static final int line_blue = 0x7f0201b0;
    public static final int list_item_bg = 0x7f0201b1;
    public static final int list_item_bg_focused = 0x7f0201b2;
    public static final int list_item_bg_normal = 0x7f0201b3;
    public static final int list_item_bg_off = 0x7f0201b4;
    public static final int list_item_bg_on = 0x7f0201b5;
    public static final int list_selector = 0x7f0201b6;
    public static final int list_selector_black = 0x7f0201b7;
    public static final int listitem_color_selector = 0x7f0201b8;
    public static final int loadingbar_bg = 0x7f0201b9;
    public static final int loadingbar_loading = 0x7f0201ba;
    /**
     * The loadingbar entries are 0x1b9 to 0x1bd. Loading and pause each have a plain entry and a
     * _selector entry that differ by one.
     */
    public static final int loadingbar_loading_selector = 0x7f0201bb;
    public static final int loadingbar_pause = 0x7f0201bc;
    public static final int loadingbar_pause_selector = 0x7f0201bd;
    /**
     * Late-block entry 0x28f. The name sits alphabetically between loadingbar_ and pressed, but
     * its value is not between theirs (0x1bd and 0x1be).
     */
    public static final int menu_press_color = 0x7f02028f;
    public static final int pressed = 0x7f0201be;
    /**
     * Late-block entry 0x292. The search_engine_ entries that follow run from 0x1bf to 0x1c1, so
     * every search_ name except this one is in the alphabetical run.
     */
    public static final int search_category_bg = 0x7f020292;
    public static final int search_engine_360buy = 0x7f0201bf;
    public static final int search_engine_jike = 0x7f0201c0;
    public static final int search_engine_taobao = 0x7f0201c1;
    public static final int search_more = 0x7f0201c2;
    public static final int search_suggestion_favorite = 0x7f0201c3;
    public static final int search_suggestion_history = 0x7f0201c4;
    public static final int search_suggestion_normal = 0x7f0201c5;
    public static final int search_suggestion_search_result = 0x7f0201c6;
    public static final int search_top_bg = 0x7f0201c7;
    /**
     * Values 0x1c8 to 0x1ce are consecutive, and shortcut_add is 0x1cf right after them. For k
     * from 1 to 7, shortcut1 + (k - 1) gives shortcutk; k = 8 would give shortcut_add, not an
     * eighth shortcut.
     */
    public static final int shortcut1 = 0x7f0201c8;
    public static final int shortcut2 = 0x7f0201c9;
    public static final int shortcut3 = 0x7f0201ca;
    public static final int shortcut4 = 0x7f0201cb;
    public static final int shortcut5 = 0x7f0201cc;
    public static final int shortcut6 = 0x7f0201cd;
    public static final int shortcut7 = 0x7f0201ce;
    public static final int shortcut_add = 0x7f0201cf;
    public static final int shortcut_guide = 0x7f0201d0;
    public static final int shortcut_jkimg = 0x7f0201d1;
    public static final int splash = 0x7f0201d2;
    /**
     * anim0 to anim5 are 0x1d4 to 0x1d9. Because numbering starts at 0, stat_sys_download_anim0 +
     * k gives animk for k from 0 to 5. stat_sys_download itself is 0x1d3, one below anim0.
     */
    public static final int stat_sys_download = 0x7f0201d3;
    public static final int stat_sys_download_anim0 = 0x7f0201d4;
    public static final int stat_sys_download_anim1 = 0x7f0201d5;
    public static final int stat_sys_download_anim2 = 0x7f0201d6;
    public static final int stat_sys_download_anim3 = 0x7f0201d7;
    public static final int stat_sys_download_anim4 = 0x7f0201d8;
    public static final int stat_sys_download_anim5 = 0x7f0201d9;
    public static final int tb_background_bottom = 0x7f0201da;
    public static final int tb_background_top = 0x7f0201db;
    public static final int toggle_style_checkbox = 0x7f0201dc;
    public static final int toolbar_btn_bg = 0x7f0201dd;
    public static final int toolbar_btn_bg_focused = 0x7f0201de;
    public static final int top_bg = 0x7f0201df;
    public static final int topbar_popupwindow_bg = 0x7f0201e0;
    public static final int topbar_without_shadow = 0x7f0201e1;
    /**
     * trans_drawable is 0x291 and transparent_drawable is 0x294, two separate late-block entries.
     * Comparing an ID against one of them does not match the other.
     */
    public static final int trans_drawable = 0x7f020291;
    public static final int transparent_drawable = 0x7f020294;
    public static final int triangle = 0x7f0201e2;
    /**
     * The umeng_fb_ entries run 0x1e3 to 0x1f8, and the umeng_share_ entries follow from 0x1f9.
     * Several appear as a normal/pressed pair plus a _selector entry, such as see_list at 0x1ef to
     * 0x1f1.
     */
    public static final int umeng_fb_bar_bg = 0x7f0201e3;
    public static final int umeng_fb_blank_selector = 0x7f0201e4;
    public static final int umeng_fb_bottom_banner = 0x7f0201e5;
    public static final int umeng_fb_dev_bubble = 0x7f0201e6;
    public static final int umeng_fb_gradient_green = 0x7f0201e7;
    public static final int umeng_fb_gradient_orange = 0x7f0201e8;
    public static final int umeng_fb_gray_frame = 0x7f0201e9;
    public static final int umeng_fb_list_item = 0x7f0201ea;
    public static final int umeng_fb_list_item_pressed = 0x7f0201eb;
    public static final int umeng_fb_list_item_selector = 0x7f0201ec;
    public static final int umeng_fb_point_new = 0x7f0201ed;
    public static final int umeng_fb_point_normal = 0x7f0201ee;
    public static final int umeng_fb_see_list_normal = 0x7f0201ef;
    public static final int umeng_fb_see_list_pressed = 0x7f0201f0;
    public static final int umeng_fb_see_list_selector = 0x7f0201f1;
    public static final int umeng_fb_statusbar_icon = 0x7f0201f2;
    public static final int umeng_fb_submit_selector = 0x7f0201f3;
    public static final int umeng_fb_top_banner = 0x7f0201f4;
    public static final int umeng_fb_user_bubble = 0x7f0201f5;
    public static final int umeng_fb_write_normal = 0x7f0201f6;
    public static final int umeng_fb_write_pressed = 0x7f0201f7;
    public static final int umeng_fb_write_selector = 0x7f0201f8;
    public static final int umeng_share_bg_gridview = 0x7f0201f9;
    public static final int umeng_share_bg_shareitem_nor = 0x7f0201fa;
    public static final int umeng_share_bg_shareitem_sel = 0x7f0201fb;
    /**
     * Because the names are zero-padded, sort order matches numeric order here.
     * umeng_share_face_01 is 0x1fc, and face_01 + (n - 1) gives face_n for n from 1 to 12; for
     * example, 0x1fc + 11 = 0x207, which is face_12.
     */
    public static final int umeng_share_face_01 = 0x7f0201fc;
    public static final int umeng_share_face_02 = 0x7f0201fd;
    public static final int umeng_share_face_03 = 0x7f0201fe;
    public static final int umeng_share_face_04 = 0x7f0201ff;
    public static final int umeng_share_face_05 = 0x7f020200;
    public static final int umeng_share_face_06 = 0x7f020201;
    public static final int umeng_share_face_07 = 0x7f020202;
    public static final int umeng_share_face_08 = 0x7f020203;
    public static final int umeng_share_face_09 = 0x7f020204;
    public static final int umeng_share_face_10 = 0x7f020205;
    public static final int umeng_share_face_11 = 0x7f020206;
    public static final int umeng_share_face_12 = 0x7f020207;
    public static final int umeng_share_gridview_item = 0x7f020208;
    public static final int umeng_share_gridview_item_sel = 0x7f020209;
    public static final int umeng_share_locate = 0x7f02020a;
    /**
     * Four logo entries, 0x20b to 0x20e, in alphabetical order of their suffixes. Each has its own
     * field and none is derived from another.
     */
    public static final int umeng_share_logo_doub = 0x7f02020b;
    public static final int umeng_share_logo_renren = 0x7f02020c;
    public static final int umeng_share_logo_sina = 0x7f02020d;
    public static final int umeng_share_logo_tenc = 0x7f02020e;
    public static final int umeng_share_send = 0x7f02020f;
    public static final int umeng_share_send_button_nor = 0x7f020210;
    public static final int umeng_share_send_button_sel = 0x7f020211;
    public static final int umeng_share_shareitem = 0x7f020212;
    public static final int umeng_share_shareto = 0x7f020213;
    public static final int umeng_share_shareto_stroke = 0x7f020214;
    public static final int umeng_share_shareto_title = 0x7f020215;
    public static final int umeng_share_update_bottom = 0x7f020216;
    public static final int umeng_share_update_button = 0x7f020217;
    public static final int umeng_share_update_button_nor = 0x7f020218;
    public static final int umeng_share_update_button_sel = 0x7f020219;
    public static final int umeng_share_update_main = 0x7f02021a;
    /**
     * The umeng_xp_ entries run 0x21b to 0x276. Each ad_action kind comes as a triple of base,
     * _clicked and _selector, for example bg at 0x21b to 0x21d and phone at 0x227 to 0x229.
     */
    public static final int umeng_xp_ad_action_bg = 0x7f02021b;
    public static final int umeng_xp_ad_action_bg_clicked = 0x7f02021c;
    public static final int umeng_xp_ad_action_bg_selector = 0x7f02021d;
    public static final int umeng_xp_ad_action_browse = 0x7f02021e;
    public static final int umeng_xp_ad_action_browse_clicked = 0x7f02021f;
    public static final int umeng_xp_ad_action_browse_selector = 0x7f020220;
    public static final int umeng_xp_ad_action_download = 0x7f020221;
    public static final int umeng_xp_ad_action_download_clicked = 0x7f020222;
    public static final int umeng_xp_ad_action_download_selector = 0x7f020223;
    public static final int umeng_xp_ad_action_open = 0x7f020224;
    public static final int umeng_xp_ad_action_open_clicked = 0x7f020225;
    public static final int umeng_xp_ad_action_open_selector = 0x7f020226;
    public static final int umeng_xp_ad_action_phone = 0x7f020227;
    public static final int umeng_xp_ad_action_phone_clicked = 0x7f020228;
    public static final int umeng_xp_ad_action_phone_selector = 0x7f020229;
    public static final int umeng_xp_back = 0x7f02022a;
    public static final int umeng_xp_back_click = 0x7f02022b;
    public static final int umeng_xp_banner_grey = 0x7f02022c;
    public static final int umeng_xp_btn_gradient_dark_grey = 0x7f02022d;
    public static final int umeng_xp_btn_gradient_grey = 0x7f02022e;
    public static final int umeng_xp_button_cancel = 0x7f02022f;
    public static final int umeng_xp_button_cancel_click = 0x7f020230;
    public static final int umeng_xp_button_cancel_selector = 0x7f020231;
    public static final int umeng_xp_button_download = 0x7f020232;
    public static final int umeng_xp_button_download_click = 0x7f020233;
    public static final int umeng_xp_button_download_selector = 0x7f020234;
    public static final int umeng_xp_cancel = 0x7f020235;
    public static final int umeng_xp_container_banner_background_selector = 0x7f020236;
    public static final int umeng_xp_darkbg = 0x7f020237;
    public static final int umeng_xp_detail = 0x7f020238;
    /**
     * umeng_xp_detail is 0x238 and umeng_xp_detail365 is 0x239. The digits are part of the name
     * and do not form a numbered series.
     */
    public static final int umeng_xp_detail365 = 0x7f020239;
    public static final int umeng_xp_detail_bg = 0x7f02023a;
    public static final int umeng_xp_download_dialog_bg = 0x7f02023b;
    public static final int umeng_xp_download_dialog_close = 0x7f02023c;
    public static final int umeng_xp_download_dialog_close_clicked = 0x7f02023d;
    public static final int umeng_xp_download_dialog_close_selector = 0x7f02023e;
    public static final int umeng_xp_download_gradient_grey = 0x7f02023f;
    public static final int umeng_xp_gradient_grey = 0x7f020240;
    public static final int umeng_xp_gradient_grey1 = 0x7f020241;
    public static final int umeng_xp_gradient_grey2 = 0x7f020242;
    public static final int umeng_xp_handler_rc = 0x7f020243;
    public static final int umeng_xp_highlight_banner_background_selector = 0x7f020244;
    public static final int umeng_xp_highlight_banner_bg = 0x7f020245;
    public static final int umeng_xp_highlight_footview_dashed_line = 0x7f020246;
    public static final int umeng_xp_highlight_footview_loading = 0x7f020247;
    public static final int umeng_xp_highlight_item_bg = 0x7f020248;
    public static final int umeng_xp_highlight_item_bg_clicked = 0x7f020249;
    public static final int umeng_xp_highlight_item_bg_selector = 0x7f02024a;
    public static final int umeng_xp_horizontal_divider = 0x7f02024b;
    public static final int umeng_xp_icon_background = 0x7f02024c;
    public static final int umeng_xp_icon_background_clicked = 0x7f02024d;
    public static final int umeng_xp_icon_background_selector = 0x7f02024e;
    public static final int umeng_xp_jump = 0x7f02024f;
    public static final int umeng_xp_kaijuan_bg = 0x7f020250;
    public static final int umeng_xp_link_radius_shape = 0x7f020251;
    public static final int umeng_xp_list_item_text_selector = 0x7f020252;
    public static final int umeng_xp_loading = 0x7f020253;
    public static final int umeng_xp_loading_seek = 0x7f020254;
    public static final int umeng_xp_more_bottom = 0x7f020255;
    public static final int umeng_xp_more_top = 0x7f020256;
    public static final int umeng_xp_next = 0x7f020257;
    public static final int umeng_xp_next_no = 0x7f020258;
    public static final int umeng_xp_normal_banner_background_selector = 0x7f020259;
    public static final int umeng_xp_point_normal = 0x7f02025a;
    public static final int umeng_xp_point_selected = 0x7f02025b;
    public static final int umeng_xp_pre = 0x7f02025c;
    public static final int umeng_xp_pre_no = 0x7f02025d;
    public static final int umeng_xp_progressbar = 0x7f02025e;
    public static final int umeng_xp_radius_shape = 0x7f02025f;
    public static final int umeng_xp_recommend_titile_bg = 0x7f020260;
    public static final int umeng_xp_recoright = 0x7f020261;
    public static final int umeng_xp_seek = 0x7f020262;
    public static final int umeng_xp_seek_bg = 0x7f020263;
    public static final int umeng_xp_selector_back = 0x7f020264;
    public static final int umeng_xp_selector_cancel = 0x7f020265;
    public static final int umeng_xp_selector_download = 0x7f020266;
    public static final int umeng_xp_shape_gradient_blue = 0x7f020267;
    public static final int umeng_xp_shape_gradient_blue_container = 0x7f020268;
    public static final int umeng_xp_shape_gradient_blue_v2 = 0x7f020269;
    /**
     * grey_0 to grey_5 are 0x26a to 0x26f, and there is no grey_6.
     */
    public static final int umeng_xp_shape_gradient_grey_0 = 0x7f02026a;
    public static final int umeng_xp_shape_gradient_grey_1 = 0x7f02026b;
    public static final int umeng_xp_shape_gradient_grey_2 = 0x7f02026c;
    public static final int umeng_xp_shape_gradient_grey_3 = 0x7f02026d;
    public static final int umeng_xp_shape_gradient_grey_4 = 0x7f02026e;
    public static final int umeng_xp_shape_gradient_grey_5 = 0x7f02026f;
    /**
     * This is 0x270, which is grey_0 + 6, not + 7. Code that computes grey_k as grey_0 + k would
     * land past the list for k = 7, at 0x271, which is umeng_xp_shape_gradient_grey_list.
     */
    public static final int umeng_xp_shape_gradient_grey_7 = 0x7f020270;
    public static final int umeng_xp_shape_gradient_grey_list = 0x7f020271;
    public static final int umeng_xp_shape_grey = 0x7f020272;
    public static final int umeng_xp_standalone_bg = 0x7f020273;
    public static final int umeng_xp_strock_bg_1 = 0x7f020274;
    public static final int umeng_xp_vertical_divider = 0x7f020275;
    public static final int umeng_xp_zhanwei = 0x7f020276;
    /**
     * The user_ entries in the alphabetical run are 0x277 to 0x28c. Four more (0x29f, 0x2a0, 0x2a1
     * and 0x2a2) are in the late block and are interleaved with these in the text.
     */
    public static final int user_btn_login_bg = 0x7f020277;
    public static final int user_btn_manage_bg = 0x7f020278;
    public static final int user_btn_register_bg = 0x7f020279;
    public static final int user_button_bg_focused = 0x7f02027a;
    public static final int user_button_bg_normal = 0x7f02027b;
    public static final int user_button_manage_focused = 0x7f02027c;
    public static final int user_button_manage_normal = 0x7f02027d;
    public static final int user_button_register_focused = 0x7f02027e;
    public static final int user_button_register_normal = 0x7f02027f;
    /**
     * Late-block entry 0x29f, listed between user_button_register_normal (0x27f) and
     * user_forget_password_dialog_bg (0x280).
     */
    public static final int user_divider_manager_gray = 0x7f02029f;
    public static final int user_forget_password_dialog_bg = 0x7f020280;
    public static final int user_forget_password_dialog_tip = 0x7f020281;
    public static final int user_info_op_bg = 0x7f020282;
    public static final int user_info_op_download = 0x7f020283;
    public static final int user_info_op_upload = 0x7f020284;
    /**
     * Late-block entry 0x2a2. It is one below black_trans (0x2a3), the largest value in the class.
     */
    public static final int user_light_blue = 0x7f0202a2;
    /**
     * The name here is manage_item_bg at 0x285. The next two lines use manager_item_bg, at 0x2a0
     * and 0x2a1. The names differ by one letter, so building one name from another by string
     * editing would pick the wrong family.
     */
    public static final int user_listview_manage_item_bg = 0x7f020285;
    public static final int user_listview_manager_item_bg_focused = 0x7f0202a0;
    public static final int user_listview_manager_item_bg_normal = 0x7f0202a1;
    public static final int user_login_edit_bg = 0x7f020286;
    public static final int user_qq = 0x7f020287;
    public static final int user_sina = 0x7f020288;
    public static final int user_third_login_bg = 0x7f020289;
    public static final int user_third_login_focused = 0x7f02028a;
    /**
     * user_tip_right is 0x28b and user_tip_wrong is 0x28c, the last entries of the alphabetical
     * run. The next value, 0x28d, belongs to app_line_color near the top of the class.
     */
    public static final int user_tip_right = 0x7f02028b;
    public static final int user_tip_wrong = 0x7f02028c;
}
