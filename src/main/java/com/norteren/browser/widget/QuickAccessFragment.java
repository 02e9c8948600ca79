/*
 * Builds the home quick-access area: a grid of shortcuts with a trailing add cell, and a
 * horizontal row of entries from AppDataHolder. The grid lists the fixed defaults from resources
 * first, then the items stored through QuickAccessDao. onCreate fills shortcutItems and the
 * adapter, loads the row entries and registers a receiver that adds shortcuts or reloads the row.
 * onCreateView sizes the cells and binds the grid and the row, so it has to run after onCreate.
 * Creating and editing a shortcut go through JKAddQuickStartActivity and come back in
 * onActivityResult, which updates the database, shortcutItems and the adapter together.
 */
package com.norteren.browser.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.norteren.browser.BaseFragment;
import com.norteren.browser.JKAddQuickStartActivity;
import com.norteren.browser.R;
import com.norteren.browser.api.AppDataHolder;
import com.norteren.browser.api.SortableEntry;
import com.norteren.browser.bookmark.IconInfo;
import com.norteren.browser.database.QuickAccessDao;
import com.norteren.browser.download.DownloadFiles;
import com.norteren.browser.listener.ImageLoadListener;
import com.norteren.browser.listener.ShareListener;
import com.norteren.browser.listener.StateChangeListener;
import com.norteren.browser.resources.PluginResourceLoader;
import com.norteren.browser.util.DimensionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class QuickAccessFragment extends BaseFragment {
    public static String EXTRA_IS_FOR_EDIT = "IS_FOR_EDIT";
    public static String EXTRA_URL_FOR_EDIT = "URL_FOR_EDIT";
    public static String EXTRA_TITLE_FOR_EDIT = "TITLE_FOR_EDIT";
    /**
     * Grid model in display order: defaults first, then stored items. The long-click listener and
     * menu delete index this list with grid positions, so its order has to match what the adapter
     * shows.
     */
    List shortcutItems = new ArrayList();
    /**
     * Entries for the horizontal row, rebuilt from AppDataHolder by loadApiItems.
     */
    private List apiItems = new ArrayList();
    GridViewWithoutScrollBar gridView = null;
    ShortcutAdapter adapter = null;
    GridViewWithoutScrollBar secondaryGridView = null;
    private LinearLayout itemContainer = null;
    QuickAccessDao database = null;
    /**
     * URLs of the fixed defaults. Its size is taken as the count of leading default cells, which
     * long-press skips.
     */
    Set defaultUrlSet = new HashSet();
    /**
     * Compared case-insensitively on tap, only to pick which analytics event is logged.
     */
    String[] presetUrls = null;
    /**
     * This listener and the next two are used only when the host activity does not implement the
     * matching interface.
     */
    StateChangeListener openListener = null;
    ShareListener shareListener = null;
    ImageLoadListener sitePickListener = null;
    private QuickAccessReceiver mostVisitedReceiver = null;
    private IntentFilter receiverFilter = null;
    /**
     * Passed through DimensionUtils.toPixels both for the cell width and for the spacer views in
     * the row.
     */
    private int gridSpacing;
    /**
     * Side of each square cell, set in onCreateView; ShortcutAdapter reads it when it inflates a
     * cell.
     */
    int itemWidth;
    /**
     * One square params object shared by every row item.
     */
    private ViewGroup.LayoutParams itemLayoutParams;

    /**
     * Walks shortcutItems, defaults included, until an iconUrl equals url; a null url never
     * matches, so the scan runs out and returns false.
     */
    final boolean containsUrl(String url) {
        Iterator iterator = this.shortcutItems.iterator();

        IconInfo item;
        do {
            if(!iterator.hasNext()) {
                return false;
            }

            item = (IconInfo)iterator.next();
        } while(url == null || !url.equals(item.iconUrl));

        return true;
    }

    /**
     * Clears first so that a repeat call from the receiver does not pile up duplicates. Each
     * entry's key becomes the URL and host, its category becomes the title, and its iteration
     * index becomes the icon position.
     */
    final void loadApiItems() {
        this.apiItems.clear();
        int position = 0;

        for(Iterator iterator = AppDataHolder.getInstance().getEntries().iterator(); iterator.hasNext(); ++position) {
            SortableEntry entry = (SortableEntry)iterator.next();
            IconInfo item = new IconInfo();
            item.iconUrl = entry.getKey();
            item.setIconHostFromUrl(entry.getKey());
            item.setIconPosition(position);
            item.iconName = entry.getCategory();
            this.apiItems.add(item);
        }

    }

    /**
     * Discards and re-inflates every row view from apiItems, so it needs itemContainer, which is
     * set in onCreateView.
     */
    final void refreshItemViews() {
        this.itemContainer.removeAllViews();

        for(int index = 0; index < this.apiItems.size(); ++index) {
            View itemView = this.getActivity().getLayoutInflater().inflate(R.layout.jk_quickstart_item, (ViewGroup)null);
            TextView titleView = (TextView) itemView.findViewById(R.id.textview);
            ImageView iconView = (ImageView) itemView.findViewById(R.id.imageview);
            IconInfo item = (IconInfo)this.apiItems.get(index);
            // The URL is stored as the content description; UrlClickListener reads it back to open
            // the site.
            itemView.setContentDescription(item.iconUrl);
            titleView.setText(item.iconName);
            // The first fixed URL gets the guide drawable instead of a downloaded icon.
            if(item.iconUrl.equals(this.getResources().getStringArray(R.array.site_url_fixed)[0])) {
                iconView.setImageResource(R.drawable.shortcut_guide);
            } else {
                String iconHost = item.getIconHost();
                if(iconHost != null) {
                    // When the host is known but no icon loads, the layout's own image stays.
                    Bitmap icon = DownloadFiles.loadQuickAccessIcon(iconHost);
                    if(icon != null) {
                        iconView.setImageBitmap(icon);
                    }
                } else {
                    iconView.setImageResource(R.drawable.default_web_icon);
                }
            }

            itemView.setOnClickListener(new UrlClickListener(this));
            // The first items are followed by a spacer view
            if(index < 4) {
                this.itemContainer.addView(itemView, this.itemLayoutParams);
                // Spacer width is the converted gridSpacing, height -1 (match parent). With six
                // entries, spacers follow entries 0 to 3 only.
                this.itemContainer.addView(new View(this.getActivity()), new ViewGroup.LayoutParams(DimensionUtils.toPixels(this.getActivity(), this.gridSpacing), -1));
            } else {
                this.itemContainer.addView(itemView, this.itemLayoutParams);
            }
        }

    }

    // Request code 1 creates a shortcut, request code 2 edits an existing one
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String tmpTitle = null;
        String tmpUrl = null;
        // Only a successful result reads title and URL and runs the duplicate check, which
        // includes the defaults.
        if(resultCode == Activity.RESULT_OK) {
            tmpTitle = data.getStringExtra(JKAddQuickStartActivity.EXTRA_CREATE_QUICKACCESS_TITLE);
            tmpUrl = data.getStringExtra(JKAddQuickStartActivity.EXTRA_CREATE_QUICKACCESS_URL);
            boolean contains = this.containsUrl(tmpUrl);
            if(contains && requestCode == 1 || contains && requestCode == 2 && !data.getStringExtra(JKAddQuickStartActivity.EXTRA_ORIGIN_URL).endsWith(tmpUrl)) {
                Context activity = this.getActivity();
                Toast.makeText(this.getActivity(), activity.getString(R.string.bm_add_quickstart_exist), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if(requestCode == 1 && resultCode == Activity.RESULT_OK) {
            IconInfo idToDelete = new IconInfo();
            idToDelete.iconUrl = tmpUrl;
            idToDelete.iconName = tmpTitle;
            // The item joins shortcutItems only when the database returns a non-negative id; a
            // negative id shows the failure toast instead.
            int iconInfo = this.database.addItem(tmpTitle, tmpUrl);
            if(iconInfo >= 0) {
                idToDelete.setIconId(iconInfo);
                this.shortcutItems.add(idToDelete);
                this.adapter.setItems(this.shortcutItems);
                Toast.makeText(this.getActivity(), R.string.bm_add_2_shortcut_success, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.getActivity(), R.string.bm_add_2_shortcut_failed, Toast.LENGTH_SHORT).show();
            }
        }

        if(requestCode == 2 && resultCode == Activity.RESULT_OK) {
            String originalUrl = data.getStringExtra(JKAddQuickStartActivity.EXTRA_ORIGIN_URL);
            // Looks up the stored record whose URL equals the origin URL to get its id, leaving -1
            // when none matches.
            Iterator storedIterator = this.database.getAllItems().iterator();

            int itemId;
            IconInfo storedItem;
            while(true) {
                if(storedIterator.hasNext()) {
                    IconInfo item = (IconInfo)storedIterator.next();
                    if(originalUrl == null || !originalUrl.equals(item.iconUrl)) {
                        continue;
                    }

                    itemId = item.getIconId();
                    break;
                }

                itemId = -1;
                break;
            }

            storedItem = this.database.getItem(itemId);
            storedItem.iconName = tmpTitle;
            storedItem.iconUrl = tmpUrl;
            // Database and memory change only when a record matched. In memory, only the first
            // shortcut with the origin URL is renamed.
            if(itemId >= 0) {
                this.database.updateItem(storedItem);
                Iterator shortcutIterator = this.shortcutItems.iterator();

                while(shortcutIterator.hasNext()) {
                    IconInfo shortcut = (IconInfo)shortcutIterator.next();
                    if(shortcut.iconUrl != null && shortcut.iconUrl.equals(originalUrl)) {
                        shortcut.iconName = tmpTitle;
                        shortcut.iconUrl = tmpUrl;
                        break;
                    }
                }

                // Handing the list to the adapter again refreshes the grid with the edited entry.
                this.adapter.setItems(this.shortcutItems);
            }
        }

    }

    /**
     * Defaults are zipped by index from the titles and URLs arrays, so the URL array must be at
     * least as long as the titles array. Stored items are appended after them, which keeps the
     * defaults in the leading positions that long-press excludes. The receiver registered at the
     * end is unregistered in onDestroy.
     */
    @Override
    public final void onCreate(Bundle icons) {
        super.onCreate(icons);
        this.database = new QuickAccessDao();
        this.shortcutItems.clear();
        List storedItems = this.database.getAllItems();
        Resources res = this.getActivity().getResources();
        String[] defaultTitles = res.getStringArray(R.array.site_list_fixed);
        String[] defaultUrls = res.getStringArray(R.array.site_url_fixed);

        for(int index = 0; index < defaultTitles.length; ++index) {
            IconInfo item = new IconInfo();
            item.iconUrl = defaultUrls[index];
            item.setIconHostFromUrl(defaultUrls[index]);
            item.iconName = defaultTitles[index];
            this.defaultUrlSet.add(item.iconUrl);
            this.shortcutItems.add(item);
        }

        this.shortcutItems.addAll(storedItems);
        this.adapter = new ShortcutAdapter(this);
        this.adapter.setItems(this.shortcutItems);
        this.loadApiItems();
        this.presetUrls = this.getActivity().getResources().getStringArray(R.array.site_url);
        this.mostVisitedReceiver = new QuickAccessReceiver(this);
        this.receiverFilter = new IntentFilter();
        this.receiverFilter.addAction("com.norteren.browser.CREATE_QUICKACCESS");
        this.receiverFilter.addAction("com.norteren.browser.MostVistedChanged");
        this.getActivity().registerReceiver(this.mostVisitedReceiver, this.receiverFilter);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView sv = (ScrollView)inflater.inflate(R.layout.jk_home_quickstart, container, false);
        // Posting defers the scroll to top until after layout.
        sv.post(new ScrollToTopRunnable(this, sv));
        PluginResourceLoader loader = PluginResourceLoader.getInstance(this.getActivity());
        this.gridSpacing = loader.getDimension(R.dimen.quick_start_horizontalspacing);
        // Cell width is the screen width minus three gaps and 20 of padding, split four ways. For
        // example, with gaps converting to 90 px, padding to 60 px and a 1080 px screen, the width
        // is (1080 - 150) / 4 = 232.
        int div = DimensionUtils.toPixels(this.getActivity(), this.gridSpacing * 3);
        int padding = DimensionUtils.toPixels(this.getActivity(), 20.0F);
        this.itemWidth = (DimensionUtils.getScreenWidth(this.getActivity()) - (div + padding)) / 4;
        this.itemLayoutParams = new ViewGroup.LayoutParams(this.itemWidth, this.itemWidth);
        this.gridView = (GridViewWithoutScrollBar)sv.findViewById(R.id.gridview);
        // A transparent selector removes the pressed highlight.
        this.gridView.setSelector(new ColorDrawable(0));
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(new ShortcutItemClickListener(this, (byte)0));
        this.gridView.setOnItemLongClickListener(new ShortcutItemLongClickListener(this, (byte)0));
        this.itemContainer = (LinearLayout)sv.findViewById(R.id.mostvisited);
        // The row can be built only now that itemContainer exists.
        this.refreshItemViews();
        return sv;
    }

    @Override
    public final void onDestroy() {
        // Balances the registerReceiver call in onCreate.
        this.getActivity().unregisterReceiver(this.mostVisitedReceiver);
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so that onStart and click checks see null after the view is
        // gone.
        this.gridView = null;
        this.secondaryGridView = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The grid may not exist when no view has been created yet.
        if(this.gridView != null) {
            this.gridView.requestFocus();
        }

    }
}
