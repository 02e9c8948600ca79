/*
 * Holds named integer identifier constants in one holder class with no behaviour: other code reads
 * a field by name to get its number. Each field is a static final int set from a literal, so it is
 * a compile-time constant that Java copies into every class that uses it. Editing a value here
 * only reaches a caller once that caller is recompiled as well. No field depends on another and
 * nothing here changes at run time, so there is no shared mutable state or required call order.
 * Fields are listed by name in character order, with uppercase-led names first, not by value.
 */
package com.norteren.browser;

/**
 * Being final, the class cannot be subclassed. With no declared constructor the compiler adds a
 * public no-argument one, but an instance would carry nothing, because every field is static.
 * Because the constants are compile-time constants, callers may use them as switch case labels. If
 * two constants used in the same switch were given the same value, that switch would no longer
 * compile.
 */
public final class R$id {
    /**
     * Worked value: 0x7f080019 is 2131230720 plus 25, which is 2131230745. Every value in the
     * class has its top bit clear, so each one is a positive int below Integer.MAX_VALUE. None of
     * them can equal 0 or -1.
     */
    public static final int AdBlockerWhiteListRow_Title = 0x7f080019;
    public static final int AutocompleteImageView = 0x7f0801c5;
    public static final int AutocompleteTitle = 0x7f0801c6;
    public static final int AutocompleteUrl = 0x7f0801c7;
    /**
     * These three consecutive names have consecutive values, 0x1c, 0x1d and 0x1e in the low half.
     * That pairing is not a rule, as the next group shows.
     */
    public static final int BookmarkRow_Thumbnail = 0x7f08001c;
    public static final int BookmarkRow_Title = 0x7f08001d;
    public static final int BookmarkRow_Url = 0x7f08001e;
    /**
     * Value order here differs from name order: Extension_Icon is 0x95, then Enable 0x96, Title
     * 0x97, Version 0x98 and Description 0x99. Code must not infer one of these from another by
     * adding an offset.
     */
    public static final int ExtensionRow_Description = 0x7f080099;
    public static final int ExtensionRow_Enable = 0x7f080096;
    public static final int ExtensionRow_Title = 0x7f080097;
    public static final int ExtensionRow_Version = 0x7f080098;
    public static final int Extension_Icon = 0x7f080095;
    /**
     * BookmarkStar (0x2e) sits between Thumbnail (0x2d) and Title (0x2f) in value while sorting
     * first by name. Alphabetical neighbours are therefore not numeric neighbours.
     */
    public static final int HistoryRow_BookmarkStar = 0x7f08002e;
    public static final int HistoryRow_Thumbnail = 0x7f08002d;
    public static final int HistoryRow_Title = 0x7f08002f;
    public static final int HistoryRow_Url = 0x7f080030;
    /**
     * These two names differ in form, but their values are adjacent: 0x1c2 here and 0x1c3 for
     * horizontalScrolView_list_id further down.
     */
    public static final int HorizontalScrollView01 = 0x7f0801c2;
    /**
     * Input is 0x34 and Message is 0x33, so the field listed first has the larger value.
     */
    public static final int JavaScriptPromptInput = 0x7f080034;
    public static final int JavaScriptPromptMessage = 0x7f080033;
    public static final int MobileViewListRow_Title = 0x7f080136;
    public static final int SkinRow_Description = 0x7f0800f1;
    public static final int SkinRow_Enable = 0x7f0800ee;
    public static final int SkinRow_Title = 0x7f0800ef;
    public static final int SkinRow_Version = 0x7f0800f0;
    public static final int Skin_Icon = 0x7f0800ed;
    /**
     * This is the first lowercase-led name. In character order every uppercase letter comes before
     * 'a', which is why all the capitalised names are listed above it.
     */
    public static final int actionbar = 0x7f080060;
    /**
     * In this group, newfolder (0x16) is numbered below newbookmakr (0x17) even though it is
     * listed after it. The group spans 0x15 to 0x18 without gaps.
     */
    public static final int actionbar_bookmakr_deleteall = 0x7f080015;
    public static final int actionbar_bookmakr_newbookmakr = 0x7f080017;
    public static final int actionbar_bookmakr_newfolder = 0x7f080016;
    public static final int actionbar_bookmakr_sort = 0x7f080018;
    public static final int add_quickstart_title = 0x7f080046;
    public static final int appBoxListPageView = 0x7f08005f;
    public static final int back = 0x7f0800ac;
    public static final int background = 0x7f08017d;
    public static final int blank_progress = 0x7f08001b;
    public static final int bookmarkLabel = 0x7f080064;
    public static final int bookmark_bottom = 0x7f08006a;
    public static final int bookmark_btn_back = 0x7f08006b;
    /**
     * Edit-dialog names such as bookmark_btn_choose_folder (0x3c) are numbered apart from the
     * bookmark list controls near 0x6b to 0x6e. A shared prefix does not place names in one
     * numeric block.
     */
    public static final int bookmark_btn_choose_folder = 0x7f08003c;
    public static final int bookmark_btn_clear = 0x7f08006e;
    public static final int bookmark_btn_edit_cancel = 0x7f08003f;
    public static final int bookmark_btn_edit_cancel_folder = 0x7f080043;
    public static final int bookmark_btn_edit_confirm = 0x7f08003e;
    public static final int bookmark_btn_edit_confirm_folder = 0x7f080042;
    public static final int bookmark_btn_newfolder = 0x7f08006d;
    public static final int bookmark_btn_sync = 0x7f08006c;
    public static final int bookmark_history_viewpager = 0x7f080067;
    public static final int bookmark_ll_edit_bookmark = 0x7f080038;
    public static final int bookmark_ll_edit_folder = 0x7f080040;
    public static final int bookmark_lv_edit_folder = 0x7f080041;
    public static final int bookmark_tv_edit_folder = 0x7f08003b;
    /**
     * bottom holds 0x7f080001, one above top (0x7f080000). left, right, center_vertical,
     * center_horizontal and center follow at 0x02 through 0x06, so these single words hold the
     * lowest values in the class.
     */
    public static final int bottom = 0x7f080001;
    public static final int browser_topbar = 0x7f080076;
    public static final int btn = 0x7f080175;
    public static final int btnFaces = 0x7f080187;
    public static final int btnFrom = 0x7f080189;
    public static final int btnLocationSwitch = 0x7f080186;
    public static final int btnSend = 0x7f08018a;
    public static final int btnToOthers = 0x7f08017b;
    public static final int btnToRenR = 0x7f080179;
    public static final int btnToSina = 0x7f080177;
    public static final int btnToTenc = 0x7f080174;
    public static final int btnTopic = 0x7f080188;
    /**
     * btn_back (0x92), btn_settings (0x93) and btn_clear (0x94) are consecutive. btn_ok is 0xb5,
     * far from them, even though it shares the btn_ prefix.
     */
    public static final int btn_back = 0x7f080092;
    public static final int btn_clear = 0x7f080094;
    public static final int btn_ok = 0x7f0800b5;
    public static final int btn_open_url_no = 0x7f0800ec;
    public static final int btn_open_url_yes = 0x7f0800eb;
    public static final int btn_settings = 0x7f080093;
    public static final int cascade_btn_edit = 0x7f0800a7;
    public static final int cascade_btn_refresh = 0x7f0800a8;
    public static final int category_layout = 0x7f0800c5;
    public static final int cb_open_url = 0x7f0800ea;
    public static final int center = 0x7f080006;
    public static final int center_horizontal = 0x7f080005;
    public static final int center_vertical = 0x7f080004;
    /**
     * The checkBox_clear* names run 0x7e through 0x81 in a different order from their names:
     * History 0x7e, Cache 0x7f, Cookies 0x80, MostVisited 0x81. checkBox_clearThisTimeHistory
     * stands apart at 0xd0.
     */
    public static final int checkBox_appboxMgrAppitem = 0x7f08005b;
    public static final int checkBox_clearCache = 0x7f08007f;
    public static final int checkBox_clearCookies = 0x7f080080;
    public static final int checkBox_clearHistory = 0x7f08007e;
    public static final int checkBox_clearMostVisited = 0x7f080081;
    public static final int checkBox_clearThisTimeHistory = 0x7f0800d0;
    public static final int checkBox_createEdit_addToQuickStart = 0x7f08003d;
    public static final int clear = 0x7f0800ae;
    public static final int deleteview = 0x7f0800f4;
    public static final int df_aciton_title = 0x7f080037;
    public static final int df_actionbar_home = 0x7f080036;
    public static final int dialog_btn_delete_cancel = 0x7f080022;
    public static final int dialog_btn_delete_confirm = 0x7f080021;
    public static final int dialog_tip_delete_all = 0x7f080020;
    public static final int dialog_title_delete_all = 0x7f08001f;
    public static final int divider = 0x7f0800b8;
    public static final int dividerImg = 0x7f080066;
    /**
     * dlCon (0x1a9) and the longer-prefixed dlCon name further down (0x1b3) are different
     * identifiers with different values. Code must not treat one as the other.
     */
    public static final int dlCon = 0x7f0801a9;
    public static final int done = 0x7f0800ad;
    public static final int downloadable_content_action = 0x7f08008d;
    public static final int downloadable_content_description = 0x7f080090;
    public static final int downloadable_content_name = 0x7f08008e;
    public static final int downloadable_content_version = 0x7f08008f;
    public static final int edit = 0x7f0800b4;
    public static final int editText_createEdit_bookmark_title = 0x7f080039;
    public static final int editText_createEdit_bookmark_url = 0x7f08003a;
    public static final int editText_createEdit_folder_title = 0x7f080045;
    public static final int editText_title = 0x7f08004a;
    public static final int editText_url = 0x7f08004c;
    public static final int edit_text = 0x7f0800c4;
    public static final int ext_name = 0x7f080133;
    public static final int extension = 0x7f080138;
    public static final int extension_delete_btn = 0x7f08009a;
    public static final int file_name = 0x7f080134;
    public static final int frame = 0x7f080062;
    public static final int frontpage = 0x7f08009e;
    public static final int frontview = 0x7f080035;
    public static final int fulllayout = 0x7f080073;
    public static final int fullleftview = 0x7f080074;
    public static final int fullrightview = 0x7f080075;
    public static final int gallery = 0x7f0800cb;
    public static final int gallery_appbox_mgr = 0x7f08005e;
    /**
     * The gdi_ names run 0x28 through 0x2c in the order header, arrow_up, grid, footer,
     * arrow_down. The two arrows are not adjacent in value.
     */
    public static final int gdi_arrow_down = 0x7f08002c;
    public static final int gdi_arrow_up = 0x7f080029;
    public static final int gdi_footer = 0x7f08002b;
    public static final int gdi_grid = 0x7f08002a;
    public static final int gdi_header = 0x7f080028;
    public static final int gesture_access = 0x7f0800b3;
    public static final int gesture_image = 0x7f0800b2;
    public static final int gesture_input_back = 0x7f0800b0;
    public static final int gesture_name = 0x7f0800ab;
    public static final int gesture_overlay = 0x7f0800aa;
    public static final int gesture_setting = 0x7f0800b1;
    /**
     * gridView (0x185) and gridview on the next line (0xc1) differ only by letter case. Java
     * treats them as separate fields, and their values differ as well.
     */
    public static final int gridView = 0x7f080185;
    public static final int gridview = 0x7f0800c1;
    public static final int guide_category = 0x7f0800b6;
    public static final int guideview = 0x7f0800b7;
    public static final int historyLabel = 0x7f080065;
    public static final int history_bottom = 0x7f0800ba;
    public static final int history_btn_back = 0x7f0800bb;
    public static final int history_btn_clear = 0x7f0800bc;
    public static final int history_expand = 0x7f0800be;
    public static final int history_favorite = 0x7f0800bd;
    public static final int history_listview = 0x7f0800b9;
    public static final int horizontalScrolView_list_id = 0x7f0801c3;
    /**
     * image (0xf3) and imageview (0x54) share a leading word but not a range of values. The same
     * holds for imageView_* and imageview_* below.
     */
    public static final int image = 0x7f0800f3;
    public static final int imageButton_downloadItem_operation = 0x7f08008a;
    public static final int imageView_appboxMgrAppitem = 0x7f080057;
    public static final int imageView_appboxMgrCateItem = 0x7f08005c;
    public static final int imageView_downloadItem_type = 0x7f080084;
    public static final int imageView_listEmptyView = 0x7f0800c2;
    public static final int imageview = 0x7f080054;
    public static final int imageview_searchArrow = 0x7f0800de;
    public static final int imageview_searchSuggestionItem = 0x7f0800d8;
    /**
     * The item_gallery_ names are numbered image 0xc8, url 0xc9, del 0xca. This is not their name
     * order, which puts del first.
     */
    public static final int item_gallery_del = 0x7f0800ca;
    public static final int item_gallery_image = 0x7f0800c8;
    public static final int item_gallery_url = 0x7f0800c9;
    public static final int iv_arr = 0x7f080083;
    public static final int iv_icon = 0x7f080023;
    public static final int jk_menu_voice = 0x7f0800e2;
    public static final int jk_search = 0x7f0800e3;
    public static final int jk_search_btn = 0x7f08007b;
    public static final int jk_search_text = 0x7f08007a;
    public static final int jk_searchengine_layout = 0x7f0800e0;
    public static final int layout = 0x7f08008c;
    public static final int layout_cascadeAppbox = 0x7f0800a1;
    public static final int layout_cascadeAppbox_operation = 0x7f0800a6;
    public static final int layout_cascadeAppbox_srcollView = 0x7f0800a2;
    public static final int layout_cascadeLeft = 0x7f0800a3;
    public static final int layout_cascadeMiddle = 0x7f0800a4;
    public static final int layout_cascadeRight = 0x7f0800a5;
    public static final int layout_createEdit_title = 0x7f080049;
    public static final int layout_createEdit_url = 0x7f08004b;
    public static final int layout_searchSuggestionItem_pre = 0x7f0800d9;
    public static final int layout_slideableListItem = 0x7f0800f2;
    /**
     * left is 0x7f080002, which is 2131230720 plus 2.
     */
    public static final int left = 0x7f080002;
    public static final int linearLayout_createEdit_folder = 0x7f080044;
    public static final int linearLayout_createEdit_titleAndUrl_dialog = 0x7f080048;
    public static final int linearLayout_edit_titleAndUrl = 0x7f080047;
    public static final int linearLayout_search_categories = 0x7f0800d5;
    public static final int listView_downloadList = 0x7f080091;
    public static final int listView_search_suggestions = 0x7f0800d7;
    public static final int listview = 0x7f080069;
    public static final int locating_progressbar = 0x7f080182;
    public static final int location_addr = 0x7f080183;
    public static final int logo = 0x7f08001a;
    public static final int lv_popup = 0x7f08013a;
    public static final int main = 0x7f080181;
    public static final int mainSpinner1 = 0x7f080135;
    /**
     * manage holds 0x7f0801ca, which is 2131230720 plus 458 = 2131231178. That is the largest
     * value in the class.
     */
    public static final int manage = 0x7f0801ca;
    /**
     * The menu_ names fill 0x09 through 0x14 as one block. menu_home is lowest at 0x09 and
     * menu_font_size is highest at 0x14, so the numeric order does not follow the alphabetical
     * listing.
     */
    public static final int menu_backward = 0x7f08000e;
    public static final int menu_bookmark = 0x7f08000a;
    public static final int menu_download = 0x7f08000c;
    public static final int menu_font_size = 0x7f080014;
    public static final int menu_forward = 0x7f08000d;
    public static final int menu_fullscreen = 0x7f080012;
    public static final int menu_history = 0x7f08000b;
    public static final int menu_home = 0x7f080009;
    public static final int menu_multi_win = 0x7f080010;
    public static final int menu_night_mode = 0x7f080013;
    public static final int menu_plugin = 0x7f080011;
    public static final int menu_setting = 0x7f08000f;
    public static final int menupane = 0x7f080072;
    public static final int most_visited_title = 0x7f0800bf;
    public static final int mostvisited = 0x7f0800c0;
    /**
     * multiple is 0x08 and single (further down) is 0x07. They sit right below the menu_ block
     * that starts at 0x09.
     */
    public static final int multiple = 0x7f080008;
    public static final int myselector = 0x7f0801c9;
    public static final int nickName = 0x7f080180;
    public static final int page1layout = 0x7f0800f8;
    public static final int page2layout = 0x7f0800fa;
    /**
     * page_indicator (0x50) and pageindicator (0xa0) differ only by an underscore and are distinct
     * fields with distinct values.
     */
    public static final int page_indicator = 0x7f080050;
    public static final int pageindicator = 0x7f0800a0;
    public static final int pageview = 0x7f08009f;
    public static final int password_edit = 0x7f080032;
    public static final int pb_progress = 0x7f080026;
    public static final int plugin_layout = 0x7f080137;
    public static final int plugin_view = 0x7f080139;
    public static final int progressBar_appbox_refresh = 0x7f0800a9;
    public static final int progressBar_downloadItem = 0x7f080087;
    public static final int progressBar_downloadItem2 = 0x7f080088;
    public static final int progress_indicator = 0x7f0801c8;
    public static final int progressbar = 0x7f080071;
    public static final int quickstartListPageView = 0x7f080051;
    /**
     * The radio_ names spread over several separate runs: 0x9b to 0x9d, 0xfc to 0xff and 0x130 to
     * 0x132. Within each run, values follow their own order rather than the names.
     */
    public static final int radio_always_open = 0x7f08009c;
    public static final int radio_close = 0x7f08009d;
    public static final int radio_default = 0x7f0800fc;
    public static final int radio_go_back = 0x7f080132;
    public static final int radio_ipad = 0x7f0800fe;
    public static final int radio_iphone = 0x7f0800ff;
    public static final int radio_need_open = 0x7f08009b;
    public static final int radio_pc = 0x7f0800fd;
    public static final int radio_scroll_screen = 0x7f080130;
    public static final int radio_switch_tab = 0x7f080131;
    public static final int relativeLayout_searchCategory = 0x7f0800d3;
    public static final int right = 0x7f080003;
    public static final int root = 0x7f080068;
    /**
     * Suffixes _0, _1 and _2 take consecutive values 0x4d, 0x4e and 0x4f, but _3 jumps to 0xd6. A
     * name's numeric suffix cannot be used to compute its value.
     */
    public static final int searchCategoryLayout_search_0 = 0x7f08004d;
    public static final int searchCategoryLayout_search_1 = 0x7f08004e;
    public static final int searchCategoryLayout_search_2 = 0x7f08004f;
    public static final int searchCategoryLayout_search_3 = 0x7f0800d6;
    public static final int search_icon_view = 0x7f0800e1;
    public static final int search_topbar = 0x7f0800df;
    public static final int settingicon = 0x7f080052;
    public static final int settinglistview = 0x7f0800e4;
    public static final int settingtitle = 0x7f080053;
    public static final int shareto = 0x7f080172;
    public static final int shareto_top = 0x7f080173;
    /**
     * single (0x07) is one below multiple (0x08), even though it is listed much later by name.
     */
    public static final int single = 0x7f080007;
    public static final int sort_handle = 0x7f080063;
    public static final int sortablegridview = 0x7f0800f5;
    public static final int tabcount = 0x7f0800cd;
    public static final int test_appbox = 0x7f0800f6;
    public static final int text = 0x7f080082;
    /**
     * text1 is 0x56 while text2 is 0x55, so the trailing digit runs opposite to the values.
     */
    public static final int text1 = 0x7f080056;
    public static final int text2 = 0x7f080055;
    public static final int textView_appboxMgrAppitem_curTitle = 0x7f08005a;
    public static final int textView_appboxMgrAppitem_desc = 0x7f080059;
    public static final int textView_appboxMgrAppitem_title = 0x7f080058;
    public static final int textView_appboxMgrCateItem = 0x7f08005d;
    /**
     * The textView_downloadItem_ names run title 0x85, title2 0x86, then progress 0x89.
     * imageButton_downloadItem_operation at 0x8a and the progress bars at 0x87 and 0x88 are
     * interleaved with them by value.
     */
    public static final int textView_downloadItem_progress = 0x7f080089;
    public static final int textView_downloadItem_title = 0x7f080085;
    public static final int textView_downloadItem_title2 = 0x7f080086;
    public static final int textView_multiWinMgr_closeAll = 0x7f0800ce;
    public static final int textView_multiWinMgr_newWin = 0x7f0800cc;
    public static final int textView_quitConfirm_data = 0x7f0800cf;
    public static final int textView_searchCategory = 0x7f0800d4;
    public static final int textView_searchSuggestionItem_pre = 0x7f0800da;
    public static final int textView_searchSuggestionItem_pre2 = 0x7f0800db;
    public static final int textView_searchSuggestionItem_title = 0x7f0800dc;
    public static final int textView_searchSuggestionItem_url = 0x7f0800dd;
    public static final int textsizetip = 0x7f0800f7;
    public static final int textsizetitle = 0x7f08007d;
    public static final int textview = 0x7f08007c;
    public static final int textview_listEmptyView = 0x7f0800c3;
    public static final int title = 0x7f0800af;
    public static final int title_bar = 0x7f08017e;
    public static final int toolbar = 0x7f080061;
    public static final int toolbar_next_index = 0x7f0800f9;
    public static final int toolbar_pre_index = 0x7f0800fb;
    /**
     * top holds 0x7f080000: 127 times 16777216 plus 8 times 65536 = 2131230720. That is the
     * smallest value in the class, and every other value here is that base plus its low four hex
     * digits.
     */
    public static final int top = 0x7f080000;
    public static final int topbar = 0x7f08006f;
    public static final int topic_listview = 0x7f08017f;
    /**
     * The tv_ names are scattered: tv_download_stat 0x24, tv_filename 0x25, tv_percent 0x27,
     * tv_detail 0xd1, tv_ext_name 0xd2, tv_open_url_confirm 0xe9, tv_top 0x13b.
     */
    public static final int tv_detail = 0x7f0800d1;
    public static final int tv_download_stat = 0x7f080024;
    public static final int tv_ext_name = 0x7f0800d2;
    public static final int tv_filename = 0x7f080025;
    public static final int tv_open_url_confirm = 0x7f0800e9;
    public static final int tv_percent = 0x7f080027;
    public static final int tv_top = 0x7f08013b;
    public static final int tvothers = 0x7f08017c;
    public static final int tvrenr = 0x7f08017a;
    public static final int tvsina = 0x7f080178;
    public static final int tvtenc = 0x7f080176;
    /**
     * This name and the six after it form a block from 0x13c to 0x142. The next two prefixes reuse
     * the same suffixes in blocks 0x143 to 0x149 and 0x14a to 0x150. So a suffix such as _title
     * maps to 0x140, 0x147 or 0x14e depending on its prefix.
     */
    public static final int umeng_analyse_app = 0x7f08013c;
    public static final int umeng_analyse_appIcon = 0x7f08013d;
    public static final int umeng_analyse_description = 0x7f080141;
    public static final int umeng_analyse_notification = 0x7f08013f;
    public static final int umeng_analyse_progress_bar = 0x7f080142;
    public static final int umeng_analyse_progress_text = 0x7f08013e;
    public static final int umeng_analyse_title = 0x7f080140;
    public static final int umeng_analytics_app = 0x7f080143;
    public static final int umeng_analytics_appIcon = 0x7f080144;
    public static final int umeng_analytics_description = 0x7f080148;
    public static final int umeng_analytics_notification = 0x7f080146;
    public static final int umeng_analytics_progress_bar = 0x7f080149;
    public static final int umeng_analytics_progress_text = 0x7f080145;
    public static final int umeng_analytics_title = 0x7f080147;
    public static final int umeng_common_app = 0x7f08014a;
    public static final int umeng_common_appIcon = 0x7f08014b;
    public static final int umeng_common_description = 0x7f08014f;
    public static final int umeng_common_notification = 0x7f08014d;
    public static final int umeng_common_progress_bar = 0x7f080150;
    public static final int umeng_common_progress_text = 0x7f08014c;
    public static final int umeng_common_title = 0x7f08014e;
    /**
     * The names with this prefix take the values 0x151 through 0x171. In that range, neighbouring
     * values belong to unrelated suffixes: age_spinner is 0x16f, but gender_spinner is 0x170 and
     * submit is 0x171.
     */
    public static final int umeng_fb_age_spinner = 0x7f08016f;
    public static final int umeng_fb_app = 0x7f080160;
    public static final int umeng_fb_appIcon = 0x7f080161;
    public static final int umeng_fb_atomLinearLayout = 0x7f080151;
    public static final int umeng_fb_atom_left_margin = 0x7f080152;
    public static final int umeng_fb_atom_right_margin = 0x7f080156;
    public static final int umeng_fb_atomtxt = 0x7f080154;
    public static final int umeng_fb_bottom_sub = 0x7f080158;
    public static final int umeng_fb_btnSendFb = 0x7f08015a;
    public static final int umeng_fb_bubble = 0x7f080153;
    public static final int umeng_fb_content = 0x7f08016e;
    public static final int umeng_fb_conversation_title = 0x7f080157;
    public static final int umeng_fb_description = 0x7f080165;
    public static final int umeng_fb_dev_reply = 0x7f08015e;
    public static final int umeng_fb_editTxtFb = 0x7f080159;
    public static final int umeng_fb_exitBtn = 0x7f080169;
    public static final int umeng_fb_feedbackpreview = 0x7f08015d;
    public static final int umeng_fb_gender_spinner = 0x7f080170;
    public static final int umeng_fb_goback_btn = 0x7f08016c;
    public static final int umeng_fb_imgBtn_submitFb = 0x7f08015b;
    public static final int umeng_fb_new_dev_reply_box = 0x7f080168;
    public static final int umeng_fb_new_reply_alert_title = 0x7f080167;
    public static final int umeng_fb_new_reply_notifier = 0x7f08015c;
    public static final int umeng_fb_notification = 0x7f080163;
    public static final int umeng_fb_progress_bar = 0x7f080166;
    public static final int umeng_fb_progress_text = 0x7f080162;
    public static final int umeng_fb_rootId = 0x7f08016b;
    public static final int umeng_fb_see_detail_btn = 0x7f08016a;
    public static final int umeng_fb_see_list_btn = 0x7f08016d;
    public static final int umeng_fb_stateOrTime = 0x7f080155;
    public static final int umeng_fb_state_or_date = 0x7f08015f;
    public static final int umeng_fb_submit = 0x7f080171;
    public static final int umeng_fb_title = 0x7f080164;
    /**
     * The values of names with this prefix fall between 0x18b and 0x1c1, interleaved in listing
     * order. For example, ScrollView is 0x1a7, while actionBar, listed next, is 0x192.
     */
    public static final int umeng_xp_ScrollView = 0x7f0801a7;
    public static final int umeng_xp_actionBar = 0x7f080192;
    public static final int umeng_xp_ad_action_btn = 0x7f0801ae;
    public static final int umeng_xp_appIcon0 = 0x7f08018e;
    public static final int umeng_xp_appname = 0x7f0801a5;
    public static final int umeng_xp_back = 0x7f08019c;
    public static final int umeng_xp_banner = 0x7f0801a2;
    public static final int umeng_xp_banner_bg = 0x7f08018d;
    public static final int umeng_xp_banner_more_txt = 0x7f0801b0;
    public static final int umeng_xp_bottom = 0x7f08019b;
    public static final int umeng_xp_cancel = 0x7f080196;
    public static final int umeng_xp_content = 0x7f0801af;
    public static final int umeng_xp_content0 = 0x7f0801a1;
    public static final int umeng_xp_des = 0x7f0801ad;
    public static final int umeng_xp_des0 = 0x7f0801a8;
    public static final int umeng_xp_detail0 = 0x7f0801a3;
    public static final int umeng_xp_dev = 0x7f0801a6;
    public static final int umeng_xp_display_first = 0x7f08018c;
    public static final int umeng_xp_display_second = 0x7f080190;
    public static final int umeng_xp_display_switch = 0x7f08018b;
    /**
     * This dlCon is 0x1b3, separate from the plain dlCon (0x1a9) listed earlier.
     */
    public static final int umeng_xp_dlCon = 0x7f0801b3;
    public static final int umeng_xp_download = 0x7f0801a4;
    public static final int umeng_xp_download_popup_title = 0x7f0801b7;
    public static final int umeng_xp_flipper = 0x7f08018f;
    public static final int umeng_xp_gallery = 0x7f0801bc;
    public static final int umeng_xp_gallery_entity = 0x7f0801bb;
    public static final int umeng_xp_gallery_errorpage = 0x7f0801bf;
    public static final int umeng_xp_gallery_pointer = 0x7f0801bd;
    public static final int umeng_xp_gallery_progress = 0x7f0801be;
    public static final int umeng_xp_icon = 0x7f0801ab;
    public static final int umeng_xp_list = 0x7f0801b9;
    public static final int umeng_xp_loading = 0x7f080199;
    public static final int umeng_xp_loading_progress = 0x7f08019a;
    public static final int umeng_xp_loading_view = 0x7f080198;
    public static final int umeng_xp_message = 0x7f0801b2;
    public static final int umeng_xp_more = 0x7f08019d;
    public static final int umeng_xp_name = 0x7f0801ac;
    public static final int umeng_xp_name0 = 0x7f08019f;
    public static final int umeng_xp_next = 0x7f080194;
    public static final int umeng_xp_ok = 0x7f0801b6;
    public static final int umeng_xp_open_type = 0x7f0801ba;
    public static final int umeng_xp_panelHeight = 0x7f0801b1;
    public static final int umeng_xp_pb = 0x7f0801aa;
    public static final int umeng_xp_photo = 0x7f0801b4;
    public static final int umeng_xp_pre = 0x7f080193;
    public static final int umeng_xp_recom = 0x7f0801c1;
    public static final int umeng_xp_reflesh = 0x7f080195;
    public static final int umeng_xp_rootId = 0x7f0801b8;
    public static final int umeng_xp_scroll_view_item_id = 0x7f0801c0;
    public static final int umeng_xp_size = 0x7f0801b5;
    public static final int umeng_xp_size0 = 0x7f0801a0;
    public static final int umeng_xp_titleContainer = 0x7f08019e;
    public static final int umeng_xp_web_main = 0x7f080191;
    public static final int umeng_xp_webview = 0x7f0801c4;
    /**
     * confirm (0x103) is numbered just below cancle (0x104) here, and the same holds for the
     * forget-password pair at 0x108 and 0x109 below.
     */
    public static final int user_btn_change_password_cancle = 0x7f080104;
    public static final int user_btn_change_password_confirm = 0x7f080103;
    public static final int user_btn_forget_password_cancle = 0x7f080109;
    public static final int user_btn_forget_password_confirm = 0x7f080108;
    /**
     * The three change-password edit fields run old 0x100, new 0x101, new_again 0x102, which does
     * not match their alphabetical listing.
     */
    public static final int user_et_change_password_new = 0x7f080101;
    public static final int user_et_change_password_new_again = 0x7f080102;
    public static final int user_et_change_password_old = 0x7f080100;
    public static final int user_et_forget_password = 0x7f080107;
    /**
     * user_et_password (0x11f) and user_et_username (0x11e), which sorts later, are adjacent
     * values in reverse of their listing order.
     */
    public static final int user_et_password = 0x7f08011f;
    /**
     * The registration names run 0x124 through 0x12f, with each tip image placed right after its
     * field: username 0x126 then tip 0x127, password 0x129 then tip 0x12a.
     */
    public static final int user_et_reg_password = 0x7f080129;
    public static final int user_et_reg_password_again = 0x7f08012c;
    public static final int user_et_reg_username = 0x7f080126;
    public static final int user_et_username = 0x7f08011e;
    public static final int user_fl_container = 0x7f080116;
    public static final int user_info_tv_backup_source = 0x7f080111;
    public static final int user_info_tv_backup_time = 0x7f080110;
    public static final int user_info_tv_download = 0x7f08010f;
    public static final int user_info_tv_upload = 0x7f08010c;
    public static final int user_item_tv_manage = 0x7f080118;
    public static final int user_iv_login_divider = 0x7f08011c;
    public static final int user_iv_manage = 0x7f080115;
    public static final int user_iv_reg_password_again_tip = 0x7f08012d;
    public static final int user_iv_reg_password_tip = 0x7f08012a;
    public static final int user_iv_reg_username_tip = 0x7f080127;
    public static final int user_ll_forget_password = 0x7f080105;
    public static final int user_login_scrollview = 0x7f080119;
    public static final int user_lv_manager_options = 0x7f080117;
    public static final int user_register_scrollview = 0x7f080124;
    public static final int user_rl_main = 0x7f080112;
    public static final int user_rl_title = 0x7f080113;
    public static final int user_tv_data_local = 0x7f08010a;
    public static final int user_tv_data_local_bookmark = 0x7f08010b;
    public static final int user_tv_data_server = 0x7f08010d;
    public static final int user_tv_data_server_bookmark = 0x7f08010e;
    public static final int user_tv_forget = 0x7f080122;
    public static final int user_tv_forget_password = 0x7f080106;
    public static final int user_tv_login = 0x7f080120;
    public static final int user_tv_login_qq = 0x7f08011a;
    public static final int user_tv_login_sina = 0x7f08011b;
    public static final int user_tv_login_tip = 0x7f08011d;
    public static final int user_tv_reg_confirm = 0x7f08012e;
    public static final int user_tv_reg_password = 0x7f080128;
    public static final int user_tv_reg_password_again = 0x7f08012b;
    public static final int user_tv_reg_reset = 0x7f08012f;
    public static final int user_tv_reg_username = 0x7f080125;
    public static final int user_tv_register = 0x7f080121;
    public static final int user_tv_tip = 0x7f080123;
    public static final int user_tv_title = 0x7f080114;
    /**
     * username_edit is 0x31 and password_edit is 0x32. Both are far from the user_et_* fields with
     * similar roles in their names.
     */
    public static final int username_edit = 0x7f080031;
    /**
     * The view_ names run introduction 0xe5, index 0xe6, indicator 0xe7, then view_show_open_url
     * 0xe8. view_pager stands apart at 0xc6.
     */
    public static final int view_index = 0x7f0800e6;
    public static final int view_indicator = 0x7f0800e7;
    public static final int view_introduction = 0x7f0800e5;
    public static final int view_pager = 0x7f0800c6;
    public static final int view_show_open_url = 0x7f0800e8;
    public static final int webFirstLayout = 0x7f080077;
    /**
     * webView is 0x197, outside the 0x77 to 0x79 run used by webFirstLayout, web_icon_view and
     * web_action_view.
     */
    public static final int webView = 0x7f080197;
    public static final int web_action_view = 0x7f080079;
    public static final int web_icon_view = 0x7f080078;
    public static final int web_image_view = 0x7f08008b;
    /**
     * webcontainer (0x70) is one above webFirstLayout's predecessor run and sits between
     * progressbar (0x71) and topbar (0x6f) by value.
     */
    public static final int webcontainer = 0x7f080070;
    public static final int windowLayout = 0x7f0800c7;
    /**
     * wordCount is last by name at 0x184, but it is not the largest value. That is manage, at
     * 0x1ca.
     */
    public static final int wordCount = 0x7f080184;
}
