/*
 * Turns JSON text into navigation and app-list models. A single instance, created by initialize
 * with a Context, reads the cached private file "webguide.json" and builds a tree of NavGroup
 * nodes holding NavLink entries; getInstance returns null until initialize has run. The static
 * parsers take JSON strings and build Category and AppItem lists, skipping entries that fail to
 * parse and returning null when the outer structure is malformed.
 */
package com.norteren.browser.util;

import android.content.Context;

import com.norteren.browser.Logger;
import com.norteren.browser.bookmark.AppItem;
import com.norteren.browser.bookmark.Category;
import com.norteren.browser.bookmark.NavGroup;
import com.norteren.browser.bookmark.NavLink;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GuideParser
{
	private static GuideParser instance = null;

	public static GuideParser getInstance()
	{
		return instance;
	}

	private Context context = null;;

	private GuideParser(Context context)
	{
		this.context = context;
	}

	/**
	 * Recursive: "Name" and "Id" are required and throw JSONException if absent, "Url" defaults to
	 * "", nested "Categories" become child groups and "Sites" become links.
	 */
	private NavGroup parseCategoryObject(JSONObject jsonObj) throws JSONException
	{
		NavGroup regionObj = null;
		String regionName = jsonObj.getString("Name");
		String parentUrl = "";
		if (jsonObj.has("Url"))
		{
			parentUrl = jsonObj.getString("Url");
		}
		regionObj = new NavGroup(regionName, parentUrl);
		regionObj.level = jsonObj.getInt("Id");
		if (jsonObj.has("Categories"))
		{
			JSONArray childRegions = jsonObj.getJSONArray("Categories");
			int nchildRegion = childRegions.length();
			for (int i = 0; i < nchildRegion; i++)
			{
				JSONObject subRegionObj = childRegions.getJSONObject(i);
				regionObj.addChild(parseCategoryObject(subRegionObj));
			}
		}
		if (jsonObj.has("Sites"))
		{
			JSONArray childrenObj = jsonObj.getJSONArray("Sites");
			int nchildren = childrenObj.length();
			for (int i = 0; i < nchildren; i++)
			{
				JSONObject child = childrenObj.getJSONObject(i);
				String name = child.getString("Name");
				String url = child.getString("Url");
				// Site names are cut to their first four characters, so "Example" becomes "Exam".
				if (name.length() > 4)
				{
					name = name.substring(0, 4);
				}
				NavLink link = new NavLink(name, url);
				regionObj.addLink(link);
			}
		}
		return regionObj;
	}

	public final List loadCachedGuide()
	{
		List guideList = null;
		try
		{
			InputStream fis = context.openFileInput("webguide.json");
			String jsonGuide = NetUtils.streamToString(fis);
			JSONObject jsonObj = new JSONObject(jsonGuide);
			// A "Code" other than 200 returns null; a file without "Code" is accepted.
			if (jsonObj.has("Code"))
			{
				int code = jsonObj.getInt("Code");
				if (code != 200)
				{
					return guideList;
				}
			}
			// This array must be present and each entry needs "Name" and "Id", since a missing key
			// throws and ends parsing.
			JSONArray catNameArr = jsonObj.getJSONArray("CategorieNames");
			int catNameSize = catNameArr.length();
			for (int i = 0; i < catNameSize; i++)
			{
				JSONObject regionObj = catNameArr.getJSONObject(i);
				String name = regionObj.getString("Name");
				int level = regionObj.getInt("Id");
			}
			JSONArray regionArr = jsonObj.getJSONArray("Categories");
			int nregion = regionArr.length();
			guideList = new ArrayList(nregion);
			for (int i = 0; i < nregion; i++)
			{
				JSONObject regionObj = regionArr.getJSONObject(i);
				guideList.add(parseCategoryObject(regionObj));
			}
		}
		catch (Exception e)
		{
		}
		// A failure before the list is created, including a missing file, returns null; a failure
		// while parsing a group returns the groups parsed before it.
		return guideList;
	}

	public static List parseCategoryList(String json)
	{
		try
		{
			JSONObject jsonObj = new JSONObject(json);
			// Each "catList" element is read with getString and parsed again as its own JSON
			// object; entries that fail are left out.
			JSONArray array = jsonObj.getJSONArray("catList");
			int jsonSize = array.length();
			List<Category> guideList = new ArrayList<Category>(jsonSize);
			for (int i = 0; i < jsonSize; i++)
			{
				String itemJson = array.getString(i);
				Category category = parseCategoryJson(itemJson);
				if (category != null)
					guideList.add(category);
			}
			return guideList;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	public static void initialize(Context context)
	{
		instance = new GuideParser(context);
	}

	public static boolean hasUpdate(String json)
	{
		try
		{
			JSONObject obj = new JSONObject(json);
			// Only an "updatePlug" value of 1 gives true; bad JSON or a missing key is logged and
			// gives false.
			int updatePlug = obj.getInt("updatePlug");
			if (updatePlug == 1)
				return true;
		}
		catch (Exception e)
		{
			Logger.logError(e.toString());
		}
		return false;
	}

	public static List parseItemList(String json)
	{
		try
		{
			// The input must be a top-level JSON array; items that fail to parse are skipped,
			// while an array that cannot be parsed returns null.
			JSONArray array = new JSONArray(json);
			int nJson = array.length();
			List<AppItem> guideList = new ArrayList<AppItem>(nJson);
			for (int i = 0; i < nJson; i++)
			{
				String appJson = array.getString(i);
				AppItem item = parseItemJson(appJson);
				if (item != null)
					guideList.add(item);
			}
			return guideList;
		}
		catch (Exception e)
		{
		}
		return null;
	}

	private static Category parseCategoryJson(String json)
	{
		try
		{
			JSONObject jsonobj = new JSONObject(json);
			Category category = new Category();
			category.setCategoryId(jsonobj.getInt("id"));
			category.setCategoryName(jsonobj.getString("name"));
			category.setCategoryDesc(jsonobj.getString("img"));
			JSONArray array = jsonobj.getJSONArray("itemList");
			int size = array.length();
			List itemList = new ArrayList(size);
			for (int i = 0; i < size; i++)
			{
				AppItem item = parseItemDetailJson(array.getString(i));
				if (item != null)
				{
					// Each item is tagged with its category's id as its type.
					item.setType(category.getCategoryId());
					itemList.add(item);
				}
			}
			category.setItems(itemList);
			return category;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static AppItem parseItemJson(String json)
	{
		try
		{
			// Any missing field makes this method return null.
			JSONObject obj = new JSONObject(json);
			AppItem appItem = new AppItem();
			appItem.setId(obj.getInt("id"));
			appItem.setCurTitle(obj.getString("title"));
			appItem.setCurImgUrl(obj.getString("imgUrl"));
			appItem.setCurUrl(obj.getString("url"));
			return appItem;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static AppItem parseItemDetailJson(String json)
	{
		AppItem appItem = null;
		// Unlike parseItemJson, the item is created before its fields are read, so only unparsable
		// text gives null; a missing field returns a partly filled item.
		try
		{
			JSONObject obj = new JSONObject(json);
			appItem = new AppItem();
			appItem.setId(obj.getInt("id"));
			appItem.setItemName(obj.getString("name"));
			appItem.setItemDesc(obj.getString("desc"));
			appItem.setItemImgUrl(obj.getString("img"));
			// A "top" value of 1 enables the item; any other number disables it.
			appItem.setEnabled(obj.getInt("top") == 1);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return appItem;
	}
}
