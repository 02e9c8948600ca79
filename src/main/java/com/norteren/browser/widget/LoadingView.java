/*
 * Image view that is also a Runnable: run on another thread, it advances frameIndex and asks for a
 * redraw every 400 ms until the view is detached. Each draw then sets the image to the resource at
 * frameIndex in frames.
 */
package com.norteren.browser.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LoadingView extends ImageView implements Runnable {
	
	private boolean stopped = false;

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Setting this flag is what ends the loop in run.
		stopped = true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (frames!=null && frames.length>0) {
			setImageResource(frames[frameIndex]);
		}
	}

	private int[] frames;
	private int frameIndex = 0;
	private int frameStep = 1;
	
	@Override
	public void run() {
		while (!stopped) {
			// frameIndex wraps modulo frameStep.
			frameIndex = (++frameIndex)%frameStep;
			// postInvalidate, unlike invalidate, may be called from a thread other than the UI
			// thread.
			postInvalidate();
			try {
				Thread.sleep(400);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
