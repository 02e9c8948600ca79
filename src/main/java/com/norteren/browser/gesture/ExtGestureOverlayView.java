/*
 * Hides the platform's own gesture stroke by making its colors transparent, and draws its own
 * tapering trail from the last few touch points. dispatchTouchEvent fills a six-slot ring of
 * points (xs, ys, startIndex, endIndex) and invalidates, and draw reads that ring, but only while
 * drawTrail is set. When a stroke ends or is cancelled, clearTask is posted after delay ms to run
 * recognize. Starting a new stroke removes clearTask, so a quick follow-up stroke drops the
 * earlier recognition. A successful match posts ShowGestureTask, which shows the gesture in
 * trailColor and schedules hideRunnable.
 */
package com.norteren.browser.gesture;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.norteren.mobile.controller.ControllerManager;
import com.norteren.mobile.controller.GestureManager;
import com.norteren.mobile.gesture.GestureFeatures;
import com.norteren.mobile.gesture.Prediction2;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势层
 */
public class ExtGestureOverlayView extends GestureOverlayView implements GestureOverlayView.OnGestureListener {

	private Paint paint = new Paint();
	/**
	 * xs and ys form a ring buffer in which startIndex is the oldest slot and endIndex is the next
	 * slot to write, with equal indexes meaning empty. One slot always stays free, so the ring
	 * holds at most five points.
	 */
	private float[] xs = new float[6];
	private float[] ys = new float[6];
	private int startIndex = 0;
	private int endIndex = 0;
	/**
	 * Width of the segment being drawn: reset to 1 at the start of each draw and grown by
	 * fadeFactor per segment. getDirtyRect also uses it for padding.
	 */
	private float strokeScale = 1;
	private float fadeFactor = 0.8f;
	int longPressTimeout = 1000;
	/**
	 * Time of the last ACTION_DOWN, or -1 before any. Both the move handler and recognize measure
	 * elapsed time from it.
	 */
	private long downTime = -1;
	private boolean triggerEnabled = true;
	private boolean gestureEnabled = true;
	private boolean drawTrail = false;
	int trailColor = Color.YELLOW;
	private GestureCondition listener = null;
	/**
	 * One reused runnable: each end or cancel overwrites its gesture field, so only the most
	 * recently posted gesture is recognized.
	 */
	private ApplyGestureTask clearTask = new ApplyGestureTask();
	/**
	 * Milliseconds between the end of a stroke and the recognition attempt.
	 */
	private int delay = 500;
	/**
	 * Set by ShowGestureTask. The next ACTION_DOWN checks it to cancel the pending hideRunnable
	 * and blank the shown gesture.
	 */
	boolean gestureShowing = false;
	private GestureManager gestureStore = null;
	Runnable hideRunnable = new ClearOverlayTask(this);
	private boolean initialized = false;
	private List strokeXs;
	private List strokeYs;
	/**
	 * Eleven slots hold the ten sub-segment start points of one long segment plus its exact end
	 * point.
	 */
	private float[] interpX = new float[11];
	private float[] interpY = new float[11];

	/**
	 * 手势层初始化
	 * 
	 * @param context
	 *            上下文信息
	 * @param features
	 *            布局属性
	 */
	public ExtGestureOverlayView(final Context context, final AttributeSet features) {
		super(context, features);
		this.init();
	}

	/**
	 * 手势层初始化
	 * 
	 * @param context
	 *            上下文信息
	 * @param features
	 *            布局属性
	 * @param defStyle
	 *            StyleID
	 */
	public ExtGestureOverlayView(final Context context, final AttributeSet features, final int defStyle) {
		super(context, features, defStyle);
		this.init();
	}

