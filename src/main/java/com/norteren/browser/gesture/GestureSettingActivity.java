/*
 * Settings screen that lists the gesture library's entries, creates a gesture for a typed URL, and
 * edits, locks, unlocks or deletes existing gestures. It owns the gestures list and shares it, the
 * adapter, the store and the URL field with small listener classes that call back into it. Create
 * and edit both start GestureEditActivity for a result, with request codes 1 and 2, and
 * onActivityResult merges the returned NamedGesture into the list by name. Delete removes a
 * gesture from the store and the list, while lock and unlock only register or unregister its name.
 */
package com.norteren.browser.gesture;

import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norteren.browser.BaseActivity;
import com.norteren.browser.R;
import com.norteren.browser.content.MenuIcon;
import com.norteren.browser.util.Dialogs;
import com.norteren.browser.util.NetUtils;
import com.norteren.browser.util.UrlUtils;
import com.norteren.browser.widget.MenuActionListener;
import com.norteren.browser.widget.PopupMenu;
import com.norteren.browser.widget.ToolbarListener;
import com.norteren.mobile.controller.ControllerManager;
import com.norteren.mobile.controller.GestureManager;

import java.util.ArrayList;
import java.util.Collections;

public class GestureSettingActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, MenuActionListener, ToolbarListener {

	GestureManager gestureStore = null;

	/**
	 * Raw list of NamedGesture shared with the adapter and listeners; user gestures come first,
	 * sorted by key, followed by the predefined ones.
	 */
	ArrayList gestures = new ArrayList();

	private ListView listView = null;
	GestureListAdapter adapter = new GestureListAdapter(this, (byte) 0);
	EditText urlEditText = null;
	private TextView addButton = null;

	/**
	 * Linear search by exact name that returns -1 when nothing matches, so callers test for index
	 * >= 0.
	 */
	private int indexOfGesture(String gestureName) {
		int i = 0;
		for (int s = gestures.size(); i < s; ++i) {
			if (gestureName.equals(((NamedGesture) gestures.get(i)).getName())) {
				return i;
			}
		}
		return -1;
	}

	// Validates the entered URL and opens the editor for a new gesture
	void addGesture() {
		String url = urlEditText.getText().toString();

		// Empty text and a bare scheme prefix, which the URL field prefills on focus or tap, both
		// count as no input.
		if (url == null || url.length() == 0 || url.equals("http://") || url.equals("https://")) {
			NetUtils.showToast(R.string.gesture_input_empty_toast);
			return;
		}

		if (!UrlUtils.isValidUrl(url)) {
			for (int i = url.length() - 1; i >= 0; --i) {
				if (url.charAt(i) == '.') {
					NetUtils.showToast(R.string.gesture_url_invalid);
					return;
				}
			}
			NetUtils.showToast(R.string.gesture_url_no_dot_toast);
			return;
		}

		// Names are kept unique in the list, so a URL that is already present is refused rather
		// than opening a second editor for it.
		int i = indexOfGesture(url);
		if (i >= 0) {
			NetUtils.showToast(R.string.gesture_create_already_exist);
			return;
		}

		// The new NamedGesture carries only the URL and no gesture, and unlike editGesture no
		// GestureRequestKey extra is added; request code 1 marks a create.
		Intent newIntent = new Intent(this, GestureEditActivity.class);
		newIntent.putExtra("NamedGestureKey", new NamedGesture(url));
		startActivityForResult(newIntent, 1);
	}

	/**
	 * Registers the gesture's name in the store and refreshes, so the row's icon is re-read from
	 * isNameAvailable; the gesture stays in the list.
	 */
	final void enableGesture(int gesturePosition) {
		NamedGesture selectedGesture = (NamedGesture) gestures.get(gesturePosition);
		gestureStore.registerGestureName(selectedGesture.getName());
		adapter.notifyDataSetChanged();
	}

	final void disableGesture(int gesturePosition) {
		NamedGesture selectedGesture = (NamedGesture) gestures.get(gesturePosition);
		gestureStore.unregisterGestureName(selectedGesture.getName());
		adapter.notifyDataSetChanged();
	}

	void editGesture(NamedGesture selectedGesture) {
		Intent newIntent = new Intent(this, GestureEditActivity.class);
		newIntent.putExtra("NamedGestureKey", selectedGesture);
		newIntent.putExtra("GestureRequestKey", 2);
		startActivityForResult(newIntent, 2);
	}

	/**
	 * Removes the gesture from the store first and then from the list at the same position, so the
	 * position must still point at that gesture; its cached thumbnail stays in the adapter.
	 */
	public final void deleteGesture(int gesturePosition) {
		NamedGesture selectedGesture = (NamedGesture) gestures.get(gesturePosition);
		gestureStore.removeGesture(selectedGesture.getName());
		gestures.remove(gesturePosition);
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		boolean rc;
		// Item ids 2 to 5 map to delete, edit, enable and disable for the row in menuInfo, and any
		// other id falls through to the superclass.
		switch (item.getItemId()) {

		case 2: // delete
			deleteGesture(menuInfo.position);
			rc = true;
			break;

		case 3: // edit
			editGesture((NamedGesture) (gestures.get(menuInfo.position)));
			rc = true;
			break;

		case 4: // enable
			enableGesture(menuInfo.position);
			rc = true;
			break;

		case 5: // disable
			disableGesture(menuInfo.position);
			rc = true;
			break;

		default:
			rc = super.onContextItemSelected(item);
		}
		return rc;
	}

