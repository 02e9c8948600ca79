/*
 * Picks the theme image whose time window contains the current moment and loads it from the
 * themeIMGFile folder in the app's files directory. Each file in that folder is named by its image
 * id.
 */
package com.norteren.browser.api;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.norteren.browser.core.ImageEntry;
import com.norteren.browser.database.ThemeImageDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public final class ThemeDrawableLoader {
	private Context context;
	private ThemeImageDao themeDao;
	private ArrayList themes;
	private final int defaultThemeId = -1;

	public ThemeDrawableLoader(Context context) {
		this.context = context;
		themeDao = new ThemeImageDao();
	}

	public final Drawable getCurrentThemeDrawable() {
		long now = new Date().getTime();
		int themeId = defaultThemeId;
		themes = themeDao.getAllImages();
		if (themes != null && !themes.isEmpty()) {
			Iterator itr = themes.iterator();
			while (itr.hasNext()) {
				ImageEntry imageEntry = (ImageEntry) itr.next();
				long startTime = imageEntry.getStartTime();
				long endTime = imageEntry.getEndTime();
				// Both ends are inclusive, and the first match in DAO order wins; an entry with
				// start 100 and end 200 still matches when now is 200. An entry whose id is -1
				// cannot be told apart from no match.
				if (startTime <= now && now <= endTime) {
					themeId = imageEntry.getId();
					break;
				}
			}
		}
		if (themeId != defaultThemeId) {
			String path = context.getFilesDir().getPath() + "//";
			File[] themeFiles = new File(path + "themeIMGFile").listFiles();
			File targetFile = null;
			for (File f : themeFiles != null ? themeFiles : new File[0]) {
				String name = f.getName();
				if (f != null && name.equals("" + themeId)) {
					targetFile = f;
					break;
				}
			}

			// If the chosen id has no file, the result is null and later entries are not tried.
			if (targetFile != null) {
				return Drawable.createFromPath(targetFile.getAbsolutePath());
			}
		}

		return null;
	}
}
