/*
 * Callbacks a DownloadableContentManager fires: a finished download, a package install, change or
 * removal, and each loaded content list with its category.
 */
package com.norteren.browser.content;

import com.norteren.browser.api.ApiResult;
import com.norteren.browser.api.ItemCategory;

import java.util.List;

public abstract interface DownloadableContentListener
{
  public abstract void onItemChanged(ApiResult paramApiResult);

  public abstract void onPackageChanged(String paramString);

  public abstract void onContentLoaded(List paramList, ItemCategory paramItemCategory);
}