	@Override
	public final void onMenuAction(MenuIcon menuIcon, int position) {
		// Only the icon with id 100 is handled, and it closes this screen.
		if (menuIcon.id == 100) {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int _requestCode, int resultCode, Intent intent) {
		super.onActivityResult(_requestCode, resultCode, intent);

		// Only successfully create or edit will notify us
		if (resultCode == RESULT_OK && (_requestCode == 1 || _requestCode == 2)) {

			// Retrieve the manipulated gesture from intent which returned by gesture edit activity
			NamedGesture gestureFromIntent = (NamedGesture) intent.getParcelableExtra("NamedGestureKey");

			// Retrieve an old gesture with the same gesture name if it exists
			int index = indexOfGesture(gestureFromIntent.getName());

			// A new name still runs invalidateCache(0) because deleteGesture leaves thumbnails
			// cached by name; without it, a gesture recreated under a deleted name would show the
			// old thumbnail.
			if (index >= 0) {
				// Replace the old gesture object with the new one
				gestures.set(index, gestureFromIntent);

				// To invalidate the corresponding bitmap cache
				adapter.invalidateCache(index);
			} else {
				// otherwise, put the new gesture at the beginning
				gestures.add(0, gestureFromIntent);
				adapter.invalidateCache(0);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.jk_gesture_setting_layout);

		gestureStore = ControllerManager.getGestureManager();

		findViewById(R.id.toolbar).setBackgroundDrawable(getResources().getDrawable(R.drawable.jk_home_bg));

		GestureLibrary library = GestureManager.getLibrary();

		// Only the user-defined gestures are counted
		for (String gestureName : library.getGestureEntries()) {
			// Only the first gesture stored under a name is kept, and names with no gestures are
			// skipped.
			ArrayList<Gesture> gesturesWithTheSameName = library.getGestures(gestureName);
			if (gesturesWithTheSameName != null && gesturesWithTheSameName.size() > 0
					&& (!PredefinedGestures.isPredefined(gestureName))) {
				gestures.add(new NamedGesture(gestureName, gesturesWithTheSameName.get(0)));
			}
		}

		// Sort the gestures alphabetically by gesture name
		Collections.sort(gestures, new GestureNameComparator(this));

		// The predefined gestures will always be put at the end of the list
		for (String predefinedGestureName : PredefinedGestures.getPredefinedNames()) {
			// Predefined gestures are appended after sorting, in getPredefinedNames order, and
			// only when the library holds a gesture for that name; the first loop skipped them, so
			// none appears twice.
			ArrayList<Gesture> predefinedGestures = library.getGestures(predefinedGestureName);
			if (predefinedGestures != null && predefinedGestures.size() > 0) {
				gestures.add(new NamedGesture(predefinedGestureName, predefinedGestures.get(0)));
			}
		}
		urlEditText = (EditText) findViewById(R.id.add_gesture_field);
		urlEditText.setOnEditorActionListener(new UrlEditorActionListener(this));

		urlEditText.setOnClickListener(new UrlFieldClickListener(this));

		urlEditText.setOnFocusChangeListener(new UrlFocusChangeListener(this));

		// Add Chinese Word detection
		urlEditText.addTextChangedListener(new ChineseInputWatcher(this));

		addButton = (TextView) findViewById(R.id.add_gesture);
		addButton.setOnClickListener(new AddUrlClickListener(this));

		setActivityTitle(R.string.gesture_list_title);

		listView = (ListView) findViewById(R.id.gesture_list);
		// The adapter reads this activity's gestures list directly, so every change to the list
		// must be followed by notifyDataSetChanged.
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// A name that the store reports as available opens the editor; otherwise a confirmation
		// dialog offers to unregister it through DeleteConfirmListener.
		NamedGesture selectedGesture = (NamedGesture) gestures.get(position);
		if (gestureStore.isNameAvailable(selectedGesture.getName())) {
			editGesture(selectedGesture);
		} else {
			Dialogs.showConfirmDialog(this, new DeleteConfirmListener(this, selectedGesture));
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View v, int position, long id) {
		// Predefined gestures can only be edited, not deleted. Every gesture can be locked (R.string.disable).
		int[] menuArray = ((NamedGesture) gestures.get(position)).isPredefined() ? new int[] {
				R.string.edit,
				R.string.disable,
		}
				: new int[] {
						R.string.edit,
						R.string.delete,
						R.string.disable,
				};

		// The same array goes to the popup and its listener, so the chosen row maps back to its
		// string id; returning true consumes the long press, so no item click follows.
		new PopupMenu(this, menuArray, new GestureItemMenuListener(this, menuArray, position)).show();

		return true;
	}

	@Override
	public final void onToolbarEvent() {

	}
}
