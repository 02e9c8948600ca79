/*
 * Syncs start images from the server into app storage and a local database in the background. A
 * check request lists images by id, url and time window. New ids are downloaded and recorded,
 * known ids are downloaded again only when their url changed, and records past their end time are
 * then deleted. Downloading stops after the current image once Wi-Fi is disabled.
 */
package com.norteren.browser.core;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

import com.norteren.browser.api.ApiUrls;
import com.norteren.browser.api.ImageDownloader;
import com.norteren.browser.database.ThemeImageDao;

import java.io.File;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StartImageTask extends AsyncTask {
	
	Context context;
	ThemeImageDao imageDb;
	ImageDownloader imageDownloader;
	JSONArray images;
	JSONObject response;
	WifiManager wifiManager;
	
	public StartImageTask(Context context) {		
		this.context = context;
		imageDb = new ThemeImageDao();
		imageDownloader = new ImageDownloader(this.context);
		wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * Returns -1 when the check reply has no JSON, and null otherwise, including after an
	 * exception.
	 */
	private Integer downloadImages() {
		try {
			String checkImageUrl = ApiUrls.server("http://www.browser.example/br/startImage/check?format=json");
			response = imageDownloader.get(checkImageUrl).getJson();
			if(response == null){
				return -1;
			}
			images = response.getJSONArray("images");
			String dirName = "themeIMGFile";
			// Each image is stored under themeIMGFile in the app's files directory, in a file
			// named by its id.
			String savePath = this.context.getFilesDir().getPath() + "//";
			File dir = new File(savePath + dirName);
			if (!dir.exists()) {
				dir.mkdir();
			}
			for (int i = 0; i < images.length(); i++) {
				JSONObject imageArg = (JSONObject) images.get(i);
				int id = imageArg.getInt("id");
				String url = imageArg.getString("url");
				long beginTime = imageArg.getLong("beginTime");
				long endTime = imageArg.getLong("endTime");
				// A known id whose stored url is null is left alone.
				if (imageDb.hasImage(id)) {
					String storeUrl = imageDb.getImage(id).getUrl();
					if (storeUrl != null) {
						if (!storeUrl.equals(url)) {
								File file = new File(dir.getAbsolutePath()
										+ "//" + id);
								if (file.exists()) {
									file.delete();
								}
								// The old file is replaced with an empty one before downloading.
								// The stored url changes only on success, so a failed download is
								// retried on the next run.
								file.createNewFile();
								//下载图片
								boolean downloadStatus = imageDownloader
										.downloadImageToFile(url, file);							
								//下载完成，修改url
								if(downloadStatus)
									imageDb.updateImageUrl(id, url);
						}
					}
				} else {
					// 创建文件
					File file = new File(dir.getAbsolutePath() + "//" + id);
					// Same replace-then-download step as for a changed url; the record with its
					// time window is written only after a successful download.
					if (file.exists()) {
						file.delete();
					}
					file.createNewFile();
					// 下载图片
					boolean downloadStatus = imageDownloader
							.downloadImageToFile(url, file);
					//下载完成，数据库记录
					if(downloadStatus)
						imageDb.insertImage(id, beginTime, endTime, url);
				}
				//仅仅在wifi网络下执行下载任务
				if(!wifiManager.isWifiEnabled()){
					// The check runs after each image, so the first image is processed even when
					// Wi-Fi is off.
					break;
				}
			}
			// Skipped when any earlier step throws, because the catch covers the whole sync.
			removeExpired();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private void removeExpired() {
		Iterator iterator = imageDb.getAllImages().iterator();
		long nowTime = new Date().getTime();
		while (iterator.hasNext()) {
			ImageEntry image = (ImageEntry) iterator.next();
			long endTime = image.getEndTime();
			// endTime is compared with the current time in milliseconds since the epoch; a record
			// that ended before now is deleted by id.
			if (endTime < nowTime) {
				int id = image.getId();
				imageDb.deleteImage(id);
			}
		}

	}

	@Override
	protected final Object doInBackground(Object[] args) {
		// Runs the sync off the UI thread; the result is not read by any code shown here.
		return this.downloadImages();
	}
}
