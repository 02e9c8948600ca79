/*
 * Base for the browser's pages: it keeps the context and the preferences fetched at construction,
 * subclasses supply the view, and notifyListeners passes info.url to each PageListener. setTitle
 * does nothing unless overridden.
 */
package com.norteren.browser.page;

import android.content.Context;
import android.view.View;

import com.norteren.mobile.controller.ControllerManager;
import com.norteren.mobile.preferences.MainPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class WebPage implements PageDescriptor{;
	
	protected PageInfo info; 
	
	protected Context context = null;
	
	protected MainPreferences session;
		
	private List listeners = new ArrayList();
	
	public WebPage(Context context) {
		this.context = context;
		session = ControllerManager.getSettingManager().getPreferences();
	}

	public abstract View getView();
	
	protected final void notifyListeners(String title) {
		// Notification is skipped when the title equals info.url, ignoring case.
		if(info == null || !title.equalsIgnoreCase(info.url)) {
	    	Iterator localIterator = listeners.iterator();
	    	while(true) {
	    		if(!localIterator.hasNext())
	    			break;
	    		((PageListener)localIterator.next()).onPageChanged(this, info.url);
	    	}
		}
	}
	
	protected void setTitle(String title) {  
	}

}
