/*
 * Integer ids for layout resources, one public static final constant per layout name. The names
 * appear in alphabetical order, and each value is one more than the one before it. The values run
 * from 2130903040 for adblocker_whitelist_row to 2130903199 for video_loading_progress, so a
 * name's position in the list fixes its value. These are compile-time constants, so code compiled
 * against them copies the values in, and changing a number here does not reach callers that are
 * already compiled.
 */
package com.norteren.browser;

public final class R$layout {
    /**
     * Example of the ordering: adblocker_whitelist_row comes first alphabetically and holds
     * 2130903040, and blank comes next with 2130903041.
     */
    public static final int adblocker_whitelist_row = 2130903040;
    public static final int blank = 2130903041;
    public static final int bookmark_row = 2130903042;
    public static final int bookmarks_history_activity = 2130903043;
    public static final int dialog_delete_all = 2130903044;
    public static final int download_progress_notification = 2130903045;
    public static final int download_progress_notification_without_anim = 2130903046;
    public static final int gd_quick_action_grid = 2130903047;
    public static final int gd_quick_action_grid_item = 2130903048;
    public static final int history_row = 2130903049;
    public static final int http_authentication_dialog = 2130903050;
    public static final int javascript_prompt_dialog = 2130903051;
    /**
     * The jk_ entries begin here at 2130903052 and run to jk_webview at 2130903151, which makes
     * them the largest group in the table.
     */
    public static final int jk_actionbar_iconitem_layout = 2130903052;
    public static final int jk_actionbar_layout = 2130903053;
    public static final int jk_actionbar_sublist = 2130903054;
    public static final int jk_actionbar_sublist_text_layout = 2130903055;
    public static final int jk_add_bookmark_layout = 2130903056;
    public static final int jk_add_bookmark_list_footer = 2130903057;
    public static final int jk_add_folder_layout = 2130903058;
    public static final int jk_add_quickstart_layout = 2130903059;
    public static final int jk_alertdialog_button = 2130903060;
    public static final int jk_alertdialog_title = 2130903061;
    public static final int jk_appbox_item = 2130903062;
    public static final int jk_appbox_mgr_appitem = 2130903063;
    public static final int jk_appbox_mgr_cate_item = 2130903064;
    public static final int jk_appbox_mgr_layout = 2130903065;
    public static final int jk_base_list_layout = 2130903066;
    /**
     * jk_base_listitem_layout, 2130903067, has the same name as the row layout that
     * ItemListAdapter inflates through R.layout for every bookmark row. That layout must contain
     * views with the ids imageview, sort_handle, text1 and text2, because the adapter uses them
     * without checking for null.
     */
    public static final int jk_base_listitem_layout = 2130903067;
    /**
     * jk_base_listitem_layout2 sits one above it at 2130903068, and the two names differ only by
     * the trailing digit.
     */
    public static final int jk_base_listitem_layout2 = 2130903068;
    public static final int jk_bookmark_and_history_layout = 2130903069;
    public static final int jk_bookmark_layout = 2130903070;
    public static final int jk_bookmarks_history_activity = 2130903071;
    public static final int jk_browser_layout = 2130903072;
    public static final int jk_browser_topbar = 2130903073;
    public static final int jk_button_layout = 2130903074;
    public static final int jk_cascade_item = 2130903075;
    public static final int jk_cascade_item_new = 2130903076;
    public static final int jk_clear_confirm = 2130903077;
    /**
     * jk_dialog_list_view has the same name as the layout ExtensionDialog inflates and casts to
     * ListView, so that layout's root must be a ListView.
     */
    public static final int jk_dialog_list_view = 2130903078;
    public static final int jk_dialog_listview_item = 2130903079;
    public static final int jk_download_group = 2130903080;
    public static final int jk_download_item = 2130903081;
    /**
     * jk_downloadable_conetnes_item_layout sorts one below jk_downloadable_contents_layout because
     * the names are ordered by exact spelling, and e comes before t.
     */
    public static final int jk_downloadable_conetnes_item_layout = 2130903082;
    public static final int jk_downloadable_contents_layout = 2130903083;
    public static final int jk_downloadlist_layout = 2130903084;
    public static final int jk_extension_layout = 2130903085;
    public static final int jk_extension_listitem = 2130903086;
    public static final int jk_extension_manager = 2130903087;
    public static final int jk_flash_confirm = 2130903088;
    public static final int jk_frontpage = 2130903089;
    public static final int jk_frontpage_appbox = 2130903090;
    public static final int jk_gesture_edit_layout = 2130903091;
    public static final int jk_gesture_input_layout = 2130903092;
    public static final int jk_gesture_listitem = 2130903093;
    public static final int jk_gesture_setting_layout = 2130903094;
    public static final int jk_guide_layout = 2130903095;
    public static final int jk_guide_title = 2130903096;
    public static final int jk_history_layout = 2130903097;
    public static final int jk_history_listitem_layout = 2130903098;
    public static final int jk_history_time_listitem_layout = 2130903099;
    public static final int jk_home_guide = 2130903100;
    public static final int jk_home_list_item = 2130903101;
    public static final int jk_home_quickstart = 2130903102;
    public static final int jk_listview_emptyview = 2130903103;
    public static final int jk_max_down_confirm = 2130903104;
    public static final int jk_menu_pick_item_layout = 2130903105;
    public static final int jk_menupane = 2130903106;
    public static final int jk_menupane_grid = 2130903107;
    public static final int jk_multi_tab_gallery_item = 2130903108;
    public static final int jk_multi_win_layout = 2130903109;
    public static final int jk_preference_layout = 2130903110;
    public static final int jk_progressbar = 2130903111;
    public static final int jk_quickstart_item = 2130903112;
    public static final int jk_quit_confirm_layout = 2130903113;
    public static final int jk_redown_confirm = 2130903114;
    public static final int jk_rename_confirm = 2130903115;
    public static final int jk_reset_confirm = 2130903116;
    public static final int jk_search_category = 2130903117;
    public static final int jk_search_layout = 2130903118;
    public static final int jk_search_suggestion_item = 2130903119;
    /**
     * jk_search_topbar_2, 2130903120, sorts before jk_searchbar_layout, 2130903121, because the
     * underscore after search orders before the letter b.
     */
    public static final int jk_search_topbar_2 = 2130903120;
    public static final int jk_searchbar_layout = 2130903121;
    public static final int jk_setting_dialog = 2130903122;
    public static final int jk_show_introduction = 2130903123;
    public static final int jk_show_open_url_not_closed = 2130903124;
    /**
     * jk_skin_layout, jk_skin_listitem and jk_skin_manager are consecutive, from 2130903125 to
     * 2130903127. The screen SkinActivity sets as its content under the name jk_skin_manager must
     * hold an ActionBarLayout with the id actionbar.
     */
    public static final int jk_skin_layout = 2130903125;
    public static final int jk_skin_listitem = 2130903126;
    public static final int jk_skin_manager = 2130903127;
    /**
     * jk_slidable_title_layout has the same name as the tab indicator SkinActivity inflates twice
     * and casts to TextView, so its root must be a TextView.
     */
    public static final int jk_slidable_title_layout = 2130903128;
    public static final int jk_slideable_list_item = 2130903129;
    public static final int jk_tab_item = 2130903130;
    public static final int jk_tab_list_item = 2130903131;
    public static final int jk_task_detail_confirm = 2130903132;
    public static final int jk_test_home = 2130903133;
    public static final int jk_textsize_item = 2130903134;
    public static final int jk_title_bar = 2130903135;
    public static final int jk_toolbar_icon_text_view = 2130903136;
    public static final int jk_toolbar_icon_view = 2130903137;
    public static final int jk_toolbar_page1_layout = 2130903138;
    public static final int jk_toolbar_page2_layout = 2130903139;
    public static final int jk_toolbar_submenuitem_layout = 2130903140;
    public static final int jk_toolbar_submenuitem_layout_list = 2130903141;
    public static final int jk_ua_confirm = 2130903142;
    /**
     * The jk_user_ entries hold consecutive values from 2130903143 to 2130903149, covering the
     * change-password, forget-password, info, layout, listview item, login and register names.
     */
    public static final int jk_user_change_password_dialog = 2130903143;
    public static final int jk_user_forget_password_dialog = 2130903144;
    public static final int jk_user_info_fragment = 2130903145;
    public static final int jk_user_layout = 2130903146;
    public static final int jk_user_listview_manager_item = 2130903147;
    public static final int jk_user_login_fragment = 2130903148;
    public static final int jk_user_register_fragment = 2130903149;
    public static final int jk_volume_confirm = 2130903150;
    public static final int jk_webview = 2130903151;
    /**
     * After jk_webview the names without a prefix resume at layout_save_as, 2130903152, and
     * continue until the umeng_ block begins.
     */
    public static final int layout_save_as = 2130903152;
    public static final int loading_screen = 2130903153;
    public static final int mobile_view_list_row = 2130903154;
    public static final int plugin_item = 2130903155;
    public static final int plugin_list = 2130903156;
    public static final int popup_window = 2130903157;
    public static final int preference_list_content = 2130903158;
    public static final int preference_widget_checkbox = 2130903159;
    public static final int spinner = 2130903160;
    /**
     * The umeng_ entries run from 2130903161 to 2130903197 and end just before
     * url_autocomplete_line.
     */
    public static final int umeng_analyse_download_notification = 2130903161;
    public static final int umeng_analytics_download_notification = 2130903162;
    public static final int umeng_common_download_notification = 2130903163;
    public static final int umeng_fb_atom = 2130903164;
    public static final int umeng_fb_conversation = 2130903165;
    public static final int umeng_fb_conversation_item = 2130903166;
    public static final int umeng_fb_conversations = 2130903167;
    public static final int umeng_fb_conversations_item = 2130903168;
    public static final int umeng_fb_download_notification = 2130903169;
    public static final int umeng_fb_list_item = 2130903170;
    public static final int umeng_fb_new_reply_alert_dialog = 2130903171;
    public static final int umeng_fb_send_feedback = 2130903172;
    public static final int umeng_share_shareto = 2130903173;
    public static final int umeng_share_topics = 2130903174;
    public static final int umeng_share_update = 2130903175;
    public static final int umeng_xp_banner = 2130903176;
    public static final int umeng_xp_clould_dialog = 2130903177;
    public static final int umeng_xp_component_back_bottom = 2130903178;
    public static final int umeng_xp_component_back_top = 2130903179;
    public static final int umeng_xp_component_flipper_content = 2130903180;
    public static final int umeng_xp_component_focus_banner = 2130903181;
    public static final int umeng_xp_component_foucused_app = 2130903182;
    public static final int umeng_xp_container_banner = 2130903183;
    public static final int umeng_xp_container_banner_more = 2130903184;
    public static final int umeng_xp_download_dialog = 2130903185;
    public static final int umeng_xp_download_dialog_landscape = 2130903186;
    public static final int umeng_xp_full_screen_focus = 2130903187;
    public static final int umeng_xp_full_screen_list = 2130903188;
    public static final int umeng_xp_highlight_banner = 2130903189;
    public static final int umeng_xp_highlight_banner_more = 2130903190;
    public static final int umeng_xp_large_gallery = 2130903191;
    public static final int umeng_xp_normal_banner = 2130903192;
    public static final int umeng_xp_partners_banner = 2130903193;
    public static final int umeng_xp_partners_banner_grid_item = 2130903194;
    public static final int umeng_xp_recom_header = 2130903195;
    public static final int umeng_xp_scroll_view_list = 2130903196;
    public static final int umeng_xp_webview_landing_page = 2130903197;
    public static final int url_autocomplete_line = 2130903198;
    /**
     * video_loading_progress comes last alphabetically and holds the highest value, 2130903199,
     * which is 159 above the first.
     */
    public static final int video_loading_progress = 2130903199;
}
