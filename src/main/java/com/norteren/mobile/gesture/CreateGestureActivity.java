/*
 * Lets the user draw one gesture, name it and add it to the library shared through
 * GestureBuilderActivity.getLibrary. CreateGestureListener writes each finished stroke into the
 * gesture field and toggles the done button. The field survives recreation through the saved-state
 * bundle, and GestureRestorer redraws it later. addGesture, cancelGesture and clearGesture take
 * the clicked View and end or reset the screen.
 */
package com.norteren.mobile.gesture;

import android.app.Activity;
import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/**
 * Activity used to create new gestures.
 */
public class CreateGestureActivity extends Activity {
    GestureOverlayView overlay;
    Gesture gesture;
    View doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_gesture);

        doneButton = findViewById(R.id.done);

        overlay = (GestureOverlayView) findViewById(R.id.gestures_overlay);
        overlay.addOnGestureListener(new CreateGestureListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (gesture != null) {
            outState.putParcelable("gesture", gesture);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);

        gesture = state.getParcelable("gesture");
        if (gesture != null) {
            final GestureOverlayView overlay = (GestureOverlayView)
                    findViewById(R.id.gestures_overlay);
            // Posting defers setGesture to the overlay's message queue, after this restore pass;
            // the runnable reads the field when it runs.
            overlay.post(new GestureRestorer(this, overlay));
            doneButton.setEnabled(true);
        }
    }

    public void addGesture(View v) {
        if (gesture != null) {
            final TextView labelView = (TextView) findViewById(R.id.gesture_name);
            final CharSequence name = labelView.getText();
            // An empty name marks the field with an error and returns before finish, so the
            // drawing stays on screen for another try.
            if (name.length() == 0) {
                labelView.setError(getString(R.string.error_missing_name));
                return;
            }

            final GestureLibrary store = GestureBuilderActivity.getLibrary();
            final boolean isLinear = GestureRecognizer.isLinear(gesture);
            // Only a gesture for which isLinear returns false is stored and written to file;
            // otherwise a toast is shown, and both branches still reach finish.
            if (isLinear == false) {
                store.addGesture(name.toString(), gesture);
                store.save();
                
                setResult(RESULT_OK);

                // Same directory and file name that getLibrary uses, rebuilt to show the path in
                // the toast.
                File file = new File(Environment.getExternalStorageDirectory(), "gestures");
                String path = file.getAbsolutePath();
                Toast.makeText(this, getString(R.string.save_success, path), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Not a Gesture!", Toast.LENGTH_LONG).show();
            }
        } else {
            // Without a gesture the caller gets RESULT_CANCELED and does not reload its list.
            setResult(RESULT_CANCELED);
        }

        finish();
    }

    public void cancelGesture(View v) {
        setResult(RESULT_CANCELED);
        finish();
    }

    public void clearGesture(View v) {
        overlay.clear(false);
        gesture = null;
        doneButton.setEnabled(false);
    }
}
