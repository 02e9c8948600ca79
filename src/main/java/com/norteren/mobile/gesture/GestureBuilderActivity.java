/*
 * Lists the gestures in the static library and lets the user rename, delete or preview them from a
 * long-press context menu, and starts the create and test screens. The list is filled by a
 * ThumbnailLoadTask that loadGestures starts on create, on reload and after a child screen returns
 * RESULT_OK, cancelling any unfinished earlier task first. Renaming goes through a managed dialog,
 * with selectedEntry carrying the target from the menu into onPrepareDialog and renameGesture, and
 * across recreation by gesture ID.
 */
package com.norteren.mobile.gesture;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureUtils;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Allows the user to browse a list of gestures, and create new ones.
 */
public class GestureBuilderActivity extends ListActivity {
    /**
     * Static and shared, through getLibrary(), with CreateGestureActivity and TestGestureActivity;
     * it is null until the first onCreate or getLibrary call.
     */
    static GestureLibrary library;
	/**
	 * Receives the 50 by 50 bitmap built for the "Sample" menu item.
	 */
	private ImageView previewView;

    /**
     * Dialog ID shared by showDialog, onCreateDialog and onPrepareDialog; the two menu IDs sit
     * beside the literal 3 used for the sample item.
     */
    private static final int DIALOG_RENAME_GESTURE = 1;
    private static final int MENU_ID_RENAME = 1;
    private static final int MENU_ID_REMOVE = 2;

    final File gestureDir = new File(Environment.getExternalStorageDirectory(), "gestures");
    /**
     * Used to re-sort the adapter after an entry is removed.
     */
    final Comparator comparator = new NameComparator(this);

    GestureListAdapter adapter;

    /**
     * Entry being renamed: set from the context menu or rebuilt from a saved ID, and cleared by
     * renameGesture and dismissRenameDialog.
     */
    GestureEntry selectedEntry;
    /**
     * Created once with the dialog in onCreateDialog and refilled with the current name in
     * onPrepareDialog.
     */
    EditText nameInput;
    TextView emptyView;

    private Dialog renameDialog;
    /**
     * Most recently started load; cancelled before a new one starts and on destroy if still
     * running.
     */
    private ThumbnailLoadTask loadTask;

    /**
     * Loads the file when no GestureBuilderActivity has been created yet in this process, as when
     * a restored screen is the first one shown.
     */
    static GestureLibrary getLibrary() {
        if (library == null) {
            library = GestureLibraries.fromFile(new File(Environment.getExternalStorageDirectory(), "gestures"));
            // Only the call that creates the instance loads it; later calls return the same object
            // without rereading the file.
            library.load();
        }
        return library;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gestures_list);

        adapter = new GestureListAdapter(this, this);
        setListAdapter(adapter);

        // Reusing an existing instance keeps one shared object, so gestures saved by the create
        // screen are seen here.
        if (library == null) {
            library = GestureLibraries.fromFile(gestureDir);
        }

        emptyView = (TextView) findViewById(android.R.id.empty);

