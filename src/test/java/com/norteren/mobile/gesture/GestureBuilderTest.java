/*
 * Robolectric tests of the gesture builder screens, working against one gestures file in external
 * storage that is copied fresh from the app's raw resource at the start of each test. The long
 * test creates a gesture on its own screen and sees it in the builder's list after a reload. It
 * then renames and deletes the gesture through hand-built context menu items and has the test
 * screen recognize a drawn stroke. Each change is checked by loading the file again with the
 * platform's gesture library. The shorter test clears the builder's shared library first, to check
 * that a create screen on its own still keeps the predefined gestures when it saves.
 */
package com.norteren.mobile.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.os.Environment;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The gesture builder lists, creates, renames and deletes gestures; the test screen recognizes one. */
@RunWith(RobolectricTestRunner.class)
public class GestureBuilderTest {
    /**
     * Builds a menu item whose menu info names the row view and its position, with the position
     * also used as the id, as a long press on that row would supply. The tests use id 1 for rename
     * and 2 for delete.
     */
    private static RoboMenuItem menuItem(int id, final View row, int position) {
        final AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(row, position, position);
        return new RoboMenuItem(id) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return info;
            }
        };
    }

    /**
     * Linear search of the adapter by gesture name, giving -1 when no row has that name; the
     * rename check relies on that value.
     */
    private static int rowOf(GestureBuilderActivity builder, String name) {
        for (int i = 0; i < builder.adapter.getCount(); i++) {
            if (((GestureEntry) builder.adapter.getItem(i)).name.equals(name)) return i;
        }
        return -1;
    }

    /** The builder's library file starts as a copy of the app's predefined gestures. */
    private static File predefinedGestures() throws Exception {
        // Written to the same path each time, replacing any file left by an earlier test, so every
        // test starts from the predefined entries. The parent directory is created first so that
        // opening the output stream can succeed.
        File file = new File(Environment.getExternalStorageDirectory(), "gestures");
        file.getParentFile().mkdirs();
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(com.norteren.browser.R.raw.gestures);
             FileOutputStream out = new FileOutputStream(file)) {
            // transferTo copies the whole resource stream, and both streams close with the try
            // block.
            in.transferTo(out);
        }
        return file;
    }

    @Test
    public void listCreateRenameDeleteAndTest() throws Exception {
        File file = predefinedGestures();
        GestureBuilderActivity builder = Robolectric.setupActivity(GestureBuilderActivity.class);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Nine predefined entries are present before anything is added.
        assertEquals(9, builder.adapter.getCount());
        assertTrue(builder.findViewById(R.id.addButton).isEnabled());

        // Create: a name and a stroke, then Done saves it to the file.
        CreateGestureActivity create = Robolectric.setupActivity(CreateGestureActivity.class);
        ((EditText) create.findViewById(R.id.gesture_name)).setText("star");
        // Scale 1 draws the star in a 400 by 400 box. performClick returns true because Done has a
        // click listener, and the screen is finishing after it saves.
        Strokes.draw((GestureOverlayView) create.findViewById(R.id.gestures_overlay), 1f, Strokes.STAR);
        assertTrue(create.findViewById(R.id.done).performClick());
        assertTrue(create.isFinishing());
        GestureLibrary saved = GestureLibraries.fromFile(file);
        saved.load();
        assertTrue(saved.getGestureEntries().contains("star"));
        // The list is reloaded and the looper idled before counting, so the tenth row comes from
        // the file the create screen wrote.
        builder.reloadGestures(null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, builder.adapter.getCount());

        // Rename through the row's context menu and the rename dialog.
        int row = rowOf(builder, "star");
        View rowView = builder.adapter.getView(row, null, builder.getListView());
        // Item id 1 opens the rename dialog for the row; the dialog's positive button applies the
        // name typed into it.
        builder.onContextItemSelected(menuItem(1, rowView, row));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText("five");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Reload reads the library file again: the new name was saved.
        builder.reloadGestures(null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rowOf(builder, "five") >= 0);
        assertEquals(-1, rowOf(builder, "star"));

        // The test screen recognizes a drawn stroke against the library.
        TestGestureActivity test = Robolectric.setupActivity(TestGestureActivity.class);
        // The forward shape is drawn at 0.8 scale, so recognition is expected to match it despite
        // the smaller size. The result is expected to begin with the gesture's name and a comma,
        // and the assertion message carries the full text so a failure shows what was recognized.
        Strokes.draw((GestureOverlayView) test.findViewById(R.id.gestures_overlay), 0.8f, Strokes.FORWARD);
        test.findViewById(R.id.test2Button).performClick();
        String result = ((TextView) test.findViewById(R.id.recogGestureTextview)).getText().toString();
        assertTrue(result, result.startsWith("Forward,"));

        // Delete removes the entry from the file.
        row = rowOf(builder, "five");
        rowView = builder.adapter.getView(row, null, builder.getListView());
        // Item id 2 deletes straight away with no dialog step. The file and the adapter are
        // checked with no idle in between, so the removal is expected to be written during the
        // call.
        builder.onContextItemSelected(menuItem(2, rowView, row));
        saved = GestureLibraries.fromFile(file);
        saved.load();
        assertNull(saved.getGestures("five"));
        assertEquals(9, builder.adapter.getCount());
    }

    @Test
    public void aCreateScreenRestoredWithoutTheListAddsToTheSavedGestures() throws Exception {
        File file = predefinedGestures();
        // A new process: only the create screen comes back, no list screen has loaded the library.
        GestureBuilderActivity.library = null;
        CreateGestureActivity create = Robolectric.setupActivity(CreateGestureActivity.class);
        ((EditText) create.findViewById(R.id.gesture_name)).setText("star");
        Strokes.draw((GestureOverlayView) create.findViewById(R.id.gestures_overlay), 1f, Strokes.STAR);
        assertTrue(create.findViewById(R.id.done).performClick());
        GestureLibrary saved = GestureLibraries.fromFile(file);
        saved.load();
        assertEquals(10, saved.getGestureEntries().size());
    }
}
