/*
 * Shows the bookmark tree as one flat list in which each expanded folder is followed by its
 * children, and keeps that list, the folder-to-children map and the BookmarkStore in step. Clicks,
 * long clicks, menus, drags and toolbar buttons arrive through small listener classes that call
 * back into the package-private methods here. Single-bookmark edits and deletions go to the store
 * first and then patch items and childrenMap before notifying the adapter. Moves into another
 * folder, new folders, folder edits and clear-all instead call startLoadTask, which runs a
 * LoadItemsTask, at most one at a time.
 */
package com.norteren.browser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norteren.browser.content.UserManager;
import com.norteren.browser.sync.SyncDir;
import com.norteren.browser.sync.SyncEntry;
import com.norteren.browser.sync.SyncEntryType;
import com.norteren.browser.sync.SyncFile;
import com.norteren.browser.database.BookmarkStore;
import com.norteren.browser.widget.PopupMenu;
import com.norteren.browser.widget.SortableListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Bookmarks fragment.
 */
public final class BookmarkFragment extends BaseFragment {
	/**
	 * Kept so startLoadTask can skip starting a second task and onDestroy can cancel one still
	 * running.
	 */
	private LoadItemsTask loadTask;
	/**
	 * Kept for the same single-run check in syncBookmarks and for cancellation in onDestroy.
	 */
	AccountLoginTask syncTask;
	TextView backButton;
	TextView syncButton;
	TextView newFolderButton;
	TextView clearButton;
	SortableListView listView;
	/**
	 * Row index saved by a menu listener just before editItem, so onActivityResult can put the
	 * edited bookmark back at that row.
	 */
	int editPosition;
	BookmarkStore bookmarkManager;
	/**
	 * The rows the list shows; because expanded folders have their children inserted right after
	 * them, an index here is also the list position.
	 */
	ArrayList items = new ArrayList();
	/**
	 * The mapping of bookmark folders and their contents.
	 */
	HashMap childrenMap = new HashMap();
	ItemListAdapter adapter;
	JKBookmarkAndHistoryActivity hostActivity;
	private View emptyView;

	/**
	 * Long click listener for list items.
	 */
	AdapterView.OnItemLongClickListener longClickListener = new BookmarkLongClickListener(
			this);
	private AdapterView.OnItemClickListener clickListener = new BookmarkClickListener(
			this);
	/**
	 * Click listener for toolbar buttons.
	 */
	private View.OnClickListener toolbarClickListener = new BookmarkToolbarListener(
			this);

	/**
	 * The notify redraws the current items at once; the load itself runs later on its own task.
	 */
	@Override
	public final void refresh() {
		startLoadTask();
		this.adapter.notifyDataSetChanged();
	}

	/**
	 * Start the loading task.
	 */
	final void startLoadTask() {
		// A new task is created only when none exists or the last one has finished, since an
		// AsyncTask can be executed only once; a call while one is pending or running does
		// nothing.
		if (this.loadTask == null
				|| this.loadTask.getStatus() == AsyncTask.Status.FINISHED) {
			this.loadTask = new LoadItemsTask(this);
			this.loadTask.execute(new String[] { "" });
		}
	}

