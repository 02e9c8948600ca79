/*
 * A lazily created singleton store of downloadable skins. init sets the catalog file, its temp
 * file and the SKIN category for the base manager. isCached decides whether a store item's package
 * file is already downloaded in the content folder.
 */
package com.norteren.browser.content;

import com.norteren.browser.api.ApiResult;
import com.norteren.browser.api.ItemCategory;
import com.norteren.browser.bookmark.DownloadableContent;

import java.io.File;

/**
 * Skin catalog, stored in DownloadableSkins.json. Store packages are downloaded into SKIN_DIR.
 */
public final class DownloadableSkinStore extends DownloadableContentManager
{
	/** The folder the store's package files are downloaded into. */
	public static String SKIN_DIR = contentDir.getPath();

	private static DownloadableSkinStore instance;

	protected DownloadableSkinStore()
	{
	}

	/**
	 * Synchronized, so callers on different threads get the same instance.
	 */
	public static synchronized DownloadableContentManager getInstance()
	{
		if (instance == null) {
			instance = new DownloadableSkinStore();
		}
		return instance;
	}

	@Override
	protected final void init()
	{
		fileName = "DownloadableSkins.json";
		tempFileName = "DownloadableSkins.json.temp";
		contentType = ItemCategory.SKIN;
	}

	@Override
	protected final boolean isCached(Object object)
	{
		ApiResult item = (ApiResult) object;
		// The file name comes from the item's package name, version code and size, so a new
		// version or size points to a different file.
		String fileName = DownloadableContent.buildFileName(1, item.getPackageName(), item.getVersionCode(), item.getSize());
		File file = new File(contentDir, fileName);
		// Only a file whose length equals the stated size counts: a 40000-byte file for an item of
		// size 50000 returns false.
		return file.exists() && (int) file.length() == item.getSize();
	}
}
