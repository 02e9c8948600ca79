package com.norteren.browser;

final class ExpandListener
    implements android.widget.ExpandableListView.OnGroupExpandListener
{

    final JKDownloadListActivity activity;

    ExpandListener(JKDownloadListActivity jkdownloadlistactivity)
    {
        activity = jkdownloadlistactivity;
    }

    @Override
    public final void onGroupExpand(int i)
    {
        // Any expanded group enables the button. CollapseListener disables it again once both
        // groups are closed.
        activity.checkedFlags[i] = true;
        activity.findViewById(R.id.btn_clear).setEnabled(true);
        activity.adapter.updateGroupIndicator(i, true);
    }
}
