/*
 * A Gallery that tilts each child about the vertical axis by its distance from the gallery centre,
 * for a cover-flow look. The constructors enable static transformations so
 * getChildStaticTransformation runs for each child, and onSizeChanged keeps the centre used to
 * measure that distance. Children must be ImageViews with explicit layout width and height,
 * because transformView reads these values to rotate about the image centre.
 */
package com.norteren.browser.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;

public class GalleryFlow extends Gallery {
	private Camera camera = new Camera();
	private int maxAngle = 60;
	private int depthOffset = -300;
	private int centerX;
	
	public GalleryFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}
	
	public GalleryFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setStaticTransformationsEnabled(true);
	}
	
	// 变化.利用矩阵.
	private void transformView(ImageView imageView, Transformation transformation, int rotate) {
		// Below maxAngle, the z offset is 100 + depthOffset + 1.5 × angle: -200 at 0° and -155 at
		// 30°. At maxAngle or more, only the base 100 applies.
		camera.save();
		final Matrix imageMatrix = transformation.getMatrix();
		final int imageHeight = imageView.getLayoutParams().height;
		final int imageWidth = imageView.getLayoutParams().width;
		final int rotAngle = Math.abs(rotate);
		camera.translate(0.0f, 0.0f, 100.0f);
		
		if(rotAngle < maxAngle) {
			float zoomAmount = (float) (depthOffset + rotAngle * 1.5);
			camera.translate(0.0f, 0.0f, zoomAmount);
		}
		
		camera.rotateY(rotate);
		camera.getMatrix(imageMatrix);
		// Shifting by half the image before the camera matrix and back after it makes the rotation
		// pivot on the image centre.
		imageMatrix.preTranslate(-(imageWidth / 2), -(imageHeight / 2));
		imageMatrix.postTranslate((imageWidth / 2), (imageHeight / 2));
		camera.restore();
	}
	
	
	// 计算变化.变化 & 屏幕中间 & 当前宽度.决定变化.
	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		final int childCenter = child.getLeft() + child.getWidth() / 2;
		final int childWidth = child.getWidth();
		
		int rotAngle = 0;
		
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		
		if(childCenter == centerX) {
			transformView((ImageView) child, t, 0);
		} else {	
			// The angle grows with the offset measured in child widths: half a width left of
			// centre gives 30°, and a full width gives 60°. Larger values are clamped to
			// ±maxAngle.
			rotAngle = (int)((float)(centerX - childCenter) / childWidth  * maxAngle);
			if(Math.abs(rotAngle) > maxAngle) {
				if(rotAngle < 0)
					rotAngle = -maxAngle;
				else
					rotAngle = maxAngle;
			}
			
			transformView((ImageView) child, t, rotAngle);
		}
		
		return true;
	}
	
	// 确定中心点 
	@Override 
    protected void onSizeChanged(int w, int h, int oldw, int oldh) { 
            // The centre of the content area between the left and right padding.
            centerX = (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft(); 
            super.onSizeChanged(w, h, oldw, oldh); 
   } 
}
