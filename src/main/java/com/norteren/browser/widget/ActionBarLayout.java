package com.norteren.browser.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norteren.browser.R;
import com.norteren.browser.content.MenuIcon;

import java.util.ArrayList;
import java.util.List;

/**
 * Title bar: an icon, a title, a voice button and a go button. The icon opens the list of
 * menuIcons (the search engines) when there are any, else it reports item 100 (close); the voice
 * and go buttons report items 122 and 121. Every pick goes to the MenuActionListener.
 */
public class ActionBarLayout extends LinearLayout implements View.OnClickListener {
	List menuIcons = new ArrayList();
	String[] menuTitles = new String[0];
	MenuActionListener listener;
	PopupWindow popup;
	TextView titleView;
	ImageView iconView;
	private ImageView voiceView;
	private ImageView goView;

	public ActionBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		iconView = new ImageView(context);
		iconView.setOnClickListener(this);
		addView(iconView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		titleView = new TextView(context);
		addView(titleView, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		voiceView = new ImageView(context);
		voiceView.setImageResource(R.drawable.jk_menu_voice);
		voiceView.setOnClickListener(this);
		voiceView.setVisibility(GONE);
		addView(voiceView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		goView = new ImageView(context);
		goView.setImageResource(R.drawable.jk_actionbar_searchgo);
		goView.setOnClickListener(this);
		goView.setVisibility(GONE);
		addView(goView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void onClick(View v) {
		if (v == iconView && menuIcons.size() > 0) {
			ListView list = new ListView(getContext());
			list.setAdapter(new ActionBarAdapter(this, getContext(), 3));
			list.setOnItemClickListener(new ActionBarItemClickListener(this, 3));
			list.setBackgroundResource(R.drawable.popupwindow_bg);
			popup = new PopupWindow(list, (int) getResources().getDimension(R.dimen.windowslistwidth),
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popup.showAsDropDown(iconView);
		} else if (listener != null) {
			int id = v == goView ? 121 : v == voiceView ? 122 : 100;
			listener.onMenuAction(new MenuIcon(id, null, null), 0);
		}
	}

	/**
	 * The search engines: listed under the icon, and returned by getEngines. The voice and go
	 * buttons show once they are set.
	 */
	public final void setMenuIcons(List icons) {
		menuIcons = icons;
		voiceView.setVisibility(VISIBLE);
		goView.setVisibility(VISIBLE);
	}

	public final List getEngines() {
		return menuIcons;
	}

	/** The go button's icon: the engine the next search goes to. */
	public final void setIcon(Drawable drawable) {
		goView.setImageDrawable(drawable);
	}

	/** The icon at the start of the bar: the current engine. */
	public final void setCurrentIcon(Drawable drawable) {
		iconView.setImageDrawable(drawable);
	}

	public final void setMenuActionListener(MenuActionListener listener) {
		this.listener = listener;
	}

	public final void setTitleText(String title) {
		titleView.setText(title);
	}

	public final TextView getTitleView() {
		return titleView;
	}
}