	/**
	 * Moves the item at oldIndex to newIndex. An item dropped under another
	 * folder is given that folder as parent; a rejected move restores the
	 * row icons.
	 */
	final void moveItem(int oldIndex, int newIndex) {
		// Stays a new, empty SyncDir when no folder row is found above the drop point.
		SyncDir parentNode = new SyncDir();
		int i;
		// The scan starts at the row that will sit directly above the moved entry: moving down,
		// that is the row now at newIndex, because removing the entry shifts it up one; moving up,
		// it is the row at newIndex - 1. Moving row 2 to 5 starts at 5; moving row 5 to 2 starts
		// at 1.
		if (newIndex>oldIndex)
			i = newIndex;
		else
			i = newIndex - 1;
		
		// Walks upward to the nearest folder row, which becomes the parent of the moved entry.
		for (; i>=0; i--){
			// A collapsed folder has no rows of its own below it, so it is skipped as its own parent.
			if (((SyncEntry)this.items.get(i)).getType()==SyncEntryType.DIR
					&& (i!=oldIndex || ((SyncDir)this.items.get(i)).isExpanded())){
				parentNode = (SyncDir)this.items.get(i);
				break;
			}
		}
		
		SyncEntry moveNode = (SyncEntry) this.items.get(oldIndex);
		// The root's path is its parent alone; any other folder's is its parent, "/" and its name.
		String parent = parentNode.getName().equals("") ? "" : "/" + parentNode.getName();
		// A folder's path is its parent path, "/" and its name. If the entry is already in that
		// folder, only its position shifts by the distance moved: position 3 moved from row 4 to
		// row 6 becomes 5.
		if (moveNode.getParent().equals(parentNode.getParent() + parent)){
			this.bookmarkManager.setPosition(moveNode, moveNode.getPosition()+(newIndex-oldIndex));
			// Removing by object and inserting at newIndex mirrors the drag in the flat list
			// without a reload.
			this.items.remove(moveNode);
			this.items.add(newIndex, moveNode);
		}
		else{
			int position = this.bookmarkManager.countChildren(parentNode);
			// The moved entry is placed one after the value returned by countChildren.
			moveNode.setPosition(position+1);
			int result=-1;
			if (!moveNode.getParent().equals(parentNode.getParent() + parent)){
				result = this.bookmarkManager.moveTo(moveNode, parentNode.getParent() + parent);
			
				// -10 shows move_folder_to_child and -1 shows move_the_same. Any other value
				// counts as success. result stays -1 if moveTo is never called.
				if (result == -10)
					Toast.makeText(getActivity(), R.string.move_folder_to_child, Toast.LENGTH_LONG).show();
				else if (result == -1)
					Toast.makeText(getActivity(), R.string.move_the_same, Toast.LENGTH_LONG).show();
				else
					Toast.makeText(getActivity(), R.string.move_success, Toast.LENGTH_LONG).show();
			}
			
			// A rejected move leaves items as they were, so each visible row between the two
			// indexes is reset from its entry: files get the file indicator and their detail line,
			// folders the open or closed folder icon.
			if (result==-10 || result==-1){
				if (oldIndex<newIndex){
					// Positions are offset by the first visible position for getChildAt; rows
					// off screen are skipped and redrawn by the adapter.
					for (int i2=oldIndex;i2<=newIndex;i2++){
						View rowView = this.listView.getChildAt(i2 - this.listView.getFirstVisiblePosition());
						if (rowView == null)
							continue;
						SyncEntryType currentItemType = ((SyncEntry) this.items.get(i2)).getType();
						if (currentItemType==SyncEntryType.FILE){
							ItemViewHolder itemViewHolder=(ItemViewHolder) rowView.getTag();
							itemViewHolder.checkIcon.setImageDrawable(getResources().getDrawable(R.drawable.bookmarks_file_indicator));
							itemViewHolder.detailText.setVisibility(View.VISIBLE);
						}
						else{
							if (((SyncDir)this.items.get(i2)).isExpanded()){
								ItemViewHolder itemViewHolder=(ItemViewHolder) rowView.getTag();
								itemViewHolder.checkIcon.setImageDrawable(getResources().getDrawable(R.drawable.bookmarks_unfolder));
							}
							else{
								ItemViewHolder itemViewHolder=(ItemViewHolder) rowView.getTag();
								itemViewHolder.checkIcon.setImageDrawable(getResources().getDrawable(R.drawable.bookmarks_folder));
							}
						}
					}
				}
				else if (newIndex<oldIndex){
					// The same reset for an upward drag, covering newIndex through oldIndex.
					for (int i2=newIndex;i2<=oldIndex;i2++){
						View rowView = this.listView.getChildAt(i2 - this.listView.getFirstVisiblePosition());
						if (rowView == null)
							continue;
						SyncEntryType currentItemType = ((SyncEntry) this.items.get(i2)).getType();
						if (currentItemType==SyncEntryType.FILE){
							ItemViewHolder itemViewHolder=(ItemViewHolder) rowView.getTag();
							itemViewHolder.checkIcon.setImageDrawable(getResources().getDrawable(R.drawable.bookmarks_file_indicator));
							itemViewHolder.detailText.setVisibility(View.VISIBLE);
						}
						else{
							if (((SyncDir)this.items.get(i2)).isExpanded()){
								ItemViewHolder itemViewHolder=(ItemViewHolder) rowView.getTag();
								itemViewHolder.checkIcon.setImageDrawable(getResources().getDrawable(R.drawable.bookmarks_unfolder));
							}
							else{
								ItemViewHolder itemViewHolder=(ItemViewHolder) rowView.getTag();
								itemViewHolder.checkIcon.setImageDrawable(getResources().getDrawable(R.drawable.bookmarks_folder));
							}
						}
					}
				}
			}
			else{
				// A move into another folder that succeeds reloads the whole tree rather than
				// patching items.
				startLoadTask();
			}
		}
		
		// Reached on every path, so the list redraws after the in-place shift, the icon reset or
		// the reload request.
		this.adapter.notifyDataSetChanged();
	}

