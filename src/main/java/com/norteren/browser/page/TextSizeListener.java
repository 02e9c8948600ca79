/*
 * Handles a text-size radio being checked: it records the position in the adapter, unchecks the
 * radio of the previous position, maps the position to a WebSettings.TextSize and stores it on
 * host.textSize. Unchecks are ignored.
 */
package com.norteren.browser.page;

import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.CompoundButton;
import android.widget.RadioButton;

final class TextSizeListener implements CompoundButton.OnCheckedChangeListener{
	final TextSizeAdapter adapter;
	final ViewGroup parent;
	TextSizeListener(TextSizeAdapter adapter, ViewGroup parent){
		this.adapter = adapter;
		this.parent = parent;
	}
	
	@Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	    if(isChecked) {
	    	adapter.checkedId = buttonView.getId();
	    	// Checking the row that is already selected changes nothing.
	    	if(adapter.checkedId != adapter.lastCheckedId) {
	    		RadioButton last;
	    		last = (RadioButton)parent.findViewById(adapter.lastCheckedId);
	    		// findViewById gives null when that row is not among the parent's current views,
	    		// so only a visible radio is unchecked.
	    		if(last != null) {
	    			last.setChecked(false);
	    		}
	    		TabManager host = adapter.host;
	    		int checked = adapter.checkedId;
	    		// map the list position to a WebView text size
	    		WebSettings.TextSize size = WebSettings.TextSize.NORMAL;
	    		switch(checked) {
	    		case 0:
	    			size = WebSettings.TextSize.SMALLEST;
	    			break;
	    		case 1:
	    			size = WebSettings.TextSize.SMALLER;
	    			break;
	    		case 2:
	    			size = WebSettings.TextSize.NORMAL;
	    			break;
	    		case 3:
	    			size = WebSettings.TextSize.LARGER;
	    			break;
	    		case 4:
	    			size = WebSettings.TextSize.LARGEST;
	    			break;
	    		// Positions 0 to 4 run from SMALLEST to LARGEST, for example 3 gives LARGER; any
	    		// other position keeps NORMAL.
	    		default:
	    			break;
	    		}
	    		host.textSize = size;
	    		adapter.lastCheckedId = adapter.checkedId;
	    	}
	    }
    }

}
