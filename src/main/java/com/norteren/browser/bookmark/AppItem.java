/*
 * Holds one app entry as a plain mutable bean, filled through its setters. It carries a fixed
 * catalogue identity (id, type, name, image, description), user and enabled flags, and a group and
 * order that stay at -1 until set. A separate set of current title, image and URL values sits
 * alongside them. isIncomplete reports whether any current value is still missing, and equality
 * depends on id alone.
 */
package com.norteren.browser.bookmark;

/**
 * The bean used to store app's info
 */

public final class AppItem {
	int id;
	/**
	 * Default -1 until setOrder is called; groupId below uses the same default.
	 */
	int order = -1;

	int type;

	String itemName;

	String itemImgUrl;
	String itemDesc;

	boolean userNeed;
	boolean enabled;

	String curTitle;
	String curImgUrl;
	String curUrl;

	/**
	 * Opaque caller-owned value; this class only stores and returns it.
	 */
	private Object tag;

	int groupId = -1;

	
	public AppItem() {
	}

	public final void setGroupId(int id) {
		this.groupId = id;
	}

	public final void setTag(Object o) {
		this.tag = o;
	}

	public final void setCurTitle(String curTitle) {
		this.curTitle = curTitle;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final boolean isEnabled() {
		return this.enabled;
	}

	public final int getGroupId() {
		return groupId;
	}

	public final void setOrder(int order) {
		this.order = order;
	}

	public final void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public final void setUserNeed(boolean userNeed) {
		this.userNeed = userNeed;
	}

	public final int getOrder() {
		return order;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setCurImgUrl(String curImgUrl) {
		this.curImgUrl = curImgUrl;
	}

	public final int getId() {
		return id;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final void setCurUrl(String curUrl) {
		this.curUrl = curUrl;
	}

	public final String getCurTitle() {
		return curTitle;
	}

	public final void setItemImgUrl(String itemImgUrl) {
		this.itemImgUrl = itemImgUrl;
	}

	public final void setItemDesc(String itemDesc) {
		this.itemDesc = itemDesc;
	}

	public final String getItemName() {
		return itemName;
	}

	public final String getCurImgUrl() {
		return this.curImgUrl;
	}

	public final String getCurUrl() {
		return curUrl;
	}

	public final int getType() {
		return type;
	}

	public final boolean isUserNeed() {
		return userNeed;
	}

	public final Object getTag() {
		return this.tag;
	}

	public final String getItemImgUrl() {
		return this.itemImgUrl;
	}

	public final String getItemDesc() {
		return this.itemDesc;
	}

	/**
	 * True when any of the three current values is null: a title and URL set but no current image
	 * still gives true, while empty strings count as present.
	 */
	public final boolean isIncomplete() {
		return curImgUrl == null || curTitle == null
				|| curUrl == null;
	}

	@Override
	public final boolean equals(Object o) {
		// Compares only id, so two items with different names but the same id are equal.
		if (this.id == ((AppItem) o).id) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("id:" + id + "\n");
		sb.append("itemName:" + itemName + "\n");
		sb.append("itemImgUrl:" + itemImgUrl + "\n");
		sb.append("itemDesc:" + itemDesc + "\n");
		sb.append("userNeed:" + (userNeed ? "ture" : "false") + "\n");
		sb.append("curTitle:" + curTitle + "\n");
		sb.append("curImgUrl:" + curImgUrl + "\n");
		sb.append("curUrl:" + curUrl + "\n");

		return sb.toString();
	}
}
