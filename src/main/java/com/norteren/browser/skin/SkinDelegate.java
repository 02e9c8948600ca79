/*
 * Applies the current skin to one activity and its view tree. register attaches a
 * SkinChangeReceiver to the activity, which sets needsRefresh on each skin-change broadcast.
 * refresh walks the activity, any nested tab activities and every view under rootView, calling
 * applySkin on each Skinnable, then reloads menu icons. unregister must follow register, since
 * unregistering a receiver that is not registered throws IllegalArgumentException.
 */
package com.norteren.browser.skin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.norteren.browser.BaseTabActivity;
import com.norteren.browser.content.MenuIcon;
import com.norteren.browser.resources.PluginResourceLoader;
import com.norteren.browser.resources.PluginResources;

public final class SkinDelegate {
    final Activity activity;

    private View rootView;
    
    private BroadcastReceiver skinReceiver;

    /**
     * Starts true so the first refreshIfNeeded call skins the activity even before any broadcast.
     */
    boolean needsRefresh = true;

    public SkinDelegate(Activity activity) {
        this.skinReceiver = new SkinChangeReceiver(this);
        this.activity = activity;
    }

    private final void applySkinToActivity(Activity currActivity) {
        if (currActivity != null){
                if(currActivity instanceof Skinnable){
                    ((Skinnable) currActivity).applySkin();
                }
                // A tab activity also skins its current child activity, recursively, before
                // refreshing its own skin.
                if ((currActivity instanceof BaseTabActivity)) {
                    BaseTabActivity BaseTabActivity = (BaseTabActivity) currActivity;
                    applySkinToActivity(BaseTabActivity.getCurrentActivity());
                    BaseTabActivity.refreshSkin();
                }
        }
    }

    private final void applySkinToView(View currView) {
        if (currView != null) {
            if (currView instanceof Skinnable) {
                Skinnable skinnableView = (Skinnable) currView;
                skinnableView.applySkin();
            }

            if ((currView instanceof ViewGroup)) {
                ViewGroup parentView = (ViewGroup) currView;
                int childViewCount = parentView.getChildCount();
                // Depth-first walk: each Skinnable view is skinned before its children, so nested
                // Skinnable views all get applySkin.
                for (int childViewIndex = 0; childViewIndex < childViewCount; childViewIndex++) {
                    // 递归
                    applySkinToView(parentView.getChildAt(childViewIndex));
                }
            }
        }
    }

    final void refresh() {
        applySkinToActivity(activity);
        // With no root view set, this step does nothing.
        applySkinToView(rootView);
        MenuIcon.reloadResources(activity);
        // Cleared last, so the flag stays set if any step above throws.
        needsRefresh = false;
    }

    public final void register(){
        if (activity != null) {
            IntentFilter filter = new IntentFilter("com.norteren.browser.skin.change");
            activity.registerReceiver(this.skinReceiver, filter);
        }
    }

    public final void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public final void refreshIfNeeded() {
        if (needsRefresh){
            refresh();
        }
    }

    public final void unregister(){
        if (activity != null){
            activity.unregisterReceiver(skinReceiver);
        }
    }

    public final Resources getSkinResources(){
        return PluginResources.getInstance(activity, PluginResourceLoader.getInstance(activity));
    }
}
