package com.norteren.browser;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerSelectionListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    final AppboxMgrActivity activity;

    SpinnerSelectionListener(AppboxMgrActivity appboxmgractivity)
    {
        activity = appboxmgractivity;
    }

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        // For example, with 4 items, position 6 selects page 2. An empty item list makes the
        // modulo throw ArithmeticException.
        int j = i % activity.items.size();
        activity.pager.setCurrentItem(j, true);
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview)
    {
    }
}
