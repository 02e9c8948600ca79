/*
 * Base for managers of one category of downloadable content, described by a JSON file in app
 * private storage. The constructor takes the application context, lets the subclass pick file
 * names and category in init, then registers with ApiEventDispatcher. Download and package events
 * are relayed from there to the registered DownloadableContentListeners. load starts a
 * ContentLoadTask that reads these files through readContentFile. checkPackage compares an offered
 * package with the installed one, asking the subclass's isCached about a downloaded copy.
 */
package com.norteren.browser.content;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.norteren.browser.JKBrowserApplication;
import com.norteren.browser.api.ApiEventDispatcher;
import com.norteren.browser.api.ApiEventListener;
import com.norteren.browser.api.ApiResult;
import com.norteren.browser.api.ApiUrls;
import com.norteren.browser.api.ItemCategory;
import com.norteren.browser.bookmark.DownloadableContent;
import com.norteren.browser.download.DownloadFiles;
import com.norteren.browser.util.NetUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class DownloadableContentManager extends ApiEventListener 
{
	protected Context context = null;
	protected int contentVersion = -1;
	/**
	 * These are defaults that subclasses replace in init. ContentLoadTask keeps the real list in
	 * fileName and stages downloads in tempFileName.
	 */
	protected String fileName = "DownloadableContents.json";
	protected String tempFileName = "DownloadableContents.json.temp";
	protected ItemCategory contentType = ItemCategory.DLC;
	public static String contentDirName = "DownloadableContent";
	/**
	 * Static, so every manager looks for downloaded package files in the same folder under the
	 * data download directory.
	 */
	public static File contentDir = new File(DownloadFiles.getDataDownloadDir(), contentDirName);
	/**
	 * ContentLoadTask walks this list on the UI thread to deliver each loaded list.
	 */
	List<DownloadableContentListener> listeners = new ArrayList<DownloadableContentListener>();
	
	protected DownloadableContentManager()
	{	
		context = JKBrowserApplication.getInstance().getApplicationContext();
		// init runs inside the base constructor, before any subclass field initialisers, so
		// overrides should only assign fields declared here.
		init();
		ApiEventDispatcher.getInstance().addListener(this);
	}
	
	/**
	 * Builds DownloadableContent objects from the "DLC" array, skipping entries for which fromJson
	 * returns null. A top-level "code" other than ApiUrls.STATUS_OK gives null instead of a list.
	 * A missing file throws FileNotFoundException and malformed JSON throws JSONException to the
	 * caller.
	 */
	List readContentFile(String fileName)
 throws FileNotFoundException, JSONException
 {
  InputStream is = context.openFileInput(fileName);
  List localList = new ArrayList(20);
  String jsonStr = NetUtils.streamToString(is);
  JSONObject jo = new JSONObject(jsonStr);
  if ((jo.has("code")) && (jo.getInt("code") != ApiUrls.STATUS_OK)) {
   localList = null;
  } else {
   JSONArray array = jo.getJSONArray("DLC");
   int count = array.length();
   for (int i = 0; i < count; ++i) {
    DownloadableContent downloadableContent = DownloadableContent
      .fromJson(array.getJSONObject(i));
    if (downloadableContent != null) {
     localList.add(downloadableContent);
    }
   }
   try {
    is.close();
   } catch (IOException e) {
    e.printStackTrace();
   }
  }
  return localList;
 }

	// 0: package file already downloaded, 1: newer version installed,
	// 2: same version installed, 3: older version installed, 4: not installed
	public final int checkPackage(String packageName, int version, int size)
    {
        int i = 0;
        try
        {
            // A cached package file wins over a missing or older install. For example, installed
            // version 3, offered 5 and cached gives 0. Equal versions give 2 and a newer install
            // gives 1, whatever is cached.
            PackageInfo info = JKBrowserApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            // An absent install is treated like NameNotFoundException below: 0 when a downloaded
            // copy is cached, otherwise 4.
            if (info == null)
            {
                ApiResult item = new ApiResult(packageName, version, size);
                if (isCached(item))
                    i = 0;
                else
                    i = 4;
                
                return i;
            }
            if (info.versionCode < version)
            {
                ApiResult item = new ApiResult(packageName, version, size);
                if (isCached(item))
                    i = 0;
                else
                    i = 3;
                
                return i;
                
            }else if(info.versionCode > version) {
            	i = 1;
            	return i;
            }else{
            	i = 2;
            	return i;
            }
            
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // getPackageInfo reports an uninstalled package by throwing, so this is the usual
            // not-installed path.
            ApiResult item = new ApiResult(packageName, version, size);
            if (isCached(item))
                i = 0;
            else
                i = 4;
            
            return i;
        } 
    }

	protected abstract void init();
	
	public final void addListener(DownloadableContentListener paramListener)
  {
    this.listeners.add(paramListener);
  }
	
	/**
	 * The flag tells ContentLoadTask whether to fetch from the server after publishing the local
	 * file. Each call starts a new task.
	 */
	public final void load(boolean paramBoolean)
 {
  new ContentLoadTask(this).execute(new Boolean[] { Boolean
    .valueOf(paramBoolean) });
 } 
	
	/**
	 * Receives an ApiResult and reports whether its package file is already downloaded;
	 * checkPackage uses this to return 0.
	 */
	protected abstract boolean isCached(Object paramObject);
	
	public final ItemCategory getContentType()
	{
		return this.contentType;		
	}

	@Override
	public void onDownloadCompleted(String fileName)
	{
		for (DownloadableContentListener listener : listeners)
		{
			// The file name is parsed once per listener, so each listener gets its own ApiResult,
			// and nothing is parsed when there are no listeners.
			ApiResult content = DownloadableContent.parseFileName(fileName);			
			listener.onItemChanged(content);
		}
	}

	@Override
	public void onPackageChanged(Context context, String packageName)
	{
		// Changes, installs and removals all reach listeners as the same onPackageChanged call,
		// carrying only the package name.
		for (DownloadableContentListener listener : listeners)
		{
			listener.onPackageChanged(packageName);
		}
	}

	@Override
	public void onPackageInstalled(Context context, String packageName)
	{
		for (DownloadableContentListener listener : listeners)
		{
			listener.onPackageChanged(packageName);
		}
	}

	@Override
	public void onPackageRemoved(Context context, String packageName)
	{
		for (DownloadableContentListener listener : listeners)
		{
			listener.onPackageChanged(packageName);
		}
		
	}
}