	/**
	 * 根据坐标参数获取该区域的图形尺寸，要使返回的图形尺寸有用，必须要用到endIndex和startIndex属性值
	 * 
	 * @param x
	 *            X轴坐标
	 * @param y
	 *            Y轴坐标
	 * @return 返回的图形的Rect矩形信息
	 */
	private Rect getDirtyRect(final int x, final int y) {
		// Seeds the box with the evicted point (x, y), then widens it over every buffered point.
		// While left is still 0, a buffered point resets all four sides to itself, so an evicted
		// point of (0, 0) (no eviction) does not anchor the box.
		Rect r = new Rect();
		r.right = x;
		r.left = x;
		r.bottom = y;
		r.top = y;
		// Walks the ring from oldest to newest modulo 6 and does nothing when the ring is empty.
		for (int i = this.startIndex; i != this.endIndex; i++, i %= 6) {
			if (r.left == 0) {
				r.right = (int) this.xs[i];
				r.left = r.right;
				r.top = (int) this.ys[i];
				r.bottom = r.top;
			} else {
				if (this.xs[i] < r.left) {
					r.left = (int) this.xs[i];
				}
				if (this.xs[i] > r.right) {
					r.right = (int) this.xs[i];
				}

				if (this.ys[i] < r.top) {
					r.top = (int) this.ys[i];
				}
				if (this.ys[i] > r.bottom) {
					r.bottom = (int) this.ys[i];
				}
			}
		}

		// Pads by half-stroke room. With strokeScale 1 the radius is 7, so a point at x=100 gives
		// left = 100 - 7 - 1 = 92.
		int radius = (int) this.strokeScale + 6;

		// Sides still at 0 are left unpadded; the other sides are padded and clamped to the view's
		// 0..width and 0..height.
		if (r.left != 0) {
			r.left = Math.max(r.left - radius - 1, 0);
		}

		if (r.top != 0) {
			r.top = Math.max(r.top - radius - 1, 0);
		}

		if (r.bottom != 0) {
			r.bottom = Math.min(r.bottom + radius + 1, this.getHeight());
		}

		if (r.right != 0) {
			r.right = Math.min(r.right + radius + 1, this.getWidth());
		}

		return r;
	}

	/**
	 * 手势层初始化
	 */
	private void init() {
		// The flag keeps the listener from being added twice if init runs again.
		if (this.initialized == false) {
			this.gestureStore = ControllerManager.getGestureManager();
			// 添加手势监听事件
			this.addOnGestureListener(this);

			// Transparent colors keep the platform from painting the stroke while it still records
			// and recognizes it. The visible trail comes from draw, and setWillNotDraw(false)
			// makes sure draw is called.
			this.setUncertainGestureColor(Color.TRANSPARENT);
			this.setGestureColor(Color.TRANSPARENT);
			this.setGesture(new Gesture());
			this.setFadeEnabled(false);
			Paint paint = this.paint;
			paint.setAntiAlias(true);
			paint.setColor(Color.YELLOW);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeWidth(10f);
			paint.setDither(true);

			paint.setPathEffect(new PathEffect());

			this.setWillNotDraw(false);
			this.strokeXs = new ArrayList();
			this.strokeYs = new ArrayList();
			this.initialized = true;
		}
	}

