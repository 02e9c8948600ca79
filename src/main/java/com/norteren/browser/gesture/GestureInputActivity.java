/*
 * Lets the user draw a gesture to look up a stored one. The overlay hands each finished stroke to
 * onGesturePerformed, which matches it through the shared GestureManager. The back button uses the
 * inherited backClickListener and the setting button uses OpenSettingClickListener.
 */
package com.norteren.browser.gesture;

import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.norteren.browser.BaseActivity;
import com.norteren.browser.Logger;
import com.norteren.browser.R;
import com.norteren.mobile.controller.ControllerManager;
import com.norteren.mobile.controller.GestureManager;
import com.norteren.mobile.gesture.Prediction2;

import java.util.ArrayList;

/**
 * 手势输入Activity
 */
public class GestureInputActivity extends BaseActivity implements GestureOverlayView.OnGesturePerformedListener {
	private GestureOverlayView gestureView;
	private TextView recognizeButton;
	private TextView cancelButton;
	private ArrayList gestures = new ArrayList();
	private GestureManager gestureStore;
	private View.OnClickListener cancelListener = new OpenSettingClickListener(this);

	@Override
	public final void refreshViews() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// The manager is fetched before the layout and listener are set, so it exists by the time
		// any gesture callback arrives.
		this.gestureStore = ControllerManager.getGestureManager();
		this.setContentView(R.layout.gesture_input);
		this.gestureView = (GestureOverlayView) this.findViewById(R.id.gestures_overlay);
		this.gestureView.addOnGesturePerformedListener(this);
		// Despite the field name, this is the back button, and it uses the backClickListener
		// inherited from BaseActivity.
		this.recognizeButton = (TextView) this.findViewById(R.id.gesture_input_back);
		this.recognizeButton.setOnClickListener(this.backClickListener);
		this.cancelButton = (TextView) this.findViewById(R.id.gesture_setting);
		this.cancelButton.setOnClickListener(this.cancelListener);
		this.setTitleText(R.string.title_activity_gesture_input);
	}

	/**
	 * A match returns the predicted name with the drawn gesture under
	 * "com.norteren.GestureRecognizeResult" and finishes. With no match the activity stays open with a
	 * toast so the user can draw again.
	 */
	public void onGesturePerformed(GestureOverlayView v, Gesture gesture) {
		Prediction2 prediction = this.gestureStore.recognize(gesture);
		if (prediction != null) {
			Intent intent = new Intent();
			NamedGesture namedGesture = new NamedGesture(prediction.name, gesture);
			intent.putExtra("com.norteren.GestureRecognizeResult", namedGesture);
			this.setResult(RESULT_OK, intent);
			// Only a match is logged, by its predicted name.
			Logger.logDebug(namedGesture.getName());
			this.finish();
		} else {
			Toast.makeText(this, R.string.no_match_gesture, Toast.LENGTH_SHORT).show();
		}
	}
}