	/**
	 * Deletes a bookmark at once; asks for confirmation before deleting a
	 * folder.
	 */
	final void deleteItem(SyncEntry node) {
		if ((node instanceof SyncFile)) {
			// The row is dropped only when the store does not return -1; the adapter and the
			// history fragment are refreshed either way.
			if (this.bookmarkManager.removeBookmark(node, false) != -1) {
				this.items.remove(node);
			}
			this.adapter.notifyDataSetChanged();
			((JKBookmarkAndHistoryActivity) getActivity())
					.getHistoryFragment().refresh();
		} else {
			SyncDir dir = (SyncDir) node;
			// The message is built from the folder's name and the number of entries in its
			// childrenMap list.
			String message = getString(
					R.string.confirm_delete_msg,
					new Object[] {
							dir.getName(),
							Integer.valueOf(((ArrayList) this.childrenMap
									.get(dir)).size()) });
			Dialog dialog = new Dialog(getActivity(), R.style.backupPdialog);
			View contentView = LayoutInflater.from(getActivity()).inflate(
					R.layout.dialog_backup, null);
			((TextView) contentView.findViewById(R.id.backup_info))
					.setText(message);

			TextView confirmButton = (TextView) contentView
					.findViewById(R.id.dialog_button_ok);
			// Deletion itself is left to the confirm listener, which gets the folder and the
			// dialog; cancel only gets the dialog.
			confirmButton.setOnClickListener(new ItemDeleteClickListener(
					this, dir, dialog));
			TextView cancelButton = (TextView) contentView
					.findViewById(R.id.dialog_button_cancel);
			cancelButton.setOnClickListener(new CancelClickListener(this,
					dialog));

			dialog.setContentView(contentView);
			dialog.show();
		}
	}

	/**
	 * Shows the context menu for the item at the given position.
	 */
	final void showItemMenu(SyncEntry node, int position) {
		SyncEntryType syncType = node.getType();
		PopupMenu menu;
		// Folders get delete and edit; files also get add_homepage and quick access. The menu
		// listeners switch on the index into these arrays, so the order here must match their
		// cases.
		if (syncType == SyncEntryType.DIR) {
			int[] menuItems = { R.string.delete_menu, R.string.edit_menu };
			menu = new PopupMenu(getActivity(), menuItems,
					new FolderMenuListener(this, node, position));
			// The anchor is the row's on-screen child, found by subtracting the first visible
			// position from the adapter position.
			menu.showBelow(this.listView.getChildAt(position - this.listView.getFirstVisiblePosition()));
		} else if (syncType == SyncEntryType.FILE) {
			int[] menuItems = { R.string.delete_menu,
					R.string.edit_menu,
					R.string.add_homepage,
					R.string.bookmark_quickaccess_add_tag };
			menu = new PopupMenu(getActivity(), menuItems,
					new BookmarkMenuListener(this, node, position));
			menu.showBelow(this.listView.getChildAt(position - this.listView.getFirstVisiblePosition()));
		}
	}

