/*
 * Lets the user draw a gesture for a name handed in under "NamedGestureKey" and stores it in the
 * shared GestureLibrary. onCreate requires that extra and throws without it; it then wires the
 * save, cancel and clear buttons and shows any existing drawing through bindGesture. saveGesture
 * checks size and duplicates, replaces any entry of the same name, saves the library, and returns
 * the updated NamedGesture as the activity result. The NamedGesture survives recreation through
 * the "NamedGesture" key in the instance state.
 */
package com.norteren.browser.gesture;

import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.norteren.browser.BaseActivity;
import com.norteren.browser.R;
import com.norteren.browser.util.NetUtils;
import com.norteren.mobile.controller.GestureManager;
import com.norteren.mobile.gesture.GestureChecker;

/**
 * 提供手动编辑手势或手动输入手势的Activity
 */
public class GestureEditActivity extends BaseActivity implements GestureOverlayView.OnGestureListener {
	/**
	 * 手势层控件
	 */
	GestureOverlayView gestureView = null;
	/**
	 * 保存按钮控件
	 */
	private TextView saveButton = null;
	/**
	 * 取消按钮控件
	 */
	private TextView cancelButton = null;
	/**
	 * 清除按钮控件
	 */
	private TextView clearButton = null;
	/**
	 * 手势信息
	 */
	NamedGesture namedGesture = null;
	/**
	 * 名称
	 */
	private TextView nameLabel = null;
	/**
	 * 请求类型
	 */
	int requestType = 1;

	/**
	 * 校验当前手势并保存到手势库
	 */
	void saveGesture() {
		boolean valid = false;
		Gesture gesture = this.gestureView.getGesture();
		if (gesture != null) {
			// 手势长度不小于80，且外框宽或高不小于70时有效
			if (!(gesture.getLength() < 80)) {
				RectF bounds = gesture.getBoundingBox();
				// A gesture is valid when its length is at least 80 and its box is at least 70
				// wide or tall. Length 120 with a 40×90 box passes; a 40×60 box fails.
				if (!(bounds.width() < 70) || !(bounds.height() < 70)) {
					valid = true;
				}
			}
			if (valid) {
				// A gesture that GestureChecker flags as a duplicate is rejected with a toast and
				// nothing is stored.
				if (GestureChecker.isDuplicate(gesture)) {
					NetUtils.showToast(R.string.gesture_create_is_simple);
					return;
				}
				if (this.namedGesture.getName() != null && this.namedGesture.getName().length() != 0) {
					GestureLibrary library = GestureManager.getLibrary();
					// The old entry is removed first because addGesture adds to the list kept
					// under a name, and this makes the name hold only the new drawing.
					if (library.getGestureEntries().contains(this.namedGesture.getName())) {
						library.removeEntry(this.namedGesture.getName());
					}
					library.addGesture(this.namedGesture.getName(), gesture);
					// Only a successful save sets the result and closes the activity. Otherwise a
					// failure toast shows and the activity stays open.
					if (library.save()) {
						this.namedGesture.setGesture(gesture);
						Intent intent = new Intent();
						intent.putExtra("NamedGestureKey", this.namedGesture);
						this.setResult(RESULT_OK, intent);
						if (this.requestType == 1) {
							NetUtils.showToast(R.string.gesture_create_ok_toast);
						} else {
							NetUtils.showToast(R.string.gesture_edit_ok_toast);
						}
						this.finish();
						return;
					}
					NetUtils.showToast(R.string.gesture_create_save_fail_toast);
					return;
				}
				NetUtils.showToast(R.string.gesture_create_empty_name_toast);
				return;
			}
		}
		// Reached for a null gesture or one that failed the size check.
		NetUtils.showToast(R.string.gesture_create_invalid_toast);
	}

	/**
	 * 绑定手势数据
	 * 
	 * @param gesture
	 *            手势数据
	 */
	private void bindGesture(final NamedGesture gesture) {
		// The drawing is handed to the overlay through post, so it runs from the view's message
		// queue rather than immediately.
		if (this.nameLabel != null) {
			this.nameLabel.setText(gesture.getDisplayName(this));
		}
		if ((this.gestureView != null) && (gesture.getGesture() != null)) {
			Gesture data = gesture.getGesture();
			if (this.gestureView != null) {
				this.gestureView.post(new GestureUpdateTask(this, data));
			}
		}
	}

	/**
	 * 清除手势层上的手势
	 */
	void clearGesture() {
		// clear(false) removes the stroke at once, without the fade animation.
		this.gestureView.clear(false);
	}

	@Override
	public final void refreshViews() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.gesture_edit);
		// The caller must supply the NamedGesture; without it the activity cannot start.
		this.namedGesture = this.getIntent().getParcelableExtra("NamedGestureKey");
		if (this.namedGesture == null) {
			throw new RuntimeException("Params passed to GestureEditActivity is Empty");
		} else {
			View root = this.findViewById(R.id.gestureeditview_root);
			Drawable background = this.getResources().getDrawable(R.drawable.navbarmid);
			root.setBackgroundDrawable(background);
			this.gestureView = (GestureOverlayView) this.findViewById(R.id.gestures_overlay);
			this.gestureView.addOnGestureListener(this);
			this.gestureView.setGestureColor(this.getResources().getColor(R.color.golden_brown));
			this.gestureView.setUncertainGestureColor(this.getResources().getColor(R.color.golden_brown));
			Drawable overlayBackground = this.getResources().getDrawable(R.drawable.gesture_bg_nor);
			this.gestureView.setBackgroundDrawable(overlayBackground);
			this.saveButton = (TextView) this.findViewById(R.id.gesture_save);
			this.saveButton.setOnClickListener(new SaveGestureClickListener(this));
			this.cancelButton = (TextView) this.findViewById(R.id.gesture_cancel);
			this.cancelButton.setOnClickListener(new CancelGestureClickListener(this));
			this.clearButton = (TextView) this.findViewById(R.id.gesture_clear);
			this.clearButton.setOnClickListener(new DeleteGestureClickListener(this));
			this.nameLabel = (TextView) this.findViewById(R.id.gesture_name);
			this.nameLabel.setTextColor(this.getResources().getColor(R.color.golden_brown));
			// A request type of 1 (the default) picks the "created" toast on save; any other value
			// picks the "edited" toast.
			this.requestType = this.getIntent().getIntExtra("GestureRequestKey", 1);
			this.setTitleText(R.string.title_activity_gesture_edit);
			this.bindGesture(namedGesture);
		}
	}

	public void onGesture(GestureOverlayView overlay, MotionEvent event) {
		// 手势事件进行时，不做任何事情
	}

	public void onGestureCancelled(GestureOverlayView overlay, MotionEvent event) {
		// 手势取消
	}

	public void onGestureEnded(GestureOverlayView overlay, MotionEvent event) {
		Gesture gesture = overlay.getGesture();
		// 手势长度小于80时清除手势
		float gestureWidth = gesture.getLength();
		final float GESTURE_LINE_WIDTH_MIN = 80;
		if (gestureWidth < GESTURE_LINE_WIDTH_MIN)
			overlay.clear(false);
	}

	public void onGestureStarted(GestureOverlayView overlay, MotionEvent event) {
		// 手势开始动作
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores the instance-state copy and shows it again, in case the user had changed it.
		this.namedGesture = (NamedGesture) savedInstanceState.getParcelable("NamedGesture");
		if (this.namedGesture != null)
			this.bindGesture(this.namedGesture);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("NamedGesture", this.namedGesture);
	}
}
