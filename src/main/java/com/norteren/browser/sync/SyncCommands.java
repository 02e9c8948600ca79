package com.norteren.browser.sync;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes each change of the bookmark tree as one JSON command for the sync server's backup call.
 * An entry is named by its type, name, title, url, parent and position, the fields the server
 * sends back on download; "action" tells what happened and the new* fields where it went.
 * Returns null when the command cannot be written.
 */
public final class SyncCommands {

	private static JSONObject entry(String action, SyncEntry entry) throws JSONException {
		JSONObject command = new JSONObject();
		command.put("action", action);
		command.put("type", entry.getType().name());
		command.put("name", entry.getName());
		command.put("parent", entry.getParent());
		command.put("position", entry.getPosition());
		if (entry instanceof SyncFile) {
			command.put("title", ((SyncFile) entry).getTitle());
			command.put("url", ((SyncFile) entry).getUrl());
		}
		return command;
	}

	public final String insertCommand(SyncEntry entry) {
		try {
			return entry("insert", entry).toString();
		} catch (JSONException e) {
			return null;
		}
	}

	public final String deleteCommand(SyncEntry entry) {
		try {
			return entry("delete", entry).toString();
		} catch (JSONException e) {
			return null;
		}
	}

	public final String moveCommand(SyncEntry entry, String newParent, int newPosition) {
		try {
			return entry("move", entry).put("newParent", newParent).put("newPosition", newPosition).toString();
		} catch (JSONException e) {
			return null;
		}
	}

	public final String updateCommand(SyncEntry oldEntry, SyncEntry newEntry) {
		try {
			JSONObject command = entry("update", oldEntry);
			command.put("newName", newEntry.getName());
			command.put("newParent", newEntry.getParent());
			if (newEntry instanceof SyncFile) {
				command.put("newTitle", ((SyncFile) newEntry).getTitle());
				command.put("newUrl", ((SyncFile) newEntry).getUrl());
			}
			return command.toString();
		} catch (JSONException e) {
			return null;
		}
	}

	public final String positionCommand(SyncEntry entry, int newPosition) {
		try {
			return entry("position", entry).put("newPosition", newPosition).toString();
		} catch (JSONException e) {
			return null;
		}
	}
}
