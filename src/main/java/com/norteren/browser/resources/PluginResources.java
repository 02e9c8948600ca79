/*
 * Resources subclass built on the app's assets, metrics and configuration that routes color,
 * dimension, drawable and string lookups through PluginResourceLoader, so those follow the current
 * skin. Every other lookup keeps the base behavior. It is a singleton, and only the loader given
 * on the first getInstance call is kept.
 */
package com.norteren.browser.resources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class PluginResources extends Resources {
	private static PluginResources instance;
	private PluginResourceLoader loader;
	
	private PluginResources(Resources resources,PluginResourceLoader loader){
		super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
		this.loader = loader;
	}
	
	public static PluginResources getInstance(Context context,PluginResourceLoader loader){
		if(instance == null){
			synchronized(PluginResources.class){
				if(instance == null){
					context = context.getApplicationContext();
					Resources resources = context.getResources();
					instance = new PluginResources(resources,loader);
				}
			}
		}
		return instance;
	}
	
	@Override
	public int getColor(int id) {
		return this.loader.getColor(id);
	}
	
	@Override
	public float getDimension(int id) {
		// The loader truncates to int, so a 12.5 dimension comes back as 12.0.
		return this.loader.getDimension(id);
	}
	
	@Override
	public Drawable getDrawable(int id) {
		Drawable result = null;
		result = this.loader.getDrawable(id);
		return result;
	}

	@Override
	public String getString(int id) {
		return this.loader.getString(id);
	}
}
