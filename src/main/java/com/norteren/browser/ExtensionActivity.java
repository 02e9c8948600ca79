/*
 * Builds a tab host with two tabs, each showing an activity started from an intent: the local
 * extension list and the download list. Both tab indicators are inflated from the same title
 * layout. onCreate fills tabHost and loads the tab drawables and colors before its final
 * highlightTab call, because highlightTab reads those fields. setTabHostBackground reads the skin
 * resources kept by BaseTabActivity. Menu item 100 closes the screen.
 */
package com.norteren.browser;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.norteren.browser.content.MenuIcon;
import com.norteren.browser.widget.ActionBarLayout;
import com.norteren.browser.widget.MenuActionListener;

/**
 * Extension screen with two tabs, each hosting an activity: installed extensions and the store's
 * extensions. highlightTab restyles the indicators whenever the tab changes.
 */
public class ExtensionActivity extends BaseTabActivity implements MenuActionListener {
    private ActionBarLayout actionBar;
    TabHost tabHost;
    private Drawable tabBackground;
    private Drawable tabSelectedBackground;
    private int selectedTextColor;
    private int textColor;

    // The selected tab gets the highlight color and an underline drawable.
    final void highlightTab(int selected) {
        // Each indicator is cast to TextView, which holds because onCreate inflates both
        // indicators from jk_slidable_title_layout and uses them as TextViews. For example, with
        // two tabs and selected 1, index 0 gets textColor and no drawable, while index 1 gets
        // selectedTextColor and the underline.
        int childCount = tabHost.getTabWidget().getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = tabHost.getTabWidget().getChildAt(i);
            ((TextView) childAt).setTextSize(15.0F);
            if (i != selected) {
                childAt.setBackgroundDrawable(tabBackground);
                ((TextView) childAt).setTextColor(textColor);
                ((TextView) childAt).setCompoundDrawables(null, null, null, null);
            } else {
                childAt.setBackgroundDrawable(tabBackground);
                // The drawable is set with its intrinsic bounds at the bottom position, so it
                // keeps its own size under the label.
                Drawable drawable = getResources().getDrawable(R.drawable.jk_slidable_bottomlayout2);
                ((TextView) childAt).setTextColor(selectedTextColor);
                ((TextView) childAt).setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
            }
        }
    }

    @Override
    public final void setTabHostBackground() {
        // This reads tabHost, so it only works once onCreate has assigned it.
        tabHost.setBackgroundDrawable(getSkinResources().getDrawable(R.drawable.jk_home_bg));
    }

    @Override
    public final void onMenuAction(MenuIcon menuIcon, int action) {
        // Item 100 closes this screen.
        if (menuIcon.id == 100) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before obtainTabHost, since findViewById searches it.
        setContentView(R.layout.jk_extension_manager);
        tabHost = obtainTabHost();
        Intent intent = new Intent().setClass(this, LocalExtensionActivity.class);
        LayoutInflater inflater = LayoutInflater.from(this);
        View tabView;
        View indicator = tabView = inflater.inflate(R.layout.jk_slidable_title_layout, null);
        TextView label = (TextView) tabView;
        label.setText(R.string.extension_local);
        label.setPadding(0, 4, 0, 0);
        // Only the first label gets this height. getDimension returns float pixels, and the cast
        // truncates them.
        label.setHeight((int) getResources().getDimension(R.dimen.home_list_item_height));
        TabHost.TabSpec spec = tabHost.newTabSpec(getString(R.string.extension_local)).setIndicator(indicator).setContent(intent);
        tabHost.addTab(spec);
        Intent downloadIntent = new Intent().setClass(this, JKExtensionDownloadActivity.class);
        View tabView2;
        View indicator2 = tabView2 = inflater.inflate(R.layout.jk_slidable_title_layout, null);
        TextView label2 = (TextView) tabView2;
        label2.setPadding(0, 4, 0, 0);
        label2.setText(R.string.extension_online);
        TabHost.TabSpec downloadSpec = tabHost.newTabSpec(getString(R.string.extension_online)).setIndicator(indicator2).setContent(downloadIntent);
        tabHost.addTab(downloadSpec);
        // The listener is attached only after both tabs have been added.
        tabHost.setOnTabChangedListener(new ExtensionTabChangeListener(this));
        actionBar = (ActionBarLayout) findViewById(R.id.actionbar);
        actionBar.setTitleText(getString(R.string.extension_manage));
        actionBar.getTitleView().setFocusable(false);
        actionBar.getTitleView().setFocusableInTouchMode(false);
        actionBar.setMenuActionListener(this);
        // These must be loaded before highlightTab(0) below. Otherwise it would apply a null
        // drawable and color 0.
        tabBackground = getResources().getDrawable(R.drawable.jk_grid_title_bg_focused);
        tabSelectedBackground = getResources().getDrawable(R.drawable.jk_grid_title_bg_normal);
        selectedTextColor = getResources().getColor(R.color.jk_grid_title_text_color_focused);
        textColor = getResources().getColor(R.color.jk_grid_title_text_color_normal);
        // The first addTab already made tab 0 current, so this call raises no change event. That
        // is why highlightTab(0) is called directly.
        tabHost.setCurrentTab(0);
        highlightTab(0);
    }
}
