package com.norteren.browser.page;

/**
 * 页面描述接口<br>
 * 任何实现了该接口的类都认为是页面
 * 
 * 
 */
public interface PageDescriptor {

	/**
	 * 获取页面标题
	 * 
	 * @return 页面标题
	 */
	public abstract String getTitle();

	/**
	 * 获取页面url，nullable
	 * 
	 * @return url
	 */
	public abstract String getUrl();

}
