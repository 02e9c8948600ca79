/*
 * Keeps its own list of visited entries beside the WebView's back/forward list, with a cursor,
 * currentIndex, that is -1 while the list is empty. countBackSteps turns a move in this list into
 * an offset in the WebView's list. move does no bounds check, so callers check canMove first.
 */
package com.norteren.browser.page;

import android.webkit.WebBackForwardList;

import com.norteren.browser.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面历史记录管理
 */
public final class PageHistory {
	
	private List entries = new ArrayList();
	
	private int currentIndex = -1;
	
	private WebBackForwardList backForwardList = null;
	
	public final int getIndex() {
		return currentIndex;
	}
	
	/**
	 * Counts the non-blank entries up to the target, less one for each that repeats the previous
	 * non-blank URL ignoring case; that is the target's WebView position plus one, so subtracting
	 * the WebView's current index and one yields the offset. Example: entries [blank, a, a, b],
	 * cursor 3, distance -2 and WebView index 1 give 1 - 1 - 1 = -1. An empty WebView list gives
	 * 0.
	 */
	final int countBackSteps(int distance, WebBackForwardList list) {
		int step = 0;
		int target = currentIndex+distance;
		int currentStep = list.getCurrentIndex();
		if(currentStep == -1) {
			step = 0;
		} else {
			for(int i=0;i<=target;i++) {
				step += (UrlUtils.isBlankUrl(((HistoryEntry)entries.get(i)).url)? 0: 1);
			}
			int start = 0;
			String lastval = null;
			for(int i=start;i<=target;i++) {
				String entryurl = ((HistoryEntry)entries.get(i)).url;
				if(UrlUtils.isBlankUrl(entryurl)) {
					continue;
				}
				if(lastval != null && lastval.equalsIgnoreCase(entryurl)) {
					step--;
				}
				lastval = entryurl;
			}
			step -= currentStep;
			step -= 1;
		}
		return step;
	}
	
	public final HistoryEntry getEntry(int index) {
		return (HistoryEntry) entries.get(index);
	}
	
	final void setBackForwardList(WebBackForwardList list) {
		backForwardList = list;
	}
	
	final void addEntry(String url,  String originalUrl, String title, WebBackForwardList list) {
		if(currentIndex != -1) {
			for(int i=entries.size()-1;i>currentIndex;i--) {
				entries.remove(i);
			}
		}
		int size = entries.size();
		if(size > 0) {
			String tempUrl1 = ((HistoryEntry) entries.get(entries.size() - 1)).getUrl();
			String tempUrl2 = url;
			// A URL equal to the last entry after normalizing, ignoring case, only moves the
			// cursor there and adds nothing.
			if (UrlUtils.normalizeUrl(tempUrl1).equalsIgnoreCase(UrlUtils.normalizeUrl(tempUrl2))) {
				currentIndex = size-1;
				return;
			}
		}
		boolean toAdd = true;
		if(list != null) {
			int entrycount = entries.size();
			int blankcount = 0;
			for(int i=0;i<=currentIndex;i++) {
				if(UrlUtils.isBlankUrl(((HistoryEntry)entries.get(i)).url)) {
					blankcount++;
				}
			}
			int realcount = entrycount - blankcount;
			// When the non-blank entries already cover the given WebView list and the list stored
			// by setBackForwardList is at least as long, the WebView list did not grow, so the
			// last entry is replaced instead of appended.
			if(realcount >= list.getSize()) {
				if(backForwardList == null) {
					toAdd = true;
				} else {
					if(backForwardList.getSize() >= list.getSize()) {
						toAdd = false;
					} else {
						toAdd = true;
					}
				}
			} else {
				toAdd = true;
			}
		}
		if(toAdd) {
			HistoryEntry historyentry = new HistoryEntry(url, originalUrl, title);
			entries.add(historyentry);
			currentIndex = entries.size() - 1;
		} else {
			if(entries.size() > 0) {
				entries.remove(entries.size() - 1);
			}
			HistoryEntry historyentry1 = new HistoryEntry(url, originalUrl, title);
			entries.add(historyentry1);
			currentIndex = entries.size() - 1;
		}
	}
	
	final boolean hasOnlyBlankPages() {
		if (currentIndex != -1) {
			for (int i = 0; i <= currentIndex; i++) {
				if (!UrlUtils.isBlankUrl(((HistoryEntry) entries.get(i)).getUrl())) {
					return false;
				}
			}
			return true;
		}else{
			return true;
		}
	}
	
	public final boolean canMove(int distance) {
		if(currentIndex != -1) {
			int target = currentIndex+distance;
			if(target >= 0 && target<entries.size()) {
				return true;
			}
		}
		return false;
	}
	
	final void move(int distance) {
		currentIndex += distance;
	}
}
