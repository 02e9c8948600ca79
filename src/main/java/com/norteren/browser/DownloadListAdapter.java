/*
 * Backs a two-group expandable list of download rows: group 0 shows the activity's pendingRows and
 * group 1 its completedRows, each entry already a built View. The two group headers are inflated
 * once in the constructor and returned for every request, so their text and icons persist between
 * redraws. Each header's text embeds its group's row count and is rewritten whenever
 * notifyDataSetChanged runs. updateGroupIndicator swaps the arrow image when a group opens or
 * closes.
 */
package com.norteren.browser;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

final class DownloadListAdapter extends BaseExpandableListAdapter {

    final JKDownloadListActivity activity;

    /**
     * Fixed at two entries. getGroupCount returns this length, so adding a group means growing
     * this array and the per-group switches below.
     */
    View[] groupViews = new View[2];

    public DownloadListAdapter(JKDownloadListActivity activity) {
        this.activity = activity;
        // Both the pending and completed lists must be non-null here, because the header texts
        // call getChildrenCount during construction. Both indicators start with the collapse
        // image, the same one updateGroupIndicator uses for an expanded group.
        groupViews[0] = View.inflate(activity, R.layout.downloadlist_group, null);
        groupViews[1] = View.inflate(activity, R.layout.downloadlist_group, null);
        ((TextView) groupViews[0].findViewById(com.norteren.browser.R.id.download_group_text)).setText(
                activity.getString(R.string.jk_downloading,
                        getChildrenCount(0)));
        ((ImageView) groupViews[0].findViewById(com.norteren.browser.R.id.download_group_icon))
                .setImageResource(R.drawable.download_pause_all_background);
        ((ImageView) groupViews[0].findViewById(com.norteren.browser.R.id.indicator))
                .setImageResource(R.drawable.collapse);

        ((TextView) groupViews[1].findViewById(com.norteren.browser.R.id.download_group_text)).setText(
                activity.getString(R.string.jk_downloaded,
                        getChildrenCount(1)));
        ((ImageView) groupViews[1].findViewById(com.norteren.browser.R.id.download_group_icon))
                .setImageResource(R.drawable.download_remove_all_background);
        ((ImageView) groupViews[1].findViewById(com.norteren.browser.R.id.indicator))
                .setImageResource(R.drawable.collapse);
    }

    /**
     * Pass true when the group is now expanded to show the collapse image, or false to show the
     * expand image; groupPosition must be 0 or 1.
     */
    public final void updateGroupIndicator(int groupPosition, boolean isExpand) {
        if (isExpand) {
            ((ImageView) groupViews[groupPosition].findViewById(com.norteren.browser.R.id.indicator))
            .setImageResource(R.drawable.collapse);
        } else {
            ((ImageView) groupViews[groupPosition].findViewById(com.norteren.browser.R.id.indicator))
            .setImageResource(R.drawable.expand);
        }
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        switch (groupPosition) {
        case 0:
            return activity.pendingRows;

        case 1:
            return activity.completedRows;

        default:
            break;
        }
        return null;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        // Ignores convertView and hands back the stored row view. Any group other than 0 reads
        // completedRows, and childPosition must be within that list.
        if (groupPosition == 0) {
            return (View) activity.pendingRows.get(childPosition);
        } else {
            return (View) activity.completedRows.get(childPosition);
        }
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        switch (groupPosition) {
        case 0:
            return activity.pendingRows.size();

        case 1:
            return activity.completedRows.size();

        default:
            break;
        }
        return 0;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return groupViews[groupPosition];
    }

    @Override
    public final int getGroupCount() {
        return groupViews.length;
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return groupViews[groupPosition];
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * super runs first so listeners see the change, then both headers are reformatted with fresh
     * counts; for example, 3 pending rows gives the jk_downloading string formatted with 3.
     */
    @Override
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        ((TextView) groupViews[0].findViewById(com.norteren.browser.R.id.download_group_text)).setText(
                activity.getString(R.string.jk_downloading,
                        getChildrenCount(0)));
        ((TextView) groupViews[1].findViewById(com.norteren.browser.R.id.download_group_text)).setText(
                activity.getString(R.string.jk_downloaded,
                        getChildrenCount(1)));
    }

}