	/**
	 * 手势识别过程
	 * 
	 * @param gesture
	 *            手势信息
	 */
	public final void recognize(final Gesture gesture) {
		// Elapsed time counts from the down event minus the fade offset, and recognition runs only
		// if the result is at most 1200 ms. For example, a down at 0, a run at 1600 and a fade
		// offset of 300 give 1300, so nothing happens.
		boolean triggered = false;
		long duration = System.currentTimeMillis() - this.downTime;
		final int GESTURE_STAY_DURATION = 1200;// 手势停留时间
		// 计算时对动画时间的影响
		duration -= this.getFadeOffset();
		if ((this.gestureEnabled) && (duration <= GESTURE_STAY_DURATION)) {
			// 手势数据库中没有时返回空
			Prediction2 prediction = this.gestureStore.recognize(gesture);
			if (prediction != null) {
				NamedGesture gestureKey = new NamedGesture(prediction.name, gesture);

				// A match triggers only if a listener exists, the manager accepts the name and the
				// listener is ready.
				if (this.listener == null) {
					triggered = false;
				} else {
					// gestureStore.isNameAvailable 该手势是否能执行动作
					triggered = (this.gestureStore.isNameAvailable(prediction.name) && this.listener.isReady());
				}

				// Showing the gesture is posted to the UI queue rather than done inline.
				if (this.triggerEnabled && triggered) {
					this.post(new ShowGestureTask(this, gesture));
					return;
				}
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Events go straight to the platform when gestures are off. Only a single pointer with id
		// 0 is tracked, and any other pointer setup clears the overlay.
		boolean result = false;
		if (!this.gestureEnabled) {
			result = super.dispatchTouchEvent(event);
		} else if (event.getPointerCount() <= 1 && event.getPointerId(0) == 0) {
			float x = event.getX();
			float y = event.getY();
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					// A down event starts a fresh stroke: it cancels a pending hide, blanks any
					// shown gesture and resets the ring to hold just this point.
					this.downTime = System.currentTimeMillis();
					if (this.gestureShowing) {
						this.removeCallbacks(this.hideRunnable);
						this.setGestureColor(Color.TRANSPARENT);
						this.setGesture(new Gesture());
					}
					this.startIndex = 0;
					this.endIndex = 0;
					xs[this.endIndex] = x;
					ys[this.endIndex++] = y;
					if (this.drawTrail)
						this.invalidate();
					break;
				case MotionEvent.ACTION_MOVE:
				case MotionEvent.ACTION_CANCEL:
					// A move or cancel more than 1200 ms after the down is not recorded: the ring
					// is emptied and the overlay cleared, so long presses never become gestures.
					if (System.currentTimeMillis() - this.downTime > 1200) {
						super.dispatchTouchEvent(event);
						this.startIndex = 0;
						this.endIndex = 0;
						this.clear(false);
						return true;
					}
					int oldx = 0;
					int oldy = 0;
					// When the ring is full, the oldest point is evicted and remembered in
					// oldx/oldy, so the dirty rect also repaints where that point's segment was
					// drawn. Without eviction these stay 0, which getDirtyRect ignores.
					if (this.endIndex == ((this.startIndex + 6 - 1) % 6)) {
						oldx = (int) xs[this.startIndex];
						oldy = (int) ys[this.startIndex];
						this.startIndex = (this.startIndex + 1) % 6;
					}
					this.xs[this.endIndex] = x;
					this.ys[this.endIndex] = y;
					this.endIndex = (this.endIndex + 1) % 6;
					if (this.drawTrail) {
						Rect rect = this.getDirtyRect(oldx, oldy);
						this.invalidate(rect);
					}
					break;
				// Emptying the ring makes draw paint nothing, and the full invalidate wipes the
				// trail.
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					this.startIndex = 0;
					this.endIndex = 0;
					if (this.drawTrail)
						this.invalidate();
					break;
			}
			// The platform still receives every tracked event, so its stroke recording and the
			// listener callbacks keep working.
			super.dispatchTouchEvent(event);
			result = true;
		} else {
			// Multiple pointers or not the first pointer. Clear the gesture.
			super.dispatchTouchEvent(event);
			this.startIndex = 0;
			this.endIndex = 0;
			this.clear(false);
			result = true;
		}
		return result;
	}

	@Override
	public void draw(final Canvas canvas) {
		// Draws the segments between consecutive ring points from oldest to newest, each wider by
		// fadeFactor. With five points and a factor of 0.8, the four segments are 1, 1.8, 2.6 and
		// 3.4 wide.
		super.draw(canvas);
		if ((this.drawTrail) && (this.startIndex != this.endIndex)) {
			this.strokeScale = 1;
			for (int i = (this.startIndex + 1) % 6; i != this.endIndex; i = (i + 1) % 6) {
				int k = (i - 1 + 6) % 6;
				paint.setStrokeWidth(this.strokeScale);
				// A segment longer than 30 px on either axis is split into ten pieces whose width
				// climbs by fadeFactor/10 each, so a fast jump still tapers smoothly. For example,
				// 0 to 100 px on x gives 10 px pieces from width 1.0 up to 1.72.
				if (Math.max(Math.abs(xs[k] - xs[i]), Math.abs(ys[k] - ys[i])) > 30) {
					float x = xs[k];
					float y = ys[k];
					float x1 = xs[i];
					float y1 = ys[i];
					float strokeWidth = this.strokeScale;
					float m = 10f;
					float dx = (x1 - x) / m;
					float dy = (y1 - y) / m;
					float sw = this.fadeFactor / m;
					for (int j = 0; j < m; j++) {
						this.interpX[j] = x + j * dx;
						this.interpY[j] = y + j * dy;
					}
					// Setting the last slot to the exact end point keeps the final piece ending
					// where the next segment starts.
					this.interpX[(int) m] = x1;
					this.interpY[(int) m] = y1;
					for (int j = 0; j < m; j++) {
						paint.setStrokeWidth(strokeWidth);
						canvas.drawLine(this.interpX[j], this.interpY[j], this.interpX[j + 1], this.interpY[j + 1], paint);
						strokeWidth += sw;
					}
				} else {
					canvas.drawLine(this.xs[k], this.ys[k], this.xs[i], this.ys[i], paint);
				}
				this.strokeScale += this.fadeFactor;
			}
		}
	}

	/* (non-Javadoc)
	 * @see android.gesture.GestureOverlayView.OnGestureListener#onGesture(android.gesture.GestureOverlayView, android.view.MotionEvent)
	 */
	@Override
	public void onGesture(GestureOverlayView overlay, MotionEvent event) {

	}

	/* (non-Javadoc)
	 * @see android.gesture.GestureOverlayView.OnGestureListener#onGestureCancelled(android.gesture.GestureOverlayView, android.view.MotionEvent)
	 */
	@Override
	public void onGestureCancelled(GestureOverlayView overlay, MotionEvent event) {
		Gesture gesture = overlay.getGesture();
		// Recognition is scheduled only when GestureFeatures.isNotSquare accepts the gesture.
		if ((gesture != null) && (GestureFeatures.isNotSquare(gesture))) {
			this.clearTask.gesture = gesture;
			this.postDelayed(this.clearTask, this.delay);
		}
	}

	/* (non-Javadoc)
	 * @see android.gesture.GestureOverlayView.OnGestureListener#onGestureEnded(android.gesture.GestureOverlayView, android.view.MotionEvent)
	 */
	@Override
	public void onGestureEnded(GestureOverlayView overlay, MotionEvent event) {
		Gesture gesture = overlay.getGesture();
		if ((gesture != null) && (GestureFeatures.isNotSquare(gesture))) {
			this.clearTask.gesture = gesture;
			this.postDelayed(this.clearTask, this.delay);
		}
	}

	/* (non-Javadoc)
	 * @see android.gesture.GestureOverlayView.OnGestureListener#onGestureStarted(android.gesture.GestureOverlayView, android.view.MotionEvent)
	 */
	@Override
	public void onGestureStarted(GestureOverlayView overlay, MotionEvent event) {
		// A stroke that starts before delay expires cancels the pending recognition of the
		// previous one.
		this.removeCallbacks(this.clearTask);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean result = super.onInterceptTouchEvent(event);
		return result;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = super.onTouchEvent(event);
		return result;
	}

	// 内部类定义
	/**
	 * Task类，设置手势显示
	 */
	static class ShowGestureTask implements Runnable {
		private Gesture task;
		private ExtGestureOverlayView overlayView;
		/**
		 * Milliseconds the recognized gesture stays shown before hideRunnable is run.
		 */
		private int duration = 100;

		public ShowGestureTask(final ExtGestureOverlayView overlay, final Gesture gesture) {
			this.overlayView = overlay;
			this.task = gesture;
		}

		public void run() {
			// Turns the platform stroke visible in trailColor to show the matched gesture, marks
			// it showing, and schedules the hide.
			this.overlayView.setGestureColor(overlayView.trailColor);
			this.overlayView.setUncertainGestureColor(overlayView.trailColor);
			this.overlayView.setGesture(this.task);
			this.overlayView.gestureShowing = true;
			this.overlayView.invalidate();
			this.overlayView.postDelayed(this.overlayView.hideRunnable, this.duration);
		}
	}

	/**
	 * Task类，识别手势
	 */
	private class ApplyGestureTask implements Runnable {
		public Gesture gesture;

		private ApplyGestureTask() {
		}

		public void run() {
			// Runs on the UI thread with whichever gesture was stored last.
			recognize(this.gesture);
		}
	}
}
