/*
 * Lets the user name a new bookmark folder or rename an existing one. onCreate sets the layout,
 * which also wires the confirm and cancel buttons in BaseAddActivity, then initViews fills the
 * field from the passed folder. onClick checks the trimmed name, writes through BookmarkStore and
 * turns the integer result into a toast or RESULT_OK.
 */
package com.norteren.browser;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.norteren.browser.database.BookmarkStore;
import com.norteren.browser.sync.SyncDir;

/**
 * Creates a root bookmark folder, or renames the folder passed under EXTRA_FOLDER. Returns
 * RESULT_OK once the folder is stored; a name already used in the same place is refused.
 */
public class JKAddFolderActivity extends BaseAddActivity {
	public static final String EXTRA_FOLDER = "EXTRA_FOLDER";
	private EditText nameInput;
	private SyncDir folder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initViews, because the field is looked up there and the buttons are
		// found here.
		setContentView(R.layout.jk_add_folder_layout);
		initViews();
	}

	@Override
	protected final void initViews() {
		nameInput = (EditText) findViewById(R.id.editText_createEdit_folder_title);
		// Null when the extra is absent, which selects create mode for the rest of the screen.
		folder = (SyncDir) intent.getSerializableExtra(EXTRA_FOLDER);
		if (folder != null) {
			showTitle(getString(R.string.bm_edit_folder));
			nameInput.setText(folder.getName());
		} else {
			showTitle(getString(R.string.bm_new_folder));
		}
		focusInput(nameInput);
	}

	@Override
	public void onClick(View view) {
		if (view == confirmButton) {
			String name = nameInput.getText().toString().trim();
			if (name.length() == 0) {
				Toast.makeText(this, R.string.createEdit_MSG_folder, Toast.LENGTH_SHORT).show();
				return;
			}
			BookmarkStore store = new BookmarkStore();
			int result;
			if (folder == null) {
				SyncDir dir = new SyncDir();
				dir.setName(name);
				result = store.addBookmark(dir, null);
			} else if (name.equals(folder.getName())) {
				result = 1;
			} else {
				result = store.renameFolder(folder, name);
			}
			// -11 shows the already-exists toast and keeps the screen open; 0 or any other
			// negative result also keeps it open, with no message.
			if (result == -11) {
				Toast.makeText(this, R.string.bm_MSG_bookmarkfolderAlreadyExist, Toast.LENGTH_SHORT).show();
			} else if (result > 0) {
				setResult(Activity.RESULT_OK);
				finish();
			}
		} else if (view == cancelButton) {
			finish();
		}
	}
}
