/*
 * Lets the user draw a gesture and try two recognizers against the shared library:
 * GestureLibrary.recognize and GestureRecognizer. Each run is timed in wall-clock milliseconds and
 * the top name shown with the time. lastGesture and the two buttons are package-visible for the
 * listener added in onCreate; the gesture is kept across recreation and redrawn by a posted
 * GestureDisplayTask.
 */
package com.norteren.mobile.gesture;

import android.app.Activity;
import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class TestGestureActivity extends Activity {
	private GestureOverlayView gestureOverlay;
	private TextView resultView;
	Gesture lastGesture;

	Button test1Button;
	Button test2Button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_gesture);

		test1Button = (Button) findViewById(R.id.test1Button);
		test2Button = (Button) findViewById(R.id.test2Button);
		resultView = (TextView) findViewById(R.id.recogGestureTextview);

		gestureOverlay = (GestureOverlayView) findViewById(R.id.gestures_overlay);
		gestureOverlay.addOnGestureListener(new ActivityGestureListener(this, (byte) 0));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (lastGesture != null) {
			outState.putParcelable("gesture", lastGesture);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);

		lastGesture = state.getParcelable("gesture");
		if (lastGesture != null) {
			final GestureOverlayView overlay = (GestureOverlayView) findViewById(R.id.gestures_overlay);
			overlay.post(new GestureDisplayTask(this, overlay));
			test1Button.setEnabled(true);
			test2Button.setEnabled(true);
		}
	}

	public void test1(View v) {
		GestureLibrary library = GestureBuilderActivity.getLibrary();
		// Millisecond readings kept as doubles, so the difference shows with a decimal, e.g.
		// "12.0ms".
		double now = System.currentTimeMillis();
		// The platform returns predictions sorted by descending score, so index 0 is the best
		// match.
		ArrayList<Prediction> predictions = library.recognize(lastGesture);
		double duration = System.currentTimeMillis() - now;
		for (Prediction prediction : predictions) {
			Log.d("dBai", "1->" + prediction.name + ":" + prediction.score);
		}
		// With no predictions the text from the previous run stays.
		if (!predictions.isEmpty()) {
			Prediction bestPrediction = predictions.get(0);
			resultView.setText(bestPrediction.name + "," + duration + "ms");
		}
	}

	public void test2(View v) {
		GestureLibrary library = GestureBuilderActivity.getLibrary();
		GestureRecognizer recognizer = new GestureRecognizer(library);
		// For a gesture isLinear reports as linear, the recognizer is not run and only "Not a
		// Gesture!" is shown.
		boolean isLinear = GestureRecognizer.isLinear(lastGesture);
		if (isLinear == false) {
			double now = System.currentTimeMillis();
			ArrayList<Prediction2> predictions = recognizer.recognize(lastGesture);
			double duration = System.currentTimeMillis() - now;
			// A null list from the recognizer means no match, which is shown with the elapsed
			// time.
			if (predictions != null) {
				Prediction2 bestPrediction = predictions.get(0);
				resultView.setText(bestPrediction.name + ", " + duration + "ms");
			} else {
				resultView.setText("No such Gesture!" + "," + duration + "ms");
			}
		} else {
			resultView.setText("Not a Gesture!");
		}
	}

	public void clearGesture(View v) {
		gestureOverlay.clear(false);
		// Clears the overlay and result text; lastGesture keeps the last drawn gesture.
		resultView.setText("");
	}
}
