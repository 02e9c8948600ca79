/*
 * Maps context menu items that extensions add to a single ContextMenu back to the extension and
 * the item id it chose. Each added item gets a fresh menu id from a counter. idMap and packageMap
 * both key on that id, and a selection or removal looks the pair up again.
 */
package com.norteren.browser.extensions;

import android.view.ContextMenu;
import android.view.Menu;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class JKExtensionMenuMap {
	private ContextMenu mContextMenu;
	private Map idMap;
	private Map packageMap;
	/**
	 * Ids start at 21 and only grow, so items from different extensions in this map do not share a
	 * menu id.
	 */
	private int currentId = 21;

	public JKExtensionMenuMap(ContextMenu mContextMenu) {
		this.mContextMenu = mContextMenu;
		idMap = new HashMap();
		packageMap = new HashMap();
	}

	/**
	 * The requested id is ignored; the counter alone picks the menu id.
	 */
	private int pickUniqueInteger(int id) {
		return currentId++;
	}

	public void addContextMenu(Extensible extension, int id, int description,
			String title) {
		int customId = pickUniqueInteger(id);
		idMap.put(customId, id);
		packageMap.put(customId, extension);
		mContextMenu.add(Menu.NONE, customId, description, title);
	}

	public boolean onContextItemSelected(WebView webview, int contextid) {
		return ((Extensible) packageMap.get(contextid)).onContextItemSelected(webview,(Integer)idMap.get(contextid));
	}

	public void removeContextMenu(Extensible extension, int id) {
		Set keyset = idMap.keySet();
		for (Iterator it = keyset.iterator(); it.hasNext();) {
			int customId = (Integer) it.next();
			int extensionId = (Integer) idMap.get(customId);
			// The extension is matched by identity, so only the instance that added the item can
			// remove it.
			if (extensionId == id && packageMap.get(customId) == extension) {
				idMap.remove(customId);
				packageMap.remove(customId);
				mContextMenu.removeItem(customId);
				// Returning right after the removal ends the key-set iteration before the changed
				// map could throw ConcurrentModificationException. It also limits each call to
				// removing one item.
				return;
			}
		}
	}
	
}
