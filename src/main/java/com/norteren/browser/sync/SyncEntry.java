package com.norteren.browser.sync;

import java.io.Serializable;

/**
 * One node of the bookmark tree, as stored in the book_mark table and sent to the sync server.
 * A new entry sits under the root "/" and has no position yet (-1), so it is appended at the end.
 * Equality is identity: folders are used as map keys for their loaded children.
 */
public abstract class SyncEntry implements Serializable, Cloneable {
	private int id;
	private String name = "";
	private String parent = "/";
	private int position = -1;
	private long lastModified = System.currentTimeMillis();
	private SyncEntryType type;

	protected SyncEntry(SyncEntryType type) {
		this.type = type;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public long getLastModified() {
		return lastModified;
	}

	public void setLastModified(long lastModified) {
		this.lastModified = lastModified;
	}

	public SyncEntryType getType() {
		return type;
	}

	public void setType(SyncEntryType type) {
		this.type = type;
	}

	public SyncEntry copy() {
		try {
			return (SyncEntry) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
