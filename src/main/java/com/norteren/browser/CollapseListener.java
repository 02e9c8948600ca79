package com.norteren.browser;

final class CollapseListener
    implements android.widget.ExpandableListView.OnGroupCollapseListener
{

    final JKDownloadListActivity activity;

    CollapseListener(JKDownloadListActivity jkdownloadlistactivity)
    {
        activity = jkdownloadlistactivity;
    }

    @Override
    public final void onGroupCollapse(int i)
    {
        activity.checkedFlags[i] = false;
        // 1 - i picks the other group, so i must be 0 or 1.
        if(!activity.checkedFlags[1 - i])
        {
            activity.findViewById(R.id.btn_clear).setEnabled(false);
        }
        activity.adapter.updateGroupIndicator(i, false);
    }
}
