package com.norteren.browser.content;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norteren.browser.R;
import com.norteren.browser.page.BrowserTab;
import com.norteren.browser.page.TabManager;
import com.norteren.browser.page.TabManagerListener;
import com.norteren.browser.resources.PluginResourceLoader;
import com.norteren.browser.util.UrlUtils;

public final class NavLogoController
  implements TabManagerListener
{
  /**
   * 1 for home pages, 2 for ordinary pages; LogoClickListener and setTitle branch on it.
   */
  public int state;

  private View.OnClickListener clickListener = new LogoClickListener(this);
  Context context;
  Drawable defaultIcon;
  Drawable dismissIcon;
  LinearLayout container;
  /**
   * Level currently shown by the action icon, also passed to the menu listener when the icon is
   * clicked.
   */
  int level;
  /**
   * ProgressBar实例
   */
  private ProgressBar progressBar;
  AdapterView.OnItemClickListener itemClickListener = new MenuItemClickListener(this);
  private LevelListDrawable levelIcon;
  Drawable menuIcon;
  /**
   * 菜单箭头指示
   */
  ImageView arrowView;
  /**
   * 图标设置
   */
  private ImageView iconView;
  /**
   * 标题文字
   */
  TextView titleText;
  ImageView actionView;
  PopupWindow menuPopup;
  ListView menuList;
  private View root;
  /**
   * 菜单事件监听器
   */
  MenuActionListener menuListener;

  public NavLogoController(View paramView)
  {
    // The bar starts in the home state until a URL arrives.
    this.state = 1;
    this.context = paramView.getContext();
    this.root = paramView;
    this.defaultIcon = PluginResourceLoader.getInstance(paramView.getContext()).getDrawable(R.drawable.default_logo);
    this.container = ((LinearLayout)paramView.findViewById(R.id.navtitle_group));
    this.menuIcon = PluginResourceLoader.getInstance(paramView.getContext()).getDrawable(R.drawable.nav_arrow_up);
    this.dismissIcon = PluginResourceLoader.getInstance(paramView.getContext()).getDrawable(R.drawable.nav_arrow_down);
    // Cast to LevelListDrawable so setLevel can switch its picture.
    this.levelIcon = ((LevelListDrawable)PluginResourceLoader.getInstance(paramView.getContext()).getDrawable(R.drawable.nav_arrow_action));
    this.titleText = ((TextView)paramView.findViewById(R.id.navtitle_text));
    this.iconView = ((ImageView)paramView.findViewById(R.id.navtitle_logo));
    this.arrowView = ((ImageView)paramView.findViewById(R.id.navtitle_arrow));
    this.actionView = ((ImageView)paramView.findViewById(R.id.navtitle_action));
    this.actionView.setImageDrawable(this.levelIcon);
    // The root's parent must be a RelativeLayout. Its params are kept and edited in place to move
    // the bar through topMargin.
    this.layoutParams = ((RelativeLayout.LayoutParams)paramView.getLayoutParams());
    // Only the icon and the title listen at first; the container gets the listener once an
    // ordinary page loads.
    this.actionView.setOnClickListener(this.clickListener);
    this.titleText.setOnClickListener(this.clickListener);
  }

  private void setIcon(Drawable paramDrawable)
  {
    this.iconView.setImageDrawable(paramDrawable);
  }

  private RelativeLayout.LayoutParams layoutParams;
  public final void reset()
  {
    // Returns the bar to the home state: no top margin, default icon, level 1 and a hidden arrow.
    // The container keeps its click listener, but LogoClickListener turns state 1 clicks into
    // search.
    this.state = 1;
    this.layoutParams.topMargin = 0;
    this.root.setLayoutParams(this.layoutParams);
    this.iconView.setImageDrawable(this.defaultIcon);
    setLevel(1);
    this.arrowView.setVisibility(View.GONE);
  }

  /**
   * Stores the level and shows the matching level-list picture. The levels used here are 1, 8 and
   * 15.
   */
  public final void setLevel(int paramInt)
  {
    this.level = paramInt;
    this.levelIcon.setLevel(paramInt);
  }

  @Override
public final void onFavIconReceived(BitmapDrawable paramBitmapDrawable)
  {
    setIcon(paramBitmapDrawable);
  }

  public final void setProgressBar(ProgressBar paramProgressBar)
  {
    this.progressBar = paramProgressBar;
  }

  public final void setMenuListener(MenuActionListener paramMenuActionListener)
  {
    this.menuListener = paramMenuActionListener;
  }

  @Override
public final void onPageStarted(TabManager paramTabManager)
  {
  }

  @Override
public final void onTabAdded(TabManager paramTabManager, BrowserTab paramBrowserTab)
  {
  }

  @Override
public final void onUrlChanged(TabManager paramTabManager, String paramString)
  {
    if (paramString.startsWith("jkbr://"))
    {
    	this.state = 1;
      reset();
    }
    else
    {
      this.state = 2;
      this.arrowView.setVisibility(View.VISIBLE);
      this.container.setOnClickListener(this.clickListener);
      // The current WebView keeps the top margin it last gave root as an Integer tag. When
      // present it is reapplied.
      Object localObject = paramTabManager.getCurrentTab().getWebView().getTag(R.id.overlay_content_frame);
      // Without a tag, the margin stays as last set.
      if (localObject != null)
      {
        int i = ((Integer)localObject).intValue();
        layoutParams.topMargin = i;
          this.root.setLayoutParams(this.layoutParams);
      }
      this.state = 2;
    }
    // The title is set after the state change, so setTitle sees the new state.
    setTitle(paramString);    
  }

  @Override
public final void onTabFocused(BrowserTab paramBrowserTab)
  {
    // The level changes only for ordinary pages.
    if (this.state == 2)
    	setLevel(8);
    // Focusing a tab hides the progress bar until the next progress event shows it again.
    this.progressBar.setVisibility(View.GONE);
    setTitle(paramBrowserTab.getUrl());
  }

  public final void setTitle(String paramString)
  {
    // In state 1 the text is shown only when it equals the first home_pages_name entry; anything
    // else, such as a URL, leaves the title blank.
    String strHome = this.context.getResources().getStringArray(R.array.home_pages_name)[0]; 
    if ((this.state == 1) && (!strHome.equals(paramString)))
      this.titleText.setText("");
    else
      this.titleText.setText(paramString);
  }

  @Override
public final void onNavigationChanged()
  {
    // Uses the same level 15 that onTabSelected gives a tab still loading.
    if (this.state == 2)
    	setLevel(15);
  }

  @Override
public final void onProgressChanged(int paramInt)
  {
    // Any progress event shows the bar. 100 hides it again, and any other value is drawn, so 40
    // shows 40%.
    if (!this.progressBar.isShown()) {
      this.progressBar.setVisibility(View.VISIBLE);
    }
    if(paramInt!=100)
    	this.progressBar.setProgress(paramInt);
    else 
    	this.progressBar.setVisibility(View.GONE);
  }

  @Override
public final void onFavIconChanged(BitmapDrawable paramBitmapDrawable)
  {
    setIcon(paramBitmapDrawable);
  }

  @Override
public final void onTabRemoving(TabManager paramTabManager, BrowserTab paramBrowserTab)
  {
  }

  @Override
public final void onTabSelected(BrowserTab paramBrowserTab)
  {
    // A tab whose WebView carries the margin tag only gets its margin back; icon, title and level
    // are left as they were.
    Integer localInteger = (Integer)paramBrowserTab.getWebView().getTag(R.id.overlay_content_frame);
    
    if (localInteger != null)
    {
      layoutParams.topMargin = localInteger.intValue();
      this.root.setLayoutParams(this.layoutParams);
      return;
    }
    
    // A non-home tab shows its favicon or the default icon, and its URL or, when that is empty,
    // its title. The level is 8 when fully loaded and 15 while loading. The state is not changed
    // here.
    if (!UrlUtils.isHomePage(paramBrowserTab.getUrl()))
    {
      String str;
      if (paramBrowserTab.getFavicon() == null) {
        setIcon(this.defaultIcon);
      } else {
        setIcon((Drawable)paramBrowserTab.getFavicon());
      }
      str = paramBrowserTab.getUrl();
      if ((str == null) || (str.length() == 0)) {
        str = paramBrowserTab.getTitle();
      }
      setTitle(str);
      if (paramBrowserTab.getProgress() == 100)
      {
        setLevel(8);
      }
      else
      {
        setLevel(15);
      }
    }
    else
    {
      // A home tab puts the bar back into state 1.
      reset();
    }
  }

  @Override
  public final void onTitleChanged(String paramString)
  {
    setTitle(paramString);
  }
}
