/*
 * Tracks which installed packages are browser extensions and whether each one is enabled, and
 * moves them between those states. onInit must run first: it creates the three lists and reads the
 * extension preferences and SDK version. loadPackages then rebuilds the lists from the
 * PackageManager. It keeps packages that share the browser's user ID and declare the extension
 * permission, and files each one under enabled or disabled according to the stored preference.
 * Enable, disable and package events update the lists and resort them. Enable and disable also
 * persist the choice and notify ApiEventDispatcher.
 */
package com.norteren.browser.extensions;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import com.norteren.browser.Logger;
import com.norteren.browser.R;
import com.norteren.browser.api.ApiEventDispatcher;
import com.norteren.mobile.controller.BaseController;
import com.norteren.mobile.controller.ControllerManager;
import com.norteren.mobile.preferences.ExtensionPreferences;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * JKExtensionManager
 * 
 * 主框架，管理扩展程序的状态，加载，启动，关闭等操作
 */
public class JKExtensionManager extends BaseController {

	public static final String ACTION_EXTENSION_CONFIG_CHANGED = "com.norteren.browser.extension_config_changed";

	/**
	 * Permission required by extension against the framework it is running in.
	 */
	public static final String EXTENSION_PERMISSION = "com.norteren.browser.permission.Extension";

	/**
	 * The shared user ID required by extension.
	 */
	public static final String SHARED_USER_ID = "com.norteren.browser";

	/**
	 * Static, so isPackageEnabled works without an instance. It stays null until onInit sets it,
	 * and until then every package reads as disabled.
	 */
	private static ExtensionPreferences extensionPrefences;

	/**
	 * The addon version read from the application resources.
	 */
	private static int sAddonVersion;

	/**
	 * @param context
	 *            Context
	 * @param pkg
	 *            PackageInfo
	 */
	private void addPackage(Context context, PackageInfo pkg) {
		// A package qualifies only if it shares the browser's user ID and declares permissions,
		// one of which must be EXTENSION_PERMISSION.
		if (pkg.sharedUserId != null && pkg.sharedUserId.equals(SHARED_USER_ID)
				&& pkg.permissions != null) {
			// Sorting first is required by the binary search below, and it reorders
			// pkg.permissions in place.
			Arrays.sort(pkg.permissions, new JKExtensionManager$SingleCompareNew());
				PermissionInfo ep = new PermissionInfo();
				ep.name = EXTENSION_PERMISSION;
				int index = Arrays.binarySearch(pkg.permissions, ep,
						new JKExtensionManager$SingleCompareNew());
				if (index >= 0) {
					try {
						ExtensionPackage extensionPkg = new ExtensionPackage(context,
								pkg);

						// A package already in the list, judged by equals, is skipped, so a
						// repeated install event does not add it twice.
						if (mInstalledPackages.contains(extensionPkg))
							return;

						mInstalledPackages.add(extensionPkg);
						if (isPackageEnabled(context, pkg.packageName)) {
							 Logger.logDebug("enabledExtensions:"+pkg.packageName);
							mEnabledExtensions.add(extensionPkg);
						} else {
							 Logger.logDebug("DisabledExtensions:"+pkg.packageName);
							mDisabledExtensions.add(extensionPkg);
						}
					} catch (Exception e) {
						 // A failure while building the ExtensionPackage only logs and skips that
						 // package. When called from loadPackages, the loop goes on to the next
						 // package.
						 Logger.logDebug("ShareUid:" + e.toString());
						return;
					}
				}
		}
	}
	
	/**
	 * The context argument is not consulted; the answer comes only from the stored preferences.
	 */
	public static boolean isPackageEnabled(Context context, String packageName) {
		if (extensionPrefences != null) {
			return extensionPrefences.isExtensionEnabled(packageName);
		} else
			return false;
	}

	/**
	 * These lists stay null until onInit, so every method that touches them needs onInit to have
	 * run.
	 */
	private List mDisabledExtensions = null;
	private List mEnabledExtensions = null;

	private List mInstalledPackages = null;

	private JKExtensionManager$MyListener mListener = new JKExtensionManager$MyListener(this);

	private ClassLoader mSystemClassLoader;

	/**
	 * Moves an extension to the disabled list, persists the choice and runs its disable hook. It
	 * then resorts both lists before announcing the change. onPackageRemoved's binary search over
	 * mDisabledExtensions relies on that sort.
	 */
	public void disableExtension(ExtensionPackage ext) {
		mEnabledExtensions.remove(ext);
		mDisabledExtensions.add(ext);
		extensionPrefences.disableExtension(ext.mPackageName);
		ext.performDisable();
		Collections.sort(mEnabledExtensions);
		Collections.sort(mDisabledExtensions);
		ApiEventDispatcher.getInstance().dispatchExtensionDisabled(ext);
	}

	/**
	 * Mirror image of disableExtension, ending with an enabled event sent through
	 * ApiEventDispatcher.
	 */
	public void enableExtension(ExtensionPackage ext) {
		mEnabledExtensions.add(ext);
		mDisabledExtensions.remove(ext);
		extensionPrefences.enableExtension(ext.mPackageName);
		ext.performEnable();
		Collections.sort(mEnabledExtensions);
		Collections.sort(mDisabledExtensions);
		ApiEventDispatcher.getInstance().dispatchExtensionEnabled(ext);
	}

