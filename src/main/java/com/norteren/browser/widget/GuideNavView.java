/*
 * Scroll view listing a list of NavGroup categories, each as an inflated header layout that holds
 * a name, an expand indicator and a GuideCategoryView showing the group's links. setCategories
 * rebuilds every header inside a single vertical container. Headers are shown or hidden through
 * their child views at positions 1 and 2: collapseChildren hides them, and expandView shows them
 * and posts a scroll to the header's previous top. The click listeners receive this view, and the
 * headers carry tags and ids for them to read.
 */
package com.norteren.browser.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norteren.browser.R;
import com.norteren.browser.bookmark.NavGroup;
import com.norteren.browser.content.GuideNavManager;

import java.util.List;

public class GuideNavView extends ScrollView {
	
	private List categories = null;
	private LinearLayout container = null;
	private GuideTagMarker navState = null;
	private android.view.View.OnClickListener itemClickListener;
	private android.view.View.OnLongClickListener itemLongClickListener;
	private View.OnClickListener headerClickListener;
	/**
	 * Bounds are fixed once in initViews and shared by every header's indicator.
	 */
	Drawable expandIcon, collapseIcon;
	boolean expanded = false;
	/**
	 * Stored only; none of the code shown here calls it.
	 */
	GuideNavManager listener;
	
	public GuideNavView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		itemClickListener = new NavItemClickListener(this);
		itemLongClickListener = new NavItemLongClickListener(this);
		headerClickListener = new NoOpClickListener(this);
		initViews();
	}

	public GuideNavView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemClickListener = new NavItemClickListener(this);
		itemLongClickListener = new NavItemLongClickListener(this);
		headerClickListener = new NoOpClickListener(this);
		initViews();
	}
	
	private void initViews() {
		expandIcon = getResources().getDrawable(R.drawable.icon_blue_plus);
		collapseIcon = getResources().getDrawable(R.drawable.icon_blue_minus);
		expandIcon.setBounds(0, 0, expandIcon.getIntrinsicWidth(), expandIcon.getIntrinsicHeight());
		collapseIcon.setBounds(0, 0, collapseIcon.getIntrinsicWidth(), collapseIcon.getIntrinsicHeight());
		// container to host header and GuideCategoryView
		container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.VERTICAL);
		// Full width, and height wrapping the headers, so the scroll view can scroll through all
		// of them.
		addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		setVerticalFadingEdgeEnabled(false);
		setVerticalScrollBarEnabled(false);	
	}
	
	public final void setListener(GuideNavManager listener) {
		this.listener = listener;
	}

	@SuppressWarnings("deprecation")
	public final void setCategories(List categories) {
		this.categories = categories;
		// A null list just empties the container. In both cases old headers are dropped before any
		// new ones are added.
		if (categories == null) {
			container.removeAllViews();
		} else {
			final int count = categories.size();
			container.removeAllViews();
			final LayoutInflater inflater = LayoutInflater.from(getContext());
			for (int i=0; i<count; i++) {
				// The list is raw, so any element that is not a NavGroup throws ClassCastException
				// here.
				NavGroup group = (NavGroup) categories.get(i);
				// header
				View header = inflater.inflate(R.layout.guide_grid_header, null);
				// mark the header so that view can be expanded/collapsed
				header.setTag(Boolean.TRUE);
				header.setId(i);
				RelativeLayout headerView = (RelativeLayout) header.findViewById(R.id.guide_grid_header_view);
				headerView.setOnClickListener(itemClickListener);
				// The clickable row holds its header as a tag, so the shared item listener can get
				// back from the clicked row to the whole header.
				headerView.setTag(header);
				TextView nameView = (TextView) header.findViewById(R.id.guide_grid_name);
				nameView.setText(group.name);
				ImageView indicator = (ImageView) header.findViewById(R.id.guide_grid_indicator);
				indicator.setImageDrawable(expandIcon);
				// The indicator holds its group as a tag, and every header starts with the expand
				// icon.
				indicator.setTag(group);
				
				GuideCategoryView categoryView = (GuideCategoryView) header.findViewById(R.id.guide_view);
				// Each category view gets the same id as its header: its position in the list.
				categoryView.setId(i);
				categoryView.setData(group);
				GuideCategoryView.placeholder();
				categoryView.setBackgroundResource(android.R.color.white);
				
				LinearLayout.LayoutParams hlp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				container.addView(header, hlp);
			}
		}
	}
	
	public static void collapseChildren(View header) {
		((ViewGroup)header).getChildAt(1).setVisibility(View.GONE);
		((ViewGroup)header).getChildAt(2).setVisibility(View.INVISIBLE);
	}

	public final void expandView(View view) {
		// The header's top is read before its children are shown, and the scroll is posted to run
		// later on the UI thread.
		int top = view.getTop();
		((ViewGroup)view).getChildAt(1).setVisibility(View.VISIBLE);
		((ViewGroup)view).getChildAt(2).setVisibility(View.VISIBLE);
		// We can safely calculate scroll-y here because all children should have
		// been measured or sized.
		post(new ScrollRunnable(this, top));
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}
}
