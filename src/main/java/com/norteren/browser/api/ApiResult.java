package com.norteren.browser.api;

/**
 * A store package as named by its downloaded file: package name, version code and size.
 */
public final class ApiResult {
	private String packageName;
	private int versionCode;
	private int size;

	public ApiResult(String packageName, int versionCode, int size) {
		this.packageName = packageName;
		this.versionCode = versionCode;
		this.size = size;
	}

	public final String getPackageName() {
		return packageName;
	}

	public final int getVersionCode() {
		return versionCode;
	}

	public final int getSize() {
		return size;
	}
}
