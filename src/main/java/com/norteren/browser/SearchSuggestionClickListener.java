/*
 * Fills the query field from a tapped suggestion row. Suggestions at position 3 are submitted at
 * once; any other suggestion only fills the field.
 */
package com.norteren.browser;

import android.view.View;
import android.widget.AdapterView;

import com.norteren.browser.bookmark.SuggestionItem;
import com.norteren.browser.widget.SearchSuggestionItemLayout;
import com.umeng.a.a_2;

final class SearchSuggestionClickListener implements AdapterView.OnItemClickListener {

    final JKSearchActivity activity;

    SearchSuggestionClickListener(JKSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        SearchSuggestionItemLayout item = (SearchSuggestionItemLayout) view;
        SuggestionItem sug = item.getItem();
        // Position 3 puts the title in the field, shows the search icon and submits; the selection
        // below then lands on the submitted text.
        if (sug.getPosition() == 3) {
            activity.queryEditText.setText(sug.getTitle());
            activity.showSearchIcon();
            activity.submitSearch();
        } else {
            // A missing or empty subtitle falls back to the title; a non-empty subtitle is used
            // instead and switches the field to the URL icon.
            if (sug.getSubtitle() == null || sug.getSubtitle().equals("")) {
                activity.queryEditText.setText(sug.getTitle());
            } else {
                activity.queryEditText.setText(sug.getSubtitle());
                activity.showUrlIcon();
            }
        }

        a_2.a(activity, "search_listclick");
        activity.queryEditText
                .setSelection(activity.queryEditText.getText().length());
    }

}
