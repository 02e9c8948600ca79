/*
 * Lazily created singleton that reads resources from the current skin package and falls back to
 * the app's own. init turns the package named by the skin manager into a package context. remapId
 * maps an app resource id to the skin's id by name and caches the result, including 0 for a miss.
 * Each getter uses the mapped id when it is nonzero and the app id otherwise. reload clears the
 * cache and reruns init so a changed skin takes effect.
 */
package com.norteren.browser.resources;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.norteren.browser.skin.SharedUidSkinManager;
import com.norteren.mobile.controller.ControllerManager;

import java.util.HashMap;

public class PluginResourceLoader {

	private static PluginResourceLoader instance = null;

	private Context context;
	private Resources resources;
	private String packageName;
	private Context pluginContext;
	private Resources pluginResources;
	private String pluginPackage;
	private HashMap idCache = new HashMap();

	private PluginResourceLoader(Context context) {
		init(context);
	}

	public static PluginResourceLoader getInstance(Context context) {
		// Only the context of the first call is used; later callers get the existing instance
		// whatever context they pass.
		if (instance == null) {
			synchronized (PluginResourceLoader.class) {
				if (instance == null) {
					// The application context is stored so the singleton does not keep an Activity
					// alive.
					instance = new PluginResourceLoader(context.getApplicationContext());
				}
			}
		}
		return instance;
	}
	
	/**
	 * Does nothing before the first getInstance.
	 */
	public static void reload(){
		if (instance != null) {
			synchronized (PluginResourceLoader.class) {
				instance.idCache.clear();
				instance.init(instance.context);
			}
		}
	}

	private void init(Context context) {
		SharedUidSkinManager manager = ControllerManager.getSkinManager();
		this.pluginPackage = manager.getCurrentSkin();
		if (this.pluginPackage != null) {
			try {
				// If the skin package is not installed, lookups fall back to the app's own
				// context, and the null package makes remapId return ids unchanged.
				this.pluginContext = context.createPackageContext(this.pluginPackage,
						Context.CONTEXT_IGNORE_SECURITY);
			} catch (PackageManager.NameNotFoundException e) {
				this.pluginContext = context;
				this.pluginPackage = null;
			}
		} else {
			this.pluginContext = context;
		}
		this.pluginResources = this.pluginContext.getResources();

		this.context = context;
		this.resources = this.context.getResources();
		this.packageName = this.context.getPackageName();
	}

	/**
	 * 将本程序的资源ID映射为皮肤包中同名资源的ID，皮肤包中没有该资源时为0
	 */
	private int remapId(final int id) {
		int result = id;
		// With no skin, the id is returned as is, so the getters read pluginResources, which is
		// then the app's own Resources.
		if (this.pluginPackage != null) {
			if (this.idCache.containsKey(id)) {
				result = (Integer) this.idCache.get(id);
			} else {
				String resourceName = this.resources.getResourceName(id);
				// getResourceName returns a full "package:type/entry" name. Swapping in the skin
				// package turns "app.pkg:drawable/bg" into "skin.pkg:drawable/bg", which
				// getIdentifier then resolves, or returns 0 if it is absent.
				resourceName = resourceName.replaceAll(context.getPackageName(), this.pluginPackage);
				result = this.pluginResources.getIdentifier(resourceName, null, this.pluginPackage);
				// Misses are cached as 0 too, so each id is looked up by name only once per init.
				this.idCache.put(id, result);
			}
		}
		return result;
	}

	public final Drawable getDrawable(int id) {
		int mappedId = this.remapId(id);
		Drawable result = null;
		try {
			if (mappedId == 0) {
				result = this.resources.getDrawable(id);
			} else {
				result = this.pluginResources.getDrawable(mappedId);
			}
		} catch (OutOfMemoryError ex) {
			// 内存不足时返回null
		}
		return result;
	}

	public final int getDimension(int id) {
		float result = 0;
		int mappedId = this.remapId(id);
		if (mappedId == 0) {
			result = this.resources.getDimension(id);
		} else {
			result = this.pluginResources.getDimension(mappedId);
		}
		return (int) result;
	}

	public final int getColor(int id) {
		int mappedId = this.remapId(id);
		int result = 0;
		if (mappedId == 0) {
			result = this.resources.getColor(id);
		} else {
			result = this.pluginResources.getColor(mappedId);
		}
		return result;
	}

	public final String getString(int id) {
		int mappedId = this.remapId(id);
		String result = "";
		if (mappedId == 0) {
			result = this.resources.getString(id);
		} else {
			result = this.pluginResources.getString(mappedId);
		}
		return result;
	}
}
