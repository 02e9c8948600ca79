/*
 * Holds the integer IDs of the app's array resources, all with package byte 0x7f and type byte
 * 0x07. The entry indexes span 0x0000 to 0x0041 across 66 fields, so each one is resolved through
 * Android's resource API to get the array itself, such as a list of names or URLs.
 */
package com.norteren.browser;

public final class R$array
{
    /**
     * Indexes here do not follow name order: _categories is 0x0a while hotsite_name further down
     * is 0x00. An ID can't be predicted from a field's position, so refer to it only through the
     * field.
     */
    public static final int _categories = 0x7f07000a;
    public static final int appbox_category = 0x7f07001e;
    public static final int appbox_names = 0x7f07000f;
    public static final int appbox_operations = 0x7f07001d;
    public static final int appbox_urls = 0x7f070010;
    public static final int bookmark_default_title = 0x7f070014;
    public static final int bookmark_default_url = 0x7f070015;
    public static final int browser_actionbar_menu = 0x7f070003;
    public static final int default_preference_site_name = 0x7f070026;
    public static final int default_preference_site_url = 0x7f070027;
    /**
     * The search engine arrays form four numbered groups of four consecutive IDs. In each group
     * the name and url arrays come before the icon and encode arrays: group 0 uses 0x30 name, 0x31
     * url, 0x32 icon and 0x33 encode, and group 1 continues at 0x34. The name and url fields spell
     * the group cateN and the icon and encode fields spell it cataN, so use each name as it is
     * spelled.
     */
    public static final int engines_cata0_encode = 0x7f070033;
    public static final int engines_cata0_icon = 0x7f070032;
    public static final int engines_cata1_encode = 0x7f070037;
    public static final int engines_cata1_icon = 0x7f070036;
    public static final int engines_cata2_encode = 0x7f07003b;
    public static final int engines_cata2_icon = 0x7f07003a;
    public static final int engines_cata3_encode = 0x7f07003f;
    public static final int engines_cata3_icon = 0x7f07003e;
    public static final int engines_cate0_name = 0x7f070030;
    public static final int engines_cate0_url = 0x7f070031;
    public static final int engines_cate1_name = 0x7f070034;
    public static final int engines_cate1_url = 0x7f070035;
    public static final int engines_cate2_name = 0x7f070038;
    public static final int engines_cate2_url = 0x7f070039;
    public static final int engines_cate3_name = 0x7f07003c;
    public static final int engines_cate3_url = 0x7f07003d;
    /**
     * The entries and entryvalues fields pair up the way ListPreference's entries and entryValues
     * arrays do, and each entries ID is one below its partner: flash uses 0x24 and 0x25, user
     * agent 0x20 and 0x21, volume button 0x22 and 0x23.
     */
    public static final int entries_enable_flash_preference = 0x7f070024;
    public static final int entries_user_agent_preference = 0x7f070020;
    public static final int entries_volume_button_preference = 0x7f070022;
    public static final int entryvalues_enable_flash_preference = 0x7f070025;
    public static final int entryvalues_user_agent_preference = 0x7f070021;
    public static final int entryvalues_volume_button_preference = 0x7f070023;
    public static final int file_extenions = 0x7f070018;
    public static final int gesture_list = 0x7f070017;
    public static final int guide_category = 0x7f07001a;
    public static final int guide_operation = 0x7f07001f;
    public static final int history_operation = 0x7f070009;
    public static final int history_titles = 0x7f070008;
    public static final int home_page_title = 0x7f070012;
    public static final int home_titles = 0x7f07002f;
    public static final int hotsite_name = 0x7f070000;
    public static final int hotsite_url = 0x7f070001;
    public static final int jk_textsize = 0x7f07002c;
    public static final int jk_update_tips = 0x7f07002b;
    public static final int moremenu_page_title = 0x7f070002;
    public static final int privacy_list = 0x7f070013;
    public static final int quick_operation = 0x7f07001b;
    public static final int quickaction_actionbar_list = 0x7f070011;
    public static final int quickstart_categories = 0x7f07002e;
    public static final int search_categories = 0x7f07002d;
    public static final int searchengine_names = 0x7f070004;
    public static final int select_menu = 0x7f070007;
    public static final int site_list = 0x7f07000d;
    public static final int site_list_fixed = 0x7f07000b;
    public static final int site_url = 0x7f07000e;
    public static final int site_url_fixed = 0x7f07000c;
    public static final int textsize_list = 0x7f070016;
    public static final int url_opeartion = 0x7f070019;
    public static final int url_operation_bookmark = 0x7f07001c;
    public static final int video_action_list = 0x7f07002a;
    public static final int web_action_list = 0x7f070028;
    public static final int web_action_list2 = 0x7f070029;
    public static final int web_content_action_list = 0x7f070005;
    public static final int web_error_empty_list = 0x7f070006;
    /**
     * These two fields start with capitals and sit after the lower-case names. They hold the two
     * highest indexes, 0x40 and 0x41.
     */
    public static final int UMageList = 0x7f070040;
    public static final int UMgenderList = 0x7f070041;
}
