/*
 * Describes a downloadable package and converts between its forms. fromJson builds an instance
 * from a server record, buildFileName composes a local file name from a type code, name, id and
 * version, and parseFileName splits such a name back into an ApiResult. Fields are private and
 * readable only through getters, and type keeps its default of 4 unless setType is called.
 */
package com.norteren.browser.bookmark;

import android.util.Log;

import com.norteren.browser.api.ApiResult;

import org.json.JSONObject;

public final class DownloadableContent {
	private static String TAG = "DownloadableContent";

	private String contentId = "";
	private String name = "";
	private String iconUrl = "";
	private String largeIconUrl = "";
	private String downloadUrl = "";
	private int sizeInBytes = 0;
	private String versionName = "";
	private String mainPageUrl = "";
	private String description = "";

	private int version = 0;
	private String packageName = "";
	private int type = 4;

	/**
	 * Splits on underscores and needs more than three fields; field 1, field 2 as id, and field 3
	 * with everything after its first dot removed as version go to ApiResult. For "app_x_5_3.apk"
	 * the fields are app, x, 5 and 3.apk, giving x, 5 and 3. Null input, too few fields or a
	 * non-numeric id or version return null, and a name containing an underscore shifts the
	 * fields.
	 */
	public static ApiResult parseFileName(String filename) {
		ApiResult result = null;
		String[] values = null;
		if (filename == null) {
			return result;
		}
		values = filename.split("_");
		if (values.length > 3) {
			String type = values[1];
			int id = 0;
			int version = 0;

			String[] val1 = values[3].split("\\.");

			String v1 = values[3];

			if (val1.length > 1) {
				v1 = val1[0];
			}

			try {
				id = Integer.parseInt(values[2]);
				version = Integer.parseInt(v1);
				result = new ApiResult(type, id, version);
			} catch (Exception e) {
			}
		}

		return result;
	}

	/**
	 * Every key is required except Description and LargeIconUrl; any other missing or mistyped key
	 * logs once and returns null rather than a partly filled object.
	 */
	public static DownloadableContent fromJson(JSONObject json) {
		DownloadableContent content = null;
		try {
			content = new DownloadableContent();
			content.contentId = json.getString("Id");
			content.name = json.getString("Name");
			content.versionName = json.getString("VersionName");
			content.downloadUrl = json.getString("Url");
			content.version = json.getInt("Version");
			content.sizeInBytes = json.getInt("SizeInBytes");
			content.iconUrl = json.getString("IconUrl");

			// Description is optional: a failure here keeps the empty default instead of failing
			// the whole parse.
			try {
				content.description = json.getString("Description");
			} catch (Exception e) {
			}

			if (json.has("LargeIconUrl")) {
				content.largeIconUrl = json.getString("LargeIconUrl");
			}

			content.mainPageUrl = json.getString("MainPageUrl");
			content.packageName = json.getString("PackageName");
		} catch (Exception e) {
			Log.e(TAG, "ParseJsonFailed");
			content = null;
		}

		return content;
	}
	
	/**
	 * Types 0, 1 and 2 give the prefixes app, skin and ext; any other type adds no prefix, so the
	 * result starts with an underscore. Example: (1, "x", 5, 3) gives "skin_x_5_3.apk".
	 */
	public static String buildFileName(int type, String name, int id, int version) {
		String fileName = "";
		if (type == 0) {
			fileName += "app";
		} else if (type == 1) {
			fileName += "skin";
		} else if (type == 2) {
			fileName += "ext";
		}

		fileName += "_" + name;

		fileName += "_" + id;

		fileName += "_" + version;

		fileName += ".apk";

		return fileName;
	}

	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final String getName() {
		return name;
	}

	public final String getIconUrl() {
		return iconUrl;
	}

	public final String getDownloadUrl() {
		return downloadUrl;
	}

	public final int getSizeInBytes() {
		return sizeInBytes;
	}

	public final String getVersionName() {
		return versionName;
	}

	public final int getVersion() {
		return version;
	}

	public final String getPackageName() {
		return this.packageName;
	}
	
	public final String getDescription() {
		return description;
	}
}
