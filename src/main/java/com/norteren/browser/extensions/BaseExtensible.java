/*
 * Supplies a default for every Extensible hook, plus an enable/disable lifecycle, inside a Context
 * wrapper around the context given at construction. The hook methods do nothing or return false,
 * null or RESULT_DISSMISS, so a subclass overrides only what it needs. performEnable and
 * performDisable run onEnable or onDisable. They use the mCalled flag to check that the override
 * reached the base version, then tell every registered Callback the new state. The permission
 * array handed in at load time is kept sorted by permission name.
 */
package com.norteren.browser.extensions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PermissionInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.HttpAuthHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BaseExtensible extends ContextWrapper implements Extensible {

	/**
	 * Starts true, so isEnabled reports enabled before any onEnable call has run.
	 */
	private boolean mEnabled = true;
	
	/**
	 * Holds the listeners for enable/disable changes, notified in registration order, with no two
	 * entries equal by equals.
	 */
	private List mCallbacks = new ArrayList();

	public BaseExtensible(Context context) {
		super(context);
	}

	public boolean isEnabled() {
		return mEnabled;
	}

	public int onExtensionClick(Activity activity) {
		return RESULT_DISSMISS;
	}

	public Dialog onCreateExtensionDialog(WebView webview,
			final AlertDialog.Builder b) {

		return null;
	}

	/** Thrown when a subclass overrides onEnable/onDisable without calling super. */
	static final class SuperNotCalledException extends RuntimeException {

        final BaseExtensible extensible;
        
		public SuperNotCalledException(BaseExtensible e, String msg) {
			super(msg);
			extensible = e;
		}
	}

	/**
	 * Cleared before each onEnable/onDisable call and set only by the base versions, so afterwards
	 * it shows whether an override called super.
	 */
	private boolean mCalled = false;

	final void performEnable() {
		mCalled = false;
		onEnable();
		// Throws before notifying, so no callback hears of a change that the base method did not
		// record in mEnabled.
		if (!mCalled) {
			throw new SuperNotCalledException(this,
					"Should call super.onEnable()");
		}
		Iterator iterator = mCallbacks.iterator();
		do {
			if (!iterator.hasNext())
				break;
			Callback c = (Callback) iterator.next();
			c.onNotifyExtensionEnabled(true);
		} while (true);
	}

	final void performDisable() {
		mCalled = false;
		onDisable();
		if (!mCalled) {
			throw new SuperNotCalledException(this,
					"Should call super.onDisable()");
		} else {
			Iterator iterator = mCallbacks.iterator();
			do {
				if (!iterator.hasNext())
					break;
				Callback c = (Callback) iterator.next();
				c.onNotifyExtensionEnabled(false);
			} while (true);
		}
	}

	public interface Callback {
		public abstract void onNotifyExtensionEnabled(boolean flag);
	}


	public void onEnable() {
		mCalled = true;
		mEnabled = true;
	}

	public void onDisable() {
		mCalled = true;
		mEnabled = false;
	}

	public void registerExtensionCallback(Callback c) {
		// contains uses equals, so registering the same listener twice leaves one entry, and that
		// listener is notified once per change.
		if (!mCallbacks.contains(c))
			mCallbacks.add(c);
	}

	public void unregisterExtensionCallback(Callback c) {
		// Removing a listener that was never registered leaves the list unchanged.
		mCallbacks.remove(c);
	}


	private static class SingleCompareNew implements Comparator
    {
		
		public int compare(PermissionInfo pi, PermissionInfo pi1)
        {
            // Orders by name alone with String.compareTo, so "a.x" sorts before "b.y", and two
            // permissions with equal names compare as 0.
            return pi.name.compareTo(pi1.name);
        }
		

		@Override
		public int compare(Object object1, Object object2) {
			
			return compare((PermissionInfo) object1 , (PermissionInfo)object2) ;
		}
    }
    
	PermissionInfo permissions[];
	Map permissionMap = new HashMap();
    
    /**
     * Keeps the caller's array and sorts that same array in place, so the caller sees the new
     * order too.
     */
    void setPermissions(PermissionInfo permissions[]){
    	this.permissions = permissions;
        Arrays.sort(permissions, new SingleCompareNew());
    }
	
	@Override
	public void refreshConfig(Context context) {

	}

	@Override
	public boolean wantToShowInExtensionBar(Context context) {
		return false;
	}

	@Override
	public boolean preOnReceivedHttpAuthRequest(WebView view,
			HttpAuthHandler handler, String host, String realm) {
		// Returning false tells the dispatcher that this extension did not handle the request.
		return false;
	}

	@Override
	public void postOnReceivedHttpAuthRequest(WebView view,
			HttpAuthHandler handler, String host, String realm) {
		
	}

	@Override
	public void onCreateHandler() {
		
	}

	@Override
	public void postOnPageStarted(WebView view, String url) {
		
	}

	@Override
	public void postOnPageFinished(WebView view, String url) {
		
	}

	@Override
	public void onTextSelected(WebView view, String selectedText) {
		
	}

	@Override
	public boolean onCreateContextMenu(WebView view,
			WebView.HitTestResult testResult) {
		return false;
	}

	@Override
	public boolean onContextItemSelected(WebView view, int id) {
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(WebView view, Menu menu) {
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(WebView view, MenuItem item) {
		return false;
	}

	@Override
	public boolean onPrepareOptionsMenu(WebView view, Menu menu) {
		return false;
	}

	@Override
	public void postOnUpdateWebSettings(WebSettings settings, WebView view) {
		
	}
}