        loadGestures();
        previewView = ((ImageView)findViewById(R.id.imgview)); 
        // A long press on a row opens the menu built in onCreateContextMenu.
        registerForContextMenu(getListView());
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);

        // -1 marks that nothing was selected. The search walks every name and every gesture under
        // it, and the first matching ID wins; with no match selectedEntry is left unchanged.
        long id = state.getLong("gestures.info_id", -1);
        if (id != -1) {
            for (String name : library.getGestureEntries()) {
                for (Gesture gesture : library.getGestures(name)) {
                    if (gesture.getID() == id) {
                        selectedEntry = new GestureEntry();
                        selectedEntry.name = name;
                        selectedEntry.gesture = gesture;
                        return;
                    }
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (selectedEntry != null) {
            // Only the ID is saved; onRestoreInstanceState finds the gesture and its name again in
            // the library.
            outState.putLong("gestures.info_id", selectedEntry.gesture.getID());
        }
    }

    public void addGesture(View v) {
        Intent intent = new Intent(this, CreateGestureActivity.class);
        // Both child screens use request code 1, which onActivityResult maps to a reload.
        // TestGestureActivity sets no result, so returning from it gives RESULT_CANCELED and no
        // reload.
        startActivityForResult(intent, 1);
    }

    public void test(View v) {
        Intent intent = new Intent(this, TestGestureActivity.class);
        startActivityForResult(intent, 1);
    }

    public void reloadGestures(View v) {
        loadGestures();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    loadGestures();
                    break;
            }
        }
    }

    private void loadGestures() {
        // Cancelling an unfinished task, with interruption allowed, keeps two loads from filling
        // the adapter together.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
        loadTask = (ThumbnailLoadTask) new ThumbnailLoadTask(this, (byte) 0).execute();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        // The row view is used as a TextView, so its text becomes the menu title.
        TextView nameView = (TextView) info.targetView;

        menu.setHeaderTitle(nameView.getText());
        menu.add(0, MENU_ID_RENAME, 0, R.string.gestures_rename);
        menu.add(0, MENU_ID_REMOVE, 0, R.string.gestures_delete);
        menu.add(0, 3, 0, "Sample");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        final AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo)
                item.getMenuInfo();

        // Each row carries its GestureEntry as a tag, which gives the name and gesture acted on.
        final GestureEntry entry = (GestureEntry) menuInfo.targetView.getTag();

        switch (item.getItemId()) {
            case MENU_ID_REMOVE:
                return removeEntry(entry);
            case MENU_ID_RENAME:
                selectedEntry = entry;
                showDialog(DIALOG_RENAME_GESTURE);
                return true;
            case 3: {
                // Show a black and white sampled bitmap of the first gesture with this name
                ArrayList<Gesture> gestures = library.getGestures(entry.name);
                if (!gestures.isEmpty()) {
                    // Sampling with size 50 and aspect ratio kept yields 2500 values, one per
                    // pixel of the 50 by 50 bitmap made below.
                    float[] samples = GestureUtils.spatialSampling(gestures.get(0), 50, true);
                    int length = samples.length;
                    float max = 0;
                    for (int i = 0; i < length; i++) {
                        if (samples[i] > max) {
                            max = samples[i];
                        }
                    }
                    int[] pixels = new int[length];
                    for (int i = 0; i < length; i++) {
                        // Any positive sample becomes 255 and anything else 0. If every sample is
                        // 0, max stays 0, each division gives NaN, and NaN.intValue() is 0, so the
                        // image is all black.
                        Float scaled = new Float(samples[i] * 255 / max);
                        int value = scaled.intValue() > 0 ? 255 : 0;
                        // Addition binds tighter than the shifts, so for value 255 this builds
                        // 0xFFFF00, then 0xFFFFFFFF (opaque white), and for 0 it builds 0xFF000000
                        // (opaque black).
                        pixels[i] = value + ((0xFF00 + value << 8) + value << 8);
                    }
                    Bitmap bitmap = Bitmap.createBitmap(pixels, 50, 50, Bitmap.Config.ARGB_8888);
                    previewView.setImageBitmap(bitmap);
                }
                return true;
            }
        }

        return super.onContextItemSelected(item);
    }

    private boolean removeEntry(GestureEntry entry) {
        // The library is changed and written to file before the list is touched.
        library.removeGesture(entry.name, entry.gesture);
        library.save();

        final GestureListAdapter adapter = this.adapter;
        // With notification off, remove and sort don't each refresh the list; the single
        // notifyDataSetChanged below does.
        adapter.setNotifyOnChange(false);
        adapter.remove(entry);
        adapter.sort(comparator);

        updateEmptyView();

        adapter.notifyDataSetChanged();

        Toast.makeText(this, R.string.gestures_delete_success, Toast.LENGTH_SHORT).show();

        return true;
    }

    final void updateEmptyView() {
        // Only sets the text for an empty list; it is never cleared here when entries exist.
        if (adapter.getCount() == 0) {
            emptyView.setText(R.string.gestures_empty);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == DIALOG_RENAME_GESTURE) {
            // nameInput is assigned only here, so onPrepareDialog depends on this having run for
            // the same dialog ID first.
            final View layout = View.inflate(this, R.layout.dialog_rename, null);
            nameInput = (EditText) layout.findViewById(R.id.name);
            ((TextView) layout.findViewById(R.id.label)).setText(R.string.gestures_rename_label);

            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setIcon(0);
            dialog.setTitle(getString(R.string.gestures_rename_title));
            dialog.setCancelable(true);
            dialog.setOnCancelListener(new CancelListener(this));
            dialog.setNegativeButton(getString(R.string.cancel_action), new ClickListener(this));
            dialog.setPositiveButton(getString(R.string.rename_action), new ClearClickListener(this));
            dialog.setView(layout);

            return dialog.create();
        }
        return super.onCreateDialog(id);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);

        if (id == DIALOG_RENAME_GESTURE) {
            // selectedEntry has to be set before showDialog, as the rename menu item does.
            nameInput.setText(selectedEntry.name);
        }
    }

    /**
     * Entries are matched by gesture ID because the name is what changes. The gesture is moved to
     * the new name in the library, which is saved. An empty name changes nothing but still clears
     * the selection.
     */
    final void renameGesture() {
        if (!TextUtils.isEmpty(nameInput.getText().toString())) {
            final GestureEntry renameEntry = selectedEntry;
            final GestureListAdapter adapter = this.adapter;
            final int count = adapter.getCount();

            // Find the entry with the same gesture and give it the new name
            for (int i = 0; i < count; i++) {
                final GestureEntry entry = (GestureEntry) adapter.getItem(i);
                // IDs are compared because a restored selectedEntry is a new object, not the
                // adapter's item, so the adapter entry must be found and renamed itself.
                if (entry.gesture.getID() == renameEntry.gesture.getID()) {
                    // Removing under the old name before adding under the new one moves the
                    // gesture; the break stops at the first match.
                    library.removeGesture(entry.name, entry.gesture);
                    entry.name = nameInput.getText().toString();
                    library.addGesture(entry.name, entry.gesture);
                    library.save();
                    break;
                }
            }

            // Refreshes the rows so the renamed entry shows its new text.
            adapter.notifyDataSetChanged();
        }
        selectedEntry = null;
    }

    final void dismissRenameDialog() {
        if (renameDialog != null) {
            renameDialog.dismiss();
            renameDialog = null;
        }
        selectedEntry = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A load still running when the activity is destroyed is cancelled and dropped.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadTask = null;
        }
        
        dismissRenameDialog();
    }
}