	/**
	 * Sends the bookmark's title and URL in a CREATE_QUICKACCESS broadcast; the receiver does the
	 * adding.
	 */
	final void addQuickAccess(SyncFile file) {
		Intent intent = new Intent();
		intent.putExtra(JKAddQuickStartActivity.EXTRA_CREATE_QUICKACCESS_TITLE, file.getTitle());
		intent.putExtra(JKAddQuickStartActivity.EXTRA_CREATE_QUICKACCESS_URL, file.getUrl());
		intent.setAction("com.norteren.browser.CREATE_QUICKACCESS");
		getActivity().sendBroadcast(intent);
	}

	/**
	 * Deletes a folder together with its contents.
	 */
	final void deleteFolder(SyncDir dir) {
		// The true flag is passed for folders here and in clearAll, false for single bookmarks in
		// deleteItem. On any result but -1 the folder's child rows, its own row and its map entry
		// are removed.
		if (this.bookmarkManager.removeBookmark(dir, true) != -1) {
			this.items.removeAll((Collection) this.childrenMap.get(dir));
			this.items.remove(dir);
			this.childrenMap.remove(dir);
		}
		this.adapter.notifyDataSetChanged();
		((JKBookmarkAndHistoryActivity) getActivity()).getHistoryFragment()
				.refresh();
	}

	/**
	 * Files open the bookmark editor with request code 10 and folders the folder screen with 11;
	 * onActivityResult depends on these codes, and 12 is used by the toolbar's new-folder button.
	 */
	final void editItem(SyncEntry node) {
		if (node.getType() == SyncEntryType.FILE) {
			Intent intent = new Intent("com.norteren.browser.EDIT_BOOKMARK");
			intent.setClass(getActivity(), JKEditBookmarkActivity.class);
			intent.putExtra(JKEditBookmarkActivity.extraEditBookmark, node);
			startActivityForResult(intent, 10);
		} else {
			Intent intent = new Intent("com.norteren.browser.CREATE_FOLDER");
			intent.setClass(getActivity(), JKAddFolderActivity.class);
			intent.putExtra(JKAddFolderActivity.EXTRA_FOLDER, node);
			startActivityForResult(intent, 11);
		}
	}

	final ArrayList loadChildren(SyncEntry node) {
		// Children are looked up by full path, the parent path, "/" and the name: "/" and
		// "News" give "//News".
		return this.bookmarkManager.listChildren(node.getParent()
				+ "/" + node.getName());
	}

	/**
	 * Deletes every entry under the root.
	 */
	final void clearAll() {
		// Each root entry is removed together with its contents through the store, then the whole
		// list reloads instead of clearing items directly.
		ArrayList rootItems = this.bookmarkManager.listChildren("/");
		for (int i = 0; i < rootItems.size(); i++)
			this.bookmarkManager.removeBookmark((SyncEntry) rootItems.get(i), true);
		startLoadTask();
	}

	/**
	 * Opens the login screen when no user is signed in, else starts syncing.
	 */
	final void syncBookmarks() {
		// As in startLoadTask, a sync still pending or running is not started again.
		if (UserManager.getInstance().getUserInfo().getAccountId().equals("")) {
			Intent intent = new Intent(getActivity(), JKUserActivity.class);
			startActivity(intent);
		} else if ((this.syncTask == null)
				|| (this.syncTask.getStatus() == AsyncTask.Status.FINISHED)) {
			this.syncTask = new AccountLoginTask(this);
			this.syncTask.execute(new String[] { "" });
		}
	}

