/*
 * Supplies the navigation guide shown in a GuideNavView by reading the guide JSON from app private
 * storage. It turns the JSON into a tree of NavGroup categories holding NavLink items. One
 * instance is created on the first getInstance call and reused after. attach binds a view,
 * registers this object as its listener, clears the remembered version and starts a GuideLoadTask.
 * readGuideFile returns null for a file whose version equals the last one parsed, so an unchanged
 * file is not rebuilt.
 */
package com.norteren.browser.content;

import android.content.Context;
import android.view.View;

import com.norteren.browser.bookmark.NavGroup;
import com.norteren.browser.bookmark.NavLink;
import com.norteren.browser.util.NetUtils;
import com.norteren.browser.widget.GuideNavView;
import com.norteren.browser.widget.GuideTagMarker;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GuideNavManager
 implements GuideTagMarker
{
 private static GuideNavManager instance;
 Context context;
 private GuideLoadTask loadTask;
 GuideNavView navView;
 /**
  * Version of the guide file last parsed; -1 means none, so the next read always parses.
  */
 private int version = -1;

 private GuideNavManager(Context context)
 {
  this.context = context.getApplicationContext();
 }

 public static GuideNavManager getInstance(Context context) {
  if (instance == null) {
   instance = new GuideNavManager(context);
  }
  return instance;
 }

 /**
  * Builds a NavGroup recursively: nested "cats" become child groups and "items" become links. An
  * item missing name or url is skipped on its own. A child category missing "name" throws
  * JSONException, which aborts this whole group.
  */
 private NavGroup parseCategory(JSONObject json)
  throws JSONException
 {
  String name = json.getString("name");
  String url = "";
  if (json.has("url"))
   url = json.getString("url");
  NavGroup group = new NavGroup(name, url);
  JSONArray childCats = null;
  JSONArray items = null;
  if (json.has("cats")) {
   childCats = json.getJSONArray("cats");
   int size = childCats.length();
   for (int i = 0; i < size; ++i) {
    group.addChild(parseCategory(childCats.getJSONObject(i)));
   }
  }
  if (json.has("items")) {
   items = json.getJSONArray("items");
   int size = items.length();
   NavLink link = null;
   for (int i = 0; i < size; ++i)
    try {
     JSONObject item = items.getJSONObject(i);
     String itemName = item.getString("name");
     String itemUrl = item.getString("url");
     // Link labels are cut to four characters, so "ABCDEF" becomes "ABCD".
     if (itemName.length() > 4)
      itemName = itemName.substring(0, 4);
     link = new NavLink(itemName, itemUrl);
     group.addLink(link);
    }
    catch (Exception localException2)
    {
    }
  }
  if (json.has("id")) {
   try {
    // The level is taken from "id" only when it parses as an integer string; otherwise level is
    // left as NavGroup set it.
    group.level = Integer.parseInt(json.getString("id"));
   } catch (Exception ex) {
   }
  }
  return group;
 }

 /**
  * Returns null when the top object has "errorCode", when its version equals the stored one, or
  * when there is no "wcat"."cats" array. Otherwise it returns one NavGroup per category that
  * parses. For example, with stored version 3 a file at version 3 gives null, while version 4 is
  * parsed and 4 is stored, even if no categories follow.
  */
 List<NavGroup> readGuideFile(String paramString)
  throws FileNotFoundException, JSONException
 {
  List localList = null;
  String str = NetUtils.streamToString(this.context.openFileInput(paramString));
  JSONArray localJSONArray = null;
  JSONObject localJSONObject1 = new JSONObject(str);
  if (localJSONObject1.has("errorCode"))
  {
   if (localJSONObject1.getInt("errorCode") != 200);
  }
  else
  {
   if (localJSONObject1.has("version"))
   {
    int i = localJSONObject1.getInt("version");
    if (i == this.version)
     return localList;
    this.version = i;
   }
   if (localJSONObject1.has("wcat"))
   {
    JSONObject localJSONObject2 = localJSONObject1.getJSONObject("wcat");
    if (localJSONObject2.has("cats"))
     localJSONArray = localJSONObject2.getJSONArray("cats");
   }
   if (localJSONArray != null)
   {
    int j = localJSONArray.length();
    localList = new ArrayList(j);
    // A failing category is dropped alone, so one bad entry does not lose the rest.
    for (int k = 0; ; k++)
    {
     if (k >= j)
      break;
     try
     {
      NavGroup localNavGroup = parseCategory(localJSONArray.getJSONObject(k));
      localList.add(localNavGroup);
     }
     catch (Exception localException)
     {
     }
    }
   }
  }
  return localList;
 }

 // whether the guide file is already in the app's private storage
 boolean hasGuideFile()
 {
  boolean found = false;
  String[] files = this.context.fileList();
  for (String file : files) {
   if (file.equals("webguide.json")) {
    found = true;
    break;
   }
  }
  return found;
 }

 public final GuideNavManager attach(View paramView)
 {
  // The view's context replaces the application context kept by the constructor, so later file
  // reads use it.
  this.context = paramView.getContext();
  this.navView = ((GuideNavView)paramView);
  this.navView.setListener(this);
  this.navView.setPadding(0, 4, 0, 10);
  // A newly attached view shows nothing yet, so the file is read for it even when its version was
  // already delivered to an earlier view.
  this.version = -1;
  
  
  this.loadTask = new GuideLoadTask(this, (byte)0);
  this.loadTask.execute(new Boolean[] { Boolean.valueOf(true) });
  return this;
 }
}
