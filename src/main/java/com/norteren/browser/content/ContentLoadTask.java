/*
 * Loads a downloadable-content list off the UI thread in up to two stages. First it reads the
 * owner's private file, copying it in with FileUtils.copyAsset when the private file list lacks
 * it. Then, if asked, it reads the server copy. Each list that is read goes through
 * publishProgress, so onProgressUpdate hands it to the owning DownloadableContentManager's
 * listeners on the UI thread. A server download is written to the owner's temp file and parsed
 * there first. Only a parsed download replaces the private file, so a failed fetch leaves the
 * local copy as it was.
 */
package com.norteren.browser.content;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.norteren.browser.api.ApiUrls;
import com.norteren.browser.util.FileUtils;
import com.norteren.browser.util.NetUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

final class ContentLoadTask extends AsyncTask
{
	final DownloadableContentManager owner;
	
	ContentLoadTask(DownloadableContentManager paramDownloadableContentManager)
	{
		this.owner = paramDownloadableContentManager;
	}

	/**
	 * The single Boolean decides whether the server is contacted. With false, or after
	 * cancellation, only the local list is published, and null is returned so onPostExecute sends
	 * nothing a second time.
	 */
	private List loadContent(Boolean[] paramArrayOfBoolean)
	{
		boolean higherVersion = Boolean.valueOf(paramArrayOfBoolean[0]).booleanValue();
		boolean fileExisted = false;
		
		Context context = owner.context;
		String fileName = this.owner.fileName;
		
		// Context.fileList names the files in app private storage, and an exact name match decides
		// whether the file has to be copied in before reading.
		String[] fileList = context.fileList();
		for (int i = 0; i < fileList.length; i++)
		{
			if (fileList[i].equals(fileName))
			{
				fileExisted = true;
				break;
			}
		}
		
		List localList;
		
		if(fileExisted == false)
			FileUtils.copyAsset(owner.context, owner.fileName, fileName);
		
		try
		{
			// If opening or parsing fails, nothing is published and localList is null, but the
			// server step below still runs when it was requested.
			localList = owner.readContentFile(fileName);
			publishProgress(localList);
		}
		catch (FileNotFoundException e)
		{
			Log.e("DownloadableContentManager", "RecommanedApp parse fail+imposisble");
			e.printStackTrace();
			localList = null;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			localList = null;
		}
		
		if(higherVersion == false || isCancelled())
		{
			localList = null;
			return localList; 
		}
		
		//download the latest file from the server
		try
		{
			if (false)
				throw new IOException();
			
			InputStream is = NetUtils.httpGetStream(ApiUrls.getCategoryUrl(owner.contentType), null, 5 * 1000);
			if(is == null)
			{
				localList = null;
				return localList;				
			}
				
			// A temp file left over from an earlier run is removed before the new stream is
			// written under the same name.
			context.deleteFile(owner.tempFileName);
			boolean writeSuccess = FileUtils.writeStreamToFile(context, is, owner.tempFileName);//存到temp上
			if(writeSuccess == false)
			{
				localList = null;
				return localList;				
			}
				
			try
			{
				// readContentFile returns null when the reply's "code" is not STATUS_OK, and that
				// null is still published to listeners before the temp file is deleted, leaving
				// the real file untouched.
				localList = owner.readContentFile(owner.tempFileName);
				publishProgress(localList);	//发送临时解析出来的数据
				if(localList == null)
				{
					context.deleteFile(owner.tempFileName);
					return localList;
				}
				
				// Only a download that parsed into a list is copied over the private file, so the
				// next local read starts from the server version.
				FileUtils.copyPrivateFile(context, owner.tempFileName, fileName);//写入正式的文件
				context.deleteFile(owner.tempFileName);//删除临时文件
			}
			catch(FileNotFoundException ex)
			{
				ex.printStackTrace();
				context.deleteFile(owner.tempFileName);
				localList = null;
			}
			catch(JSONException ex)
			{
				ex.printStackTrace();
				context.deleteFile(owner.tempFileName);
				localList = null;
			}			
		}
		catch (ClientProtocolException localClientProtocolException)
		{
			localClientProtocolException.printStackTrace();
			localList = null;
		}
		catch (IOException localIOException)
		{
			localIOException.printStackTrace();
			localList = null;
		}
		
		return localList;
	}

	@Override
	protected final Object doInBackground(Object[] paramArrayOfParams)
	{
		// The params arrive as the Boolean[] built in DownloadableContentManager.load, which is
		// what makes this cast hold.
		return loadContent((Boolean[])paramArrayOfParams);
	}

	@Override
	protected final void onPostExecute(Object paramObject)
	{
		// This runs on the UI thread with the server-derived list. Null means the local list, if
		// any, was already delivered through progress, so nothing more is sent.
		List localList = (List)paramObject;
		super.onPostExecute(localList);
		if (localList == null)
		return;
		if (this.owner.listeners == null)
		return;
		Iterator localIterator = this.owner.listeners.iterator();
		while (localIterator.hasNext())
		{
		  DownloadableContentListener localDownloadableContentListener = 
		    (DownloadableContentListener)localIterator.next();
		
		  localDownloadableContentListener.onContentLoaded(localList, owner.contentType);
		}
	}

	@Override
	protected final void onProgressUpdate(Object[] paramArrayOfProgress)
	{
		// Each published list, the local one first and then the downloaded one, reaches every
		// listener tagged with the owner's contentType.
		List localList = (List)paramArrayOfProgress[0];
		Iterator localIterator = this.owner.listeners.iterator();
		while (localIterator.hasNext())
		{
		  DownloadableContentListener localDownloadableContentListener = (DownloadableContentListener)localIterator.next();
		  localDownloadableContentListener.onContentLoaded(localList, owner.contentType);
		}
	}
}
