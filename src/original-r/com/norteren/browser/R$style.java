/*
 * Integer ids for style resources, one constant per name. Unlike the other id tables here, the
 * values do not follow the alphabetical order of the listing. The listing puts uppercase names
 * before lowercase ones, while the values cluster by family. GreenDroid holds the lowest value,
 * 2131492864, and umeng_xp_dialog_download_window the highest, 2131492910.
 */
package com.norteren.browser;

public final class R$style {
    /**
     * Bookmarks and Bookmarks_Title take 2131492879 and 2131492880, directly after the GreenDroid
     * block.
     */
    public static final int Bookmarks = 2131492879;
    public static final int Bookmarks_Title = 2131492880;
    public static final int BottomButton = 2131492898;
    /**
     * GreenDroid and most of its Animation and Widget sub-styles take the lowest values,
     * 2131492864 through 2131492878. GreenDroid_Widget_PageIndicator sits apart at 2131492885.
     */
    public static final int GreenDroid = 2131492864;
    public static final int GreenDroid_Animation = 2131492870;
    public static final int GreenDroid_Animation_PopDown = 2131492871;
    public static final int GreenDroid_Animation_PopDown_Center = 2131492874;
    public static final int GreenDroid_Animation_PopDown_Left = 2131492872;
    public static final int GreenDroid_Animation_PopDown_Right = 2131492873;
    public static final int GreenDroid_Animation_PopUp = 2131492875;
    public static final int GreenDroid_Animation_PopUp_Center = 2131492878;
    public static final int GreenDroid_Animation_PopUp_Left = 2131492876;
    public static final int GreenDroid_Animation_PopUp_Right = 2131492877;
    public static final int GreenDroid_Widget = 2131492865;
    public static final int GreenDroid_Widget_PageIndicator = 2131492885;
    public static final int GreenDroid_Widget_QuickAction = 2131492866;
    public static final int GreenDroid_Widget_QuickAction_Grid = 2131492867;
    public static final int GreenDroid_Widget_QuickAction_Grid_Item = 2131492869;
    public static final int GreenDroid_Widget_QuickAction_Item = 2131492868;
    public static final int History = 2131492881;
    public static final int History_Title = 2131492882;
    public static final int History_Url = 2131492883;
    public static final int InfoPopAnimation = 2131492901;
    public static final int JKPreferenceStyle = 2131492890;
    public static final int NoActivityAnimation = 2131492894;
    public static final int NoActivityTitleTheme = 2131492893;
    /**
     * Theme_GreenDroid is not part of the GreenDroid block and holds 2131492899.
     */
    public static final int Theme_GreenDroid = 2131492899;
    public static final int Theme_IOSched = 2131492902;
    public static final int Theme_NoBackground = 2131492900;
    public static final int TranslucentActivity = 2131492896;
    public static final int Transparent = 2131492887;
    public static final int Widget = 2131492891;
    public static final int Widget_ListView = 2131492892;
    public static final int actionbar_style = 2131492884;
    public static final int cascade_style = 2131492886;
    public static final int dialog = 2131492895;
    public static final int downloadProgressBarStyle = 2131492897;
    public static final int style_normal_button = 2131492889;
    public static final int style_search_category = 2131492888;
    public static final int umeng_share_update_bottom_btn_style = 2131492903;
    /**
     * The umeng_xp_ entries take the top values, 2131492904 through 2131492910, just above
     * umeng_share_update_bottom_btn_style at 2131492903.
     */
    public static final int umeng_xp_dialog_but = 2131492907;
    public static final int umeng_xp_dialog_cancel = 2131492909;
    public static final int umeng_xp_dialog_download = 2131492908;
    public static final int umeng_xp_dialog_download_window = 2131492910;
    public static final int umeng_xp_download_but = 2131492905;
    public static final int umeng_xp_grad_but = 2131492904;
    public static final int umeng_xp_more_but = 2131492906;
}
