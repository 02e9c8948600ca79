/*
 * Loads images by URL for observers through three tiers: ImageCache's memory caches, its file
 * cache decoded on a single worker thread, and a network fetch on BackgroundExecutor that saves
 * into the file cache. Waiting requests are grouped per URL in requestsByUrl. downloadingUrls
 * keeps one fetch per URL, and activeRequests keeps one decode per covering request. Worker
 * results return as ResultHandler messages, which call handleStreamSuccess, notifyFailure or
 * handleLoadResult on the handler's thread.
 */
package com.norteren.webimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {

	private static ImageLoader instance = null;
	Context context = null;
	HashMap requestsByUrl = new HashMap();
	HashSet activeRequests = new HashSet();
	HashSet downloadingUrls = new HashSet();
	ImageStreamSource streamSource = null;
	/**
	 * Handler() binds to the looper of the thread that builds the loader, which is the first
	 * caller of getInstance, so result messages run there.
	 */
	Handler handler = new ResultHandler(this);
	/**
	 * A single thread, so decodes run one at a time in submission order.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();

	private ImageLoader(Context context) {
		this.context = context.getApplicationContext();
	}

	public static ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context);
		}
		return instance;
	}

	/**
	 * 开始请求(单线程执行)
	 */
	private void startRequest(ImageRequest request) {
		// The decode is skipped when an active request already covers this one. The request stays
		// in requestsByUrl and is answered when that covering decode returns.
		boolean covered = false;

		Iterator it = this.activeRequests.iterator();

		while (true) {
			if (it.hasNext()) {
				ImageRequest i = (ImageRequest) it.next();
				if (i.covers(request)) {
					covered = true;
					break;
				}
			} else {
				break;
			}
		}
		if (covered) {
			System.out.println("return");
			return;
		}
		this.activeRequests.add(request);
		executor.execute(new BitmapLoadTask(this, request));
	}

	void handleLoadResult(ImageRequest request, Bitmap bitmap) {
		if (bitmap == null) {
			notifyFailure(request.url);
		} else {
			List reqs = (List) this.requestsByUrl.get(request.url);
			if (reqs != null && reqs.size() != 0) {
				List listImageRequest = new ArrayList();
				Iterator it = reqs.iterator();
				while (it.hasNext()) {
					ImageRequest req = (ImageRequest) it.next();

					// Covered requests get the bitmap and leave the queue, and uncovered requests
					// whose observer was collected are dropped too. Uncovered live requests stay
					// queued. For example, a result for an unsized request covers every request
					// for that URL.
					if (request.covers(req)) {
						listImageRequest.add(req);

						if (req.getObserver() != null) {
							req.getObserver().onLoadSucceeded(request.url, bitmap);
						}

					} else if (req.getObserver() == null) {
						listImageRequest.add(req);
					}
				}

				removeRequests(listImageRequest);
			}
		}

		// Frees the slot so a later request of the same size decodes again rather than waiting.
		this.activeRequests.remove(request);
	}

	void handleStreamSuccess(String url) {
		this.downloadingUrls.remove(url);
		List reqs = (List) this.requestsByUrl.get(url);
		List list = new ArrayList();
		if ((reqs != null) && (reqs.size() > 0)) {
			for (Iterator it = reqs.iterator(); it.hasNext();) {
				ImageRequest req = (ImageRequest) it.next();
				// Requests whose observers were garbage-collected are dropped before the rest are
				// started.
				if (req.getObserver() == null) {
					list.add(req);
				}
			}
			removeRequests(list);
		}
		dispatchRequests(url);
	}

	private void dispatchRequests(String url) {
		List reqs = (List) this.requestsByUrl.get(url);
		if ((reqs != null) && (reqs.size() > 0)) {
			for (Iterator iterator = reqs.iterator(); iterator.hasNext();) {
				startRequest((ImageRequest) iterator.next());
			}
		}
	}

	/**
	 * Removal uses ImageRequest.equals, so it matches on URL, size and observer rather than
	 * identity.
	 */
	private void removeRequests(List reqs) {
		for (Iterator iterator = reqs.iterator(); iterator.hasNext();) {
			ImageRequest req = (ImageRequest) iterator.next();
			List urlReqs = (List) this.requestsByUrl.get(req.url);
			if (urlReqs != null) {
				urlReqs.remove(req);
			}
		}
	}

	final void notifyFailure(String url) {
		this.downloadingUrls.remove(url);
		List reqs = (List) this.requestsByUrl.get(url);
		if (reqs != null && reqs.size() != 0) {
			Iterator it = reqs.iterator();
			while (it.hasNext()) {
				ImageObserver observer = ((ImageRequest) it.next())
						.getObserver();
				if (observer != null) {
					observer.onLoadFailed(url);
				}
			}

			// Only a non-empty list is removed, so an empty one stays mapped.
			this.requestsByUrl.remove(url);
		}
	}

	/**
	 * 加载方法
	 * @param url 要加载的Url
	 * @param observer 图像观察者( 用WeakReference保存 )
	 */
	public final void load(String url, ImageObserver observer) {

		// A null observer is rejected because requests hold observers weakly, and a request whose
		// observer is gone gets discarded.
		if (observer == null) {
			throw new RuntimeException("Observer Param Cannot be empty");
		}
		
		Bitmap bitmap = ImageCache.getInstance(this.context).getCachedBitmap(url);
		if (bitmap != null) {
			observer.onLoadSucceeded(url, bitmap);
		}
		else {

			ImageRequest request = new ImageRequest(url, observer);
			// A fresh request has width and height -1, so this asks for the unsized cached bitmap.
			bitmap = ImageCache.getInstance(this.context).getCachedSizedBitmap(request.url, request.width,
					request.height);
			if (bitmap != null) {
				ImageObserver imageObserver = request.getObserver();
				if (imageObserver != null) {
					imageObserver.onLoadSucceeded(request.url, bitmap);
				}
			} else {
				List reqs = (List) this.requestsByUrl.get(request.url);
				// An equal request with the same URL, size and observer is not queued twice, so
				// repeated calls from one view start nothing new.
				if (reqs == null || reqs.size() == 0 || !reqs.contains(request)) {
					String strUrl = request.url;
					reqs = (List) this.requestsByUrl.get(strUrl);
					if (reqs == null) {
						reqs = new ArrayList();
						this.requestsByUrl.put(strUrl, reqs);
					}
					reqs.add(request);
					// A file already on disk goes straight to decode. Otherwise at most one fetch
					// per URL runs, and handleStreamSuccess starts every queued request once it
					// succeeds.
					if (ImageCache.getInstance(this.context).isFileCached(request.url)) {
						startRequest(request);
					} else {
						String str2 = request.url;
						if (!this.downloadingUrls.contains(str2)) {
							strUrl = request.url;
							this.downloadingUrls.add(strUrl);
							if (this.streamSource == null) {
								// DefaultStreamSource is used when no source was set before the
								// first fetch.
								this.streamSource = new DefaultStreamSource();
							}
							BackgroundExecutor.execute(new StreamFetchTask(this,
									strUrl));
						}
					}
				}
			}
		}
	}
}
