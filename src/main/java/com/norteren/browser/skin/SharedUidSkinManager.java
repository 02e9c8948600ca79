/*
 * Keeps the list of installed skin packages and the user's chosen skin. A background scan at init,
 * plus install and remove callbacks from SkinPackageListener, pass packages through
 * registerIfSkinPackage, which accepts only those sharing the browser's user id and declaring the
 * skin permission. The chosen skin is stored by package name in the skin preferences, and applying
 * one reloads PluginResourceLoader.
 */
package com.norteren.browser.skin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.util.Log;

import com.norteren.browser.resources.PluginResourceLoader;
import com.norteren.mobile.controller.BaseController;
import com.norteren.mobile.controller.ControllerManager;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class SharedUidSkinManager extends BaseController {
    public static String defaultSkin = "DEFAULT";
    /**
     * Vector methods are synchronized; the background scan and the package callbacks both modify
     * this list.
     */
    private final List skinPackages = new Vector();
    private SkinPackageListener packageListener = new SkinPackageListener(this);
    private SkinPackage currentSkinPackage;

    private void registerIfSkinPackage(Context paramContext, PackageInfo pkgInfo) {
        if (pkgInfo.sharedUserId == null
                || !pkgInfo.sharedUserId.equals("com.norteren.browser") || pkgInfo.permissions == null)
            return;

        // Binary search needs the array sorted with the same comparator, so the permissions are
        // sorted in place first.
        Arrays.sort(pkgInfo.permissions, new PermissionNameComparator());
        // This PermissionInfo carries only the name to search for; a negative search result means
        // the skin permission is not declared.
        PermissionInfo skinPermission = new PermissionInfo();
        skinPermission.name = "com.norteren.browser.permission.SKIN";
        int result = Arrays.binarySearch(pkgInfo.permissions, skinPermission,
                new PermissionNameComparator());
        if (result < 0)
            return;
        
        try {
            SkinPackage skinPackage = new SkinPackage(paramContext, pkgInfo);
            // contains relies on SkinPackage.equals, so a package already listed is not added
            // twice.
            if (!this.skinPackages.contains(skinPackage))
                this.skinPackages.add(skinPackage);
        } catch (Exception e) {
            Log.d("ShareUid", e.toString());
        }
    }

    /**
     * Stores the package name as the current skin, then reloads plugin resources so later lookups
     * use it.
     */
    public static void applySkin(String pkgName) {
        ControllerManager.getSettingManager().getSkinPreferences().setCurrentSkin(pkgName);

        PluginResourceLoader.reload();
    }

    private SkinPackage findPackage(String pkgName) {
        Iterator iterator = this.skinPackages.iterator();
        while (iterator.hasNext()) {
            SkinPackage skinPackage = (SkinPackage) iterator.next();
            if (skinPackage.getPackageName().equals(pkgName))
                return skinPackage;
        }
        return null;
    }

    public static String getCurrentSkin() {
        return ControllerManager.getSettingManager().getSkinPreferences().getCurrentSkin();
    }

    public static void notifyPackageChanged() {
    }

    public static void applyDefaultSkin() {
        applySkin(defaultSkin);
    }

    public final List getSkinPackages() {
        return skinPackages;
    }

    public final void addSkinPackage(Context paramContext, String pkgName) {
        try {
            // A package already in the list by name is skipped; exceptions, such as
            // NameNotFoundException for an unknown name, are ignored and leave the list unchanged.
            if (findPackage(pkgName) == null)
                registerIfSkinPackage(paramContext, paramContext.getPackageManager()
                        .getPackageInfo(pkgName,
                                PackageManager.GET_PERMISSIONS));
        } catch (Exception localException) {
        }
    }

    public final void removeSkinPackage(String pkgName) {
        SkinPackage skinPackage = findPackage(pkgName);
        if (skinPackage != null) {
            this.skinPackages.remove(skinPackage);
            // A removed current skin falls back to the default one.
            if (skinPackage.getPackageName().equals(getCurrentSkin()))
                applyDefaultSkin();
        }
    }

    public final SkinPackageListener getPackageListener() {
        return packageListener;
    }

    public final SkinPackage getCurrentSkinPackage() {
        return currentSkinPackage;
    }

    @Override
    protected void onInit(Context context) {
        super.onInit(context);
    }

    @Override
    public void onInitInBackground() {
        super.onInitInBackground();
        Context context = getAppContext();
        // The scan starts from an empty list, so each run rebuilds it from the packages installed
        // now.
        skinPackages.clear();
        List pkgInfoList = context.getPackageManager().getInstalledPackages(
                PackageManager.GET_PERMISSIONS);
        Iterator pkgInfoIt = pkgInfoList.iterator();
        do {
            if (!pkgInfoIt.hasNext())
                return;
            PackageInfo localPackageInfo = (PackageInfo) pkgInfoIt.next();
            registerIfSkinPackage(context, localPackageInfo);
        } while (true);
    }
}
