package com.norteren.browser.content;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norteren.browser.R;
import com.norteren.browser.resources.PluginResourceLoader;

/**
 * An item of the toolbar, the menu pane or an action bar: id, icon, text and state. The icon's
 * level shows the state: 5/15 off/on, 101/102 enabled/disabled, 15 on item 11 means "stop", and
 * on item 7 the level is five times (tab count + 1). The shared items are kept by id.
 */
public final class MenuIcon {
	// id, drawable, string of the shared items: toolbar (1, 7, 11, 12, 31, 32, 99) and menu pane.
	private static final int[][] RESOURCES = {
			{ 1, R.drawable.jk_menu_home, R.string.menu_home },
			{ 2, R.drawable.jk_menu_bookmark_history, R.string.menu_bookmark },
			{ 3, R.drawable.jk_menu_history, R.string.menu_history },
			{ 4, R.drawable.jk_menu_download, R.string.menu_download },
			{ 5, R.drawable.jk_menu_settings, R.string.menu_setting },
			{ 6, R.drawable.jk_menu_addon, R.string.menu_plugin },
			{ 7, R.drawable.jk_menu_multiwin, R.string.menu_multi_win },
			{ 8, R.drawable.jk_menu_nightmode, R.string.menu_night_mode_on },
			{ 10, R.drawable.jk_menu_fullscreen, R.string.menu_fullscreen },
			{ 11, R.drawable.jk_menu_backstop, R.string.menu_back },
			{ 12, R.drawable.jk_menu_forward, R.string.menu_forward },
			{ 15, R.drawable.jk_menu_gesture, R.string.menu_gesture },
			{ 19, R.drawable.jk_menu_privacy, R.string.menu_privacy_mode_on },
			{ 20, R.drawable.jk_menu_readibility, R.string.menu_readibility_on },
			{ 21, R.drawable.jk_menu_image, R.string.menu_image_off },
			{ 22, R.drawable.jk_menu_textsize, R.string.menu_textsize },
			{ 23, R.drawable.jk_menu_exit, R.string.menu_exit },
			{ 24, R.drawable.jk_menu_update, R.string.menu_update },
			{ 26, R.drawable.jk_menu_feedback, R.string.menu_feedback },
			{ 27, R.drawable.jk_menu_skin, R.string.menu_skin },
			{ 28, R.drawable.jk_menu_extension, R.string.menu_extension },
			{ 29, R.drawable.jk_menu_newbm, R.string.menu_newbm },
			{ 30, R.drawable.jk_menu_user, R.string.menu_user },
			{ 31, R.drawable.jk_toolbar_voice_input, R.string.toolbar_voice_input },
			{ 32, R.drawable.jk_toolbar_gesture_input, R.string.toolbar_gesture_input },
			{ 99, R.drawable.jk_menu_more, R.string.menu_more } };

	private static final SparseArray icons = new SparseArray();

	public final int id;
	public Drawable drawable;
	public String text;
	public int state = 101;
	public boolean updated = true;
	private View view;

	public MenuIcon(int id, Drawable drawable, String text) {
		this.id = id;
		this.drawable = drawable;
		this.text = text;
	}

	/**
	 * The shared item with this id, made empty on first use if initResources did not make it.
	 */
	public static synchronized MenuIcon get(int id) {
		MenuIcon icon = (MenuIcon) icons.get(id);
		if (icon == null) {
			icon = new MenuIcon(id, null, null);
			icons.put(id, icon);
		}
		return icon;
	}

	/**
	 * Loads the icons and texts from the app's own resources; it runs at the app start, before
	 * the skin manager exists.
	 */
	public static void initResources(Context context) {
		Resources res = context.getResources();
		for (int i = 0; i < RESOURCES.length; i++) {
			setResources(RESOURCES[i], res.getDrawable(RESOURCES[i][1]), res.getString(RESOURCES[i][2]));
		}
	}

	/**
	 * Loads the icons and texts again, from the current skin.
	 */
	public static void reloadResources(Context context) {
		PluginResourceLoader loader = PluginResourceLoader.getInstance(context);
		for (int i = 0; i < RESOURCES.length; i++) {
			setResources(RESOURCES[i], loader.getDrawable(RESOURCES[i][1]), loader.getString(RESOURCES[i][2]));
		}
	}

	private static void setResources(int[] entry, Drawable d, String s) {
		MenuIcon icon = get(entry[0]);
		icon.drawable = d.mutate();
		icon.drawable.setLevel(icon.state);
		if (icon.text == null) {
			icon.text = s;
		}
		if (icon.view instanceof ImageView) {
			((ImageView) icon.view).setImageDrawable(icon.drawable);
		}
	}

	public static void setState(int id, int level) {
		get(id).setLevel(level);
	}

	public static void setText(int id, String text) {
		MenuIcon icon = get(id);
		icon.text = text;
		if (icon.view instanceof TextView) {
			((TextView) icon.view).setText(text);
		}
	}

	private void setLevel(int level) {
		state = level;
		if (drawable != null) {
			drawable.setLevel(level);
		}
		if (view instanceof ImageView) {
			((ImageView) view).setImageLevel(level);
		}
	}

	public final int getLevel() {
		return state;
	}

	/**
	 * The view that shows this item now; state and text changes go to it.
	 */
	public final void setView(View v) {
		view = v;
	}
}