	/**
	 * Linear scan of the disabled list. It returns null when no disabled extension has that
	 * package name.
	 */
	public ExtensionPackage getDisableExtension1(String packageName) {
		for (Iterator it = mDisabledExtensions.iterator(); it.hasNext();) {
			ExtensionPackage ext = (ExtensionPackage) it.next();
			if (ext.mPackageName.equals(packageName))
				return ext;
		}
		return null;
	}

	/**
	 * Returns the live list, so callers see later changes, and their edits alter this manager's
	 * state.
	 */
	public List getEnabledExtensions() {
		return mEnabledExtensions;
	}

	/**
	 * Get all enabled extensions.
	 * 
	 * @return List
	 */
	public List getEnabledPackages() {
		// Returns the same live list as getEnabledExtensions.
		return mEnabledExtensions;
	}

	/**
	 * Linear scan over all installed extensions by package name. It returns null when none
	 * matches.
	 */
	public ExtensionPackage getExtension(String packageName) {
		for (Iterator it = mInstalledPackages.iterator(); it.hasNext();) {
			ExtensionPackage pkg = (ExtensionPackage) it.next();
			if (pkg.mPackageName.equals(packageName))
				return pkg;
		}
		return null;
	}

	public JKExtensionManager$MyListener getListener() {
		return mListener;
	}

	/**
	 * Get all the extensions install in system
	 * 
	 * @return List
	 */
	public List getSinstalledpackages() {
		return mInstalledPackages;
	}

	public ClassLoader getSystemClassLoader() {
		return mSystemClassLoader;
	}

	/**
	 * Find all supported extensions
	 * 
	 * @param context
	 *            Context
	 */
	public void loadPackages(Context context) {
		// The lists are cleared first so that a reload rebuilds them from scratch instead of
		// appending duplicates.
		mInstalledPackages.clear();
		mEnabledExtensions.clear();
		mDisabledExtensions.clear();
		PackageManager packageManager = context.getPackageManager();
		// GET_PERMISSIONS makes PackageInfo.permissions available, which addPackage needs in order
		// to find EXTENSION_PERMISSION.
		List packages = packageManager.getInstalledPackages(
				PackageManager.GET_PERMISSIONS);

		for (Iterator it = packages.iterator(); it.hasNext();) {
			PackageInfo packageInfo = (PackageInfo) it.next();
			addPackage(context, packageInfo);
		}
		// Sorting keeps each list in the natural order that Collections.binarySearch in
		// onPackageRemoved relies on.
		Collections.sort(mInstalledPackages);
		Collections.sort(mEnabledExtensions);
		Collections.sort(mDisabledExtensions);
	}

	public void onExtensionConfigChanged(Context context, String packageName) {
		ExtensionPackage extensionPackage = getExtension(packageName);
		// Package names with no known extension are ignored.
		if (extensionPackage != null)
			extensionPackage.refreshConfig(context);
	}


	@Override
	protected void onInit(Context context) {
		// Vector synchronizes each single list operation.
		mEnabledExtensions = new Vector();
		mDisabledExtensions = new Vector();
		mInstalledPackages = new Vector();
		// The preferences must be set here before isPackageEnabled can report any package as
		// enabled. The extension_sdk string resource read next must hold a plain integer, or
		// Integer.parseInt throws NumberFormatException and onInit fails.
		extensionPrefences = ControllerManager.getSettingManager().getExtensionPreferences();
		// addon version string resource
		sAddonVersion = Integer.parseInt(context
				.getString(R.string.extension_sdk));
		mSystemClassLoader = context.getClassLoader();
	}

	@Override
	public void onInitInBackground() {
		super.onInitInBackground();
		// The scan over every installed package happens here rather than in onInit.
		loadPackages(getAppContext());
	}

	public void onPackageChanged(Context context, String packageName) {
		// Only an extension whose preference says enabled is handled. It is stopped and moved to
		// the disabled list in memory, but the preference stays enabled, so the next loadPackages
		// files it as enabled again.
		if (isPackageEnabled(context, packageName)) {
			ExtensionPackage ext = getExtension(packageName);
			if (ext != null) {
				ext.onDisable();
				mEnabledExtensions.remove(ext);
				mDisabledExtensions.add(ext);
				Collections.sort(mEnabledExtensions);
				Collections.sort(mDisabledExtensions);
			}
		}
	}

	public void onPackageInstalled(Context context, String packageName) {
		try {
			// The getExtension check keeps a known package from being added again. Any exception,
			// such as PackageManager.NameNotFoundException for a package that is already gone, is
			// printed and ignored.
			if (getExtension(packageName) == null) {
				addPackage(context, context.getPackageManager().getPackageInfo(
						packageName, PackageManager.GET_PERMISSIONS));
				Collections.sort(mInstalledPackages);
				Collections.sort(mEnabledExtensions);
				Collections.sort(mDisabledExtensions);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onPackageRemoved(Context context, String packageName) {
		ExtensionPackage ext = getExtension(packageName);
		if (ext != null) {
			mEnabledExtensions.remove(ext);
			// A negative search result means the extension was not in the disabled list, so its
			// disable hook runs. For example, removing an enabled package calls onDisable, while a
			// disabled one is simply dropped from the disabled list.
			if (Collections.binarySearch(mDisabledExtensions, ext) < 0)
				ext.onDisable();
			else
				mDisabledExtensions.remove(ext);
			// Dropping it from the installed list means getExtension no longer finds it.
			mInstalledPackages.remove(ext);
		}
	}

}
