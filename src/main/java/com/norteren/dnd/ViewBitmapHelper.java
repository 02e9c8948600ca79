/*
 * Copies a view into a new bitmap of its current size, drawn through a layer with alpha 200 of 255
 * so the copy is partly transparent. A view with zero width or height makes createBitmap throw.
 */
package com.norteren.dnd;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public final class ViewBitmapHelper {
     public static Bitmap createViewBitmap(View v) {
         int w = (int) (v.getWidth() * 1.0f);
         int h = (int) (v.getHeight() * 1.0f);
 
         Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(bitmap);
 
         canvas.saveLayerAlpha(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight(), 200, 30);
         canvas.scale(1.0f, 1.0f);
         v.draw(canvas);
         canvas.restore();
 
         return bitmap;
    }
}