	/**
	 * Uses the same backup dialog layout as the folder delete confirmation, but sets no text on
	 * backup_info; OK clears all bookmarks and both buttons close it.
	 */
	final void showClearDialog() {
		Dialog dialog = new Dialog(getActivity(), R.style.backupPdialog);
		View contentView = LayoutInflater.from(getActivity()).inflate(
				R.layout.dialog_backup, null);

		TextView okButton = (TextView) contentView
				.findViewById(R.id.dialog_button_ok);
		okButton.setOnClickListener(new DeleteConfirmListener(this, dialog));
		TextView cancelButton = (TextView) contentView
				.findViewById(R.id.dialog_button_cancel);
		cancelButton.setOnClickListener(new DialogCancelListener2(this,
				dialog));

		dialog.setContentView(contentView);
		dialog.show();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Codes 12 (new folder) and 11 (folder edit) reload everything; code 10 puts the edited
		// bookmark back in place without a reload.
		if ((resultCode == Activity.RESULT_OK) && (requestCode == 12)) {
			startLoadTask();
		} else if ((resultCode == Activity.RESULT_OK) && (requestCode == 10)) {
			// The editor hands the edited entry back under the same extra key it was given.
			SyncEntry selectedNode = (SyncEntry) data
					.getSerializableExtra(JKEditBookmarkActivity.extraEditBookmark);
			Logger.logError("editPosition:" + this.editPosition);
			// Replacing at editPosition keeps the row where it was; the menu listener set that
			// index before the editor opened.
			this.items.remove(this.editPosition);
			this.items.add(this.editPosition, selectedNode);
			((JKBookmarkAndHistoryActivity) getActivity()).getHistoryFragment()
					.refresh();
			this.adapter.notifyDataSetChanged();
		} else if ((requestCode == 11) && (resultCode == Activity.RESULT_OK)) {
			startLoadTask();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.bookmarkManager = new BookmarkStore();
		// The cast means this fragment must be hosted by a JKBookmarkAndHistoryActivity, or a
		// ClassCastException is thrown here.
		this.hostActivity = ((JKBookmarkAndHistoryActivity) getActivity());
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_bookmark, container,
				false);

		// All four buttons share one listener that tells them apart by comparing the clicked view
		// with these fields, so the fields must be set before any click arrives.
		this.backButton = ((TextView) view.findViewById(R.id.btn_finish));
		this.backButton.setOnClickListener(this.toolbarClickListener);
		this.syncButton = ((TextView) view.findViewById(R.id.sync_button));
		this.syncButton.setOnClickListener(this.toolbarClickListener);
		this.newFolderButton = ((TextView) view
				.findViewById(R.id.new_folder_button));
		this.newFolderButton.setOnClickListener(this.toolbarClickListener);
		this.clearButton = ((TextView) view.findViewById(R.id.clear_button));
		this.clearButton.setOnClickListener(this.toolbarClickListener);

		this.listView = ((SortableListView) view.findViewById(R.id.list));
		this.listView.setOnItemClickListener(this.clickListener);
		this.listView.setOnItemLongClickListener(this.longClickListener);
		// A transparent selector hides the list's default press highlight.
		this.listView.setSelector(new ColorDrawable(0));
		this.listView.setListEventListener(new BookmarkDragStartListener(this));
		// The move listener commits a drop through moveItem; the swap listener restyles rows on
		// screen.
		this.listView.setOffsetChangeListener(new BookmarkMoveListener(this));
		this.listView.setToolbarListener(new BookmarkDragEndListener(this));
		this.listView.setRangeChangeListener(new BookmarkSwapListener(this));
		// Added to the list's parent so setEmptyView can show it instead of the list. It starts
		// hidden and fills its parent.
		this.emptyView = inflater.inflate(R.layout.view_list_empty,
				null);
		this.emptyView.setVisibility(View.GONE);
		this.emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		((ViewGroup) this.listView.getParent()).addView(this.emptyView);
		this.listView.setEmptyView(this.emptyView);

		this.adapter = new ItemListAdapter(this);
		this.listView.setAdapter(this.adapter);
		com.umeng.a.a_2.a(getActivity(), "bookmark_rootcount",
				this.listView.getCount());
		startLoadTask();

		return view;
	}

	@Override
	public final void onDestroy() {
		// Only a task still pending or running is cancelled, with interruption allowed, before the
		// fragment is destroyed.
		if ((this.loadTask == null)
				|| (this.loadTask.getStatus() == AsyncTask.Status.FINISHED)) {
		} else {
			this.loadTask.cancel(true);
		}
		if ((this.syncTask == null)
				|| (this.syncTask.getStatus() == AsyncTask.Status.FINISHED)) {
		} else {
			this.syncTask.cancel(true);
		}
		super.onDestroy();
	}
}
