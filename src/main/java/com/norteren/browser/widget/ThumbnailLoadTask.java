/*
 * Builds a tab thumbnail off the UI thread and stores it in the popup's cache. doInBackground
 * scales a given picture into a bitmap of the shared preview size, and returns null when there is
 * no picture. onPostExecute runs on the UI thread. When no bitmap came back, it draws the tab's
 * view scaled down instead. It then caches the result under the tab's current index and refreshes
 * the adapter.
 */
package com.norteren.browser.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;

import com.norteren.browser.page.BrowserTab;

import java.lang.ref.SoftReference;

final class ThumbnailLoadTask extends AsyncTask {
	final PagePreviewPopup popup;
	BrowserTab tab;

	public ThumbnailLoadTask(PagePreviewPopup pagepreviewpopup,
			BrowserTab browsertab) {
		super();// android.os.AsyncTask构造函数
		popup = pagepreviewpopup;
		tab = browsertab;
	}

	// 后台任务结束后调用，返回参数给ui线程
	@Override
	protected final void onPostExecute(Object obj) {
		Bitmap bitmap = (Bitmap) obj;
		super.onPostExecute(bitmap);
		int i = popup.tabManager.getTabs().indexOf(tab);
		// Skips tabs closed while the task ran, since indexOf then returns -1.
		if (i >= 0) {
			popup.recycleThumbnail(i);
			View view = tab.getView();
			if (bitmap == null && view.getWidth() > 0 && view.getHeight() > 0) {
				float f = view.getWidth();// 视图宽度
				// The scale maps the view's width to the preview width. For example, a 720x1280
				// view with a preview width of 360 gives a scale of 0.5 and a 360x640 bitmap.
				float f1 = (float) PagePreviewPopup.previewWidth / f;// 预览宽度除以页面宽度
				int k = (int) (f * f1);// 页面宽度X缩放比例
				int l = (int) ((float) view.getHeight() * f1);
				bitmap = Bitmap
						.createBitmap(k, l, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				canvas.scale(f1, f1);
				// Fills the bitmap with opaque white before the view is drawn over it.
				canvas.drawColor(-1);
				view.draw(canvas);
			}
			popup.thumbnailCache.put(Integer.valueOf(i),
					new SoftReference<Bitmap>(bitmap));
			popup.adapter.notifyDataSetChanged();
		}
		tab = null;
	}

	// 后台任务执行中
	@Override
	protected final Object doInBackground(Object aobj[]) {
		Bitmap bitmap = null;
		Picture picture = null;
		View view = tab.getView();
		// Runs without a picture when execute gets no arguments or an empty array; the null result
		// then sends onPostExecute to the view-drawing fallback.
		picture = aobj.length <= 0 ? null : (Picture) aobj[0];
		if (view instanceof WebView && null != picture) {
			float f = (float) PagePreviewPopup.previewWidth
					/ (float) picture.getWidth();//预览的宽度除以图像宽度
			bitmap = Bitmap.createBitmap(
					PagePreviewPopup.previewWidth,
					PagePreviewPopup.previewHeight,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.scale(f, f);//缩放图片
			picture.draw(canvas);
		}
		return bitmap;
	}

}
