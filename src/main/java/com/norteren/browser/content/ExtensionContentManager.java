/*
 * Singleton manager for browser extensions. It points the shared loading code at the extension
 * list files and the EXTENSION category, and looks for downloaded extension packages in
 * contentDir.
 */
package com.norteren.browser.content;

import com.norteren.browser.api.ApiResult;
import com.norteren.browser.api.ItemCategory;
import com.norteren.browser.bookmark.DownloadableContent;

import java.io.File;

public final  class ExtensionContentManager extends DownloadableContentManager
{
	/**
	 * Built when the class loads. The base constructor calls init and registers the instance with
	 * ApiEventDispatcher.
	 */
	private static ExtensionContentManager instance = new ExtensionContentManager();

	protected ExtensionContentManager()
	{
	}

	public static DownloadableContentManager getInstance()
	{
		return instance;
	}	

	@Override
	protected final void init() 
	{
		fileName = "DownloadableExtensions.json";
		tempFileName = "DownloadableExtensions.json.temp";
		contentType = ItemCategory.EXTENSION;		
	}
	
	@Override
	protected final boolean isCached(Object object) 
	{
		ApiResult item = (ApiResult)object;
		String fileName = DownloadableContent.buildFileName(2, item.getPackageName(), item.getVersionCode(), item.getSize());
		File file = new File(contentDir, fileName);
		// The file name comes from buildFileName with first argument 2 plus package, version and
		// size. The file counts as cached only if its length equals the expected size, so a
		// partial download counts as missing.
		return file.exists() && (int)file.length() == item.getSize();
	}
}
