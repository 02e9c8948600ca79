/*
 * Keeps the text selection menu entries that extensions provide. Each added entry gets a fresh id
 * from a counter. That id is stored in idMap with the extension's own id and in packageMap with
 * the extension. A MenuIcon for the id is appended to the shared selection list.
 */
package com.norteren.browser.extensions;

import android.webkit.WebView;

import com.norteren.browser.content.MenuIcon;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JKExtensionSelectionMap {
	private List mSelectionItems;
	private Map idMap;
	private Map packageMap;
	private int currentId = 21;

	public JKExtensionSelectionMap(List selectionItems) {
		this.mSelectionItems = selectionItems;
		idMap = new HashMap();
		packageMap = new HashMap();
	}

	private int pickUniqueInteger(int id) {
		// The argument is ignored; ids start at 21 and only grow.
		return currentId++;
	}

	public void addSelectionMenu(Extensible extension, int id, int description,
			String title) {
		int customId = pickUniqueInteger(id);
		idMap.put(customId, id);
		packageMap.put(customId, extension);
		MenuIcon mi = MenuIcon.get(customId);
		mSelectionItems.add(mi);
	}

	/**
	 * id here is the generated id from addSelectionMenu, not the extension's own id.
	 */
	public void onTextSelected(WebView webview, String selectionid, int id) {
		((Extensible) packageMap.get(id)).onTextSelected(webview, selectionid);
	}

	public void removeSelectionMenu(Extensible extension, int id) {
		Set keyset = idMap.keySet();
		for (Iterator it = keyset.iterator(); it.hasNext();) {
			int customId = (Integer) it.next();
			int extensionId = (Integer) idMap.get(customId);
			if (extensionId == id && packageMap.get(customId) == extension) {
				idMap.remove(customId);
				packageMap.remove(customId);
				// Returning at once stops iterating a key set whose map was just changed. Only the
				// two maps are updated here.
				return;
			}
		}
	}
}
