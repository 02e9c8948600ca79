/*
 * Builds the service endpoint urls. Each getter passes a fixed url through server(), which reads
 * the browser.server property on every call, so the property can redirect requests at run time.
 */
package com.norteren.browser.api;

public final class ApiUrls {

	public static int STATUS_OK=200;
	public static int STATUS_MOVED=300;
	public static int STATUS_REDIRECT=301;

	/**
	 * The app's server. The setting browser.server (a system property such as
	 * http://127.0.0.1:8086) puts another address in place of the scheme and host of a url.
	 */
	public static String server(String url) {
		String address = System.getProperty("browser.server");
		return address == null || address.length() == 0 ? url : url.replaceFirst("^https?://[^/]+", address);
	}
	
	public static String getLoginUrl() {
		return server("http://www.service.example/br/login/userLogin");
	}

	public static String getRegisterUrl() {
		return server("http://www.service.example/br/login/reg");
	}

	public static String getOauthUrl() {
		return server("http://www.service.example/br/login/oauth");
	}

	public static String getUserInfoUrl() {
		return server("http://www.service.example/br/login/getUserInfo");
	}

	public static String getBackupUrl() {
		return server("http://www.service.example/br/sync/backup");
	}

	public static String getDownloadUrl() {
		return server("http://www.service.example/br/sync/download");
	}

	public static String getFavoNumUrl() {
		return server("http://www.service.example/br/sync/getFavoNum");
	}
	
	public static String getFindPasswordUrl(){
		return server("https://passport.service.example/ajax/findPwd");
	}
	
	/**
	 * 修改密码
	 */
	public static String getChangePasswordUrl(){
		return server("http://www.service.example/br/login/changePwd");
	}

	public static String getCategoryUrl(ItemCategory category) {
		// Only EXTENSION and SKIN have a url; every other category returns null.
		String categoryUrl = null;

		if (category == ItemCategory.EXTENSION) {
			categoryUrl = server("http://www.service.example/br/extension/get_Item_by_category_json.do?categoryId=22");
		} else if (category == ItemCategory.SKIN) {
			categoryUrl = server("http://www.service.example/br/extension/get_Item_by_category_json.do?categoryId=16");
		}

		return categoryUrl;
	}
}
