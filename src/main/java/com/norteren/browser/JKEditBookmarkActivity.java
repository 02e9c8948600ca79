/*
 * Edits an existing bookmark or creates a new one, and returns the updated entry to the caller.
 * initViews reads the entry from the extraEditBookmark extra, fills the title and URL fields, and
 * builds a folder list of a root entry plus BookmarkStore's root folders. It selects the folder
 * whose path equals the entry's parent. On confirm, a checked quick-start box sends a
 * CREATE_QUICKACCESS broadcast, the create path adds a bookmark when extraCreateBookmark is set,
 * and otherwise updateFile changes the stored entry. Confirm and cancel act only while
 * quickStartRow is visible.
 */
package com.norteren.browser;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norteren.browser.sync.SyncDir;
import com.norteren.browser.sync.SyncEntry;
import com.norteren.browser.sync.SyncFile;
import com.norteren.browser.database.BookmarkStore;

import java.util.ArrayList;

public class JKEditBookmarkActivity extends BaseAddActivity {
	public static String extraCreateBookmarkAndAddQuickStart = "EXTRA_CREATE_BOOKMARK_AND_ADDQUICKSTART";
	public static String extraCreateBookmark = "EXTRA_CREATE_BOOKMARK";
	public static String extraEditBookmark = "EXTRA_EDIT_BOOKMARK";

	BookmarkTitleAdapter folderAdapter;
	/**
	 * Display paths that match folderItems index for index; index 0 is the root entry.
	 */
	String folderPaths[];
	View.OnClickListener clickListener = new BookmarkEditModeClickListener(this);
	/**
	 * Index into folderPaths of the highlighted folder; it stays 0 when no path matches the
	 * bookmark's parent.
	 */
	int selectedFolder;

