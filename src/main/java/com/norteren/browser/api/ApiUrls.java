package com.norteren.browser.api;

public final class ApiUrls {

	public static int STATUS_OK=200;
	public static int STATUS_MOVED=300;
	public static int STATUS_REDIRECT=301;
	
	public static String getLoginUrl() {
		return "http://www.service.example/br/login/userLogin";
	}

	public static String getRegisterUrl() {
		return "http://www.service.example/br/login/reg";
	}

	public static String getOauthUrl() {
		return "http://www.service.example/br/login/oauth";
	}

	public static String getUserInfoUrl() {
		return "http://www.service.example/br/login/getUserInfo";
	}

	public static String getBackupUrl() {
		return "http://www.service.example/br/sync/backup";
	}

	public static String getDownloadUrl() {
		return "http://www.service.example/br/sync/download";
	}

	public static String getFavoNumUrl() {
		return "http://www.service.example/br/sync/getFavoNum";
	}
	
	public static String getFindPasswordUrl(){
		return "https://passport.service.example/ajax/findPwd";
	}
	
	/**
	 * 修改密码
	 */
	public static String getChangePasswordUrl(){
		return "http://www.service.example/br/login/changePwd";
	}

	public static String getCategoryUrl(ItemCategory category) {
		String categoryUrl = null;

		if (category == ItemCategory.EXTENSION) {
			categoryUrl = "http://www.service.example/br/extension/get_Item_by_category_json.do?categoryId=22";
		} else if (category == ItemCategory.SKIN) {
			categoryUrl = "http://www.service.example/br/extension/get_Item_by_category_json.do?categoryId=16";
		}

		return categoryUrl;
	}
}