	LinearLayout headerLayout;
	private ImageView folderIcon;
	TextView newFolderText;
	BookmarkStore bookmarkManager;
	TextView editFolderText;
	LinearLayout quickStartRow;
	private EditText titleInput;
	private EditText urlInput;
	private ListView folderList;
	TextView folderLabel;
	private CheckBox quickStartCheck;
	/**
	 * Read from the intent in initViews and may be null; onClick casts it to SyncFile on every
	 * confirm path.
	 */
	private SyncEntry bookmark;
	private ArrayList folderItems = new ArrayList();

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.bookmark_edit_layout);
		super.showTitle(getString(R.string.edit_bookmark_title));
		initViews();
	}

	@Override
	public final void setActivityBackground() {
	}

	@Override
	protected final void showTitle(String s) {
		super.showTitle(s);
	}

	@Override
	public void onClick(View view) {
		if (view == super.confirmButton) {
			// Confirm does nothing at all unless the quick-start row is visible.
			if (quickStartRow.isShown()) {

				// The broadcast uses the title and URL already stored in the entry, not the typed
				// ones, and it is sent before any validation, even if saving later fails.
				if (quickStartCheck.isChecked()) {
					String name = ((SyncFile) bookmark).getTitle();
					String url = ((SyncFile) bookmark).getUrl();
					Intent intent = new Intent();
					intent.putExtra(
							JKAddQuickStartActivity.EXTRA_CREATE_QUICKACCESS_TITLE,
							name);
					intent.putExtra(
							JKAddQuickStartActivity.EXTRA_CREATE_QUICKACCESS_URL,
							url);
					intent.setAction("com.norteren.browser.CREATE_QUICKACCESS");
					sendBroadcast(intent);

				}

				if (getIntent().getBooleanExtra(extraCreateBookmark, false)) {

					String bookmarkTitle = titleInput.getText().toString();
					String bookmarkUrl = urlInput.getText().toString();
					boolean result = false;
					// Input made only of spaces counts as empty and shows a warning.
					if (bookmarkTitle.trim().length() == 0) {
						Toast.makeText(this,
								getString(R.string.warning_tip), Toast.LENGTH_SHORT).show();
						result = false;

					} else if (bookmarkUrl.trim().length() == 0) {
						Toast.makeText(this,
								getString(R.string.warning_tip_url), Toast.LENGTH_SHORT)
								.show();
						result = false;

					} else {
						String newFolder = folderLabel.getText().toString();
						((SyncFile) bookmark).setName(bookmarkTitle);
						((SyncFile) bookmark).setTitle(bookmarkTitle);
						((SyncFile) bookmark).setUrl(bookmarkUrl);
						((SyncFile) bookmark).setParent(newFolder);
						// Any count above zero from addBookmark counts as success.
						boolean resul = bookmarkManager.addBookmark(bookmark,
								(Bitmap) null) > 0;
						if (resul)
							result = true;
						else
							result = false;
					}

					// On failure, control falls through to the edit path below, which validates
					// the same input again and calls updateFile.
					if (result) {
						super.setResult(Activity.RESULT_OK);
						finish();
						return;

					}
				}

				// The edit path updates the in-memory bookmark only after updateFile
				// returns a positive id, so the returned entry matches what was stored.
				boolean result = true;
				String bookmarkTitle = titleInput.getText().toString();
				String bookmarkUrl = urlInput.getText().toString();
				if (bookmarkTitle.trim().length() == 0) {
					Toast.makeText(this, getString(R.string.warning_tip), Toast.LENGTH_SHORT)
							.show();
					result = false;

				} else if (bookmarkUrl.trim().length() == 0) {
					Toast.makeText(this,
							getString(R.string.warning_tip_url), Toast.LENGTH_SHORT).show();
					result = false;

				} else {
					String newFolder = folderLabel.getText().toString();
					// With no bookmark, the id stays -1 and the edit counts as failed.
					int bookmarkId = -1;
					if (bookmark != null)
						bookmarkId = bookmarkManager.updateFile(bookmark,
								bookmarkTitle, bookmarkUrl, newFolder);
					if (bookmarkId > 0) {
						((SyncFile) bookmark).setName(bookmarkTitle);
						((SyncFile) bookmark).setTitle(bookmarkTitle);
						((SyncFile) bookmark).setUrl(bookmarkUrl);
						((SyncFile) bookmark).setParent(newFolder);
					} else {
						result = false;
					}
				}

				if (result) {
					Intent intent = new Intent();
					// The same extra key that delivered the bookmark also carries it back in the
					// result.
					intent.putExtra(extraEditBookmark, bookmark);
					super.setResult(Activity.RESULT_OK, intent);
					finish();
				} else {
					// This general message appears after the specific empty-field warning when
					// validation fails.
					Toast.makeText(this, R.string.input_title, Toast.LENGTH_SHORT).show();
				}
			}
		} else if (view == cancelButton) {
			// Cancel also returns RESULT_OK with the unchanged bookmark, but only while the
			// quick-start row is visible; otherwise it does nothing.
			if (quickStartRow.isShown()) {
				Intent intent = new Intent();
				intent.putExtra(extraEditBookmark, bookmark);
				super.setResult(Activity.RESULT_OK, intent);
				finish();
			}
		}
	}

	@Override
	protected final void initViews() {
		headerLayout = (LinearLayout) findViewById(R.id.header);
		folderList = (ListView) findViewById(R.id.folder_list);
		folderList.setOnItemClickListener(new BookmarkItemClickListener(this));
		// The footer is inflated without a parent and attached as a list footer; its new-folder
		// and edit-folder texts share clickListener.
		View footView = LayoutInflater.from(this).inflate(
				R.layout.bookmark_folder_edit_layout, null);
		newFolderText = (TextView) footView.findViewById(R.id.textview_text_1);
		editFolderText = (TextView) footView.findViewById(R.id.textview_text_2);
		newFolderText.setOnClickListener(clickListener);
		editFolderText.setOnClickListener(clickListener);
		folderList.addFooterView(footView);
		folderIcon = (ImageView) findViewById(R.id.folder_icon);
		folderIcon.setOnClickListener(new BookmarkEditShowListener(this));
		quickStartRow = (LinearLayout) findViewById(R.id.quickstart_row);

		titleInput = (EditText) findViewById(R.id.title);
		urlInput = (EditText) findViewById(R.id.url);

		folderLabel = (TextView) findViewById(R.id.folder_title);
		quickStartCheck = (CheckBox) findViewById(R.id.quickstart_checkbox);

		bookmark = (SyncEntry) getIntent().getSerializableExtra(
				extraEditBookmark);
		if (bookmark != null) {
			// Only a SyncFile fills the title and URL fields; other entries leave them empty.
			if (bookmark instanceof SyncFile) {
				titleInput.setText(((SyncFile) bookmark).getName());
				urlInput.setText(((SyncFile) bookmark).getUrl());
			}
		}

		// The store is created only if none has been set.
		if (bookmarkManager == null)
			bookmarkManager = new BookmarkStore();
		// Index 0 is a fresh root entry, so folderPaths indices are offset by one from
		// listRootFolders. Every entry is cast to SyncDir, so that list must hold only SyncDir
		// objects.
		folderItems.add(new SyncDir());// 根目录
		folderItems.addAll(bookmarkManager.listRootFolders());
		folderPaths = new String[folderItems.size()];
		for (int i = 0; i < folderPaths.length; i++) {
			String s = ((SyncDir) folderItems.get(i)).getName();
			// The path is the parent, followed by "/" and the name unless the name is empty: a
			// parent "/a" with name "b" gives "/a/b".
			folderPaths[i] = "" + ((SyncDir) folderItems.get(i)).getParent()
					+ (s.equals("") ? "" : "/" + s);
		}
		folderAdapter = new BookmarkTitleAdapter(this);
		folderList.setAdapter(folderAdapter);

		focusInput(titleInput);

		if (bookmark != null) {

			String parent = bookmark.getParent();
			folderLabel.setText(parent);
			for (int i = 0; i < folderPaths.length; i++) {
				// The entry's parent must be non-null here. The first matching path wins.
				if (parent.equals(folderPaths[i])) {
					selectedFolder = i;
					// Invalidating the adapter redraws the list with the new selection.
					folderAdapter.notifyDataSetInvalidated();
					break;
				}
			}

		}

	}

}
