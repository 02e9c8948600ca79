package com.norteren.browser;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.norteren.browser.content.MenuActionListener;
import com.norteren.browser.util.NetUtils;
import com.norteren.mobile.controller.ControllerManager;

final class ToolbarActionListener
    implements MenuActionListener
{

    final JKBrowserActivity activity;

    ToolbarActionListener(JKBrowserActivity jkbrowseractivity)
    {
        activity = jkbrowseractivity;
    }

    @Override
    public final void onMenuItemSelected(int i)
    {
        switch(i)
        {
        default:
            break;

        case -4: 
        	NetUtils.trackEventWithLabel("webview_listclick", "extention");
			// The first press only constructs the extension dialog. After that, presses alternate
			// between dismissing the dialog when it is showing and showing it when it is not.
			if(activity.extensionDialog==null){
				activity.extensionDialog = new ExtensionDialog(activity, ControllerManager.getExtensionManager().getSinstalledpackages(), new AlertDialog.Builder(activity));
			}else if(activity.extensionDialog!=null&&activity.extensionDialog.isShowing()){
				activity.extensionDialog.dismiss();
			}else{
				activity.extensionDialog.show();
			}
        	break;
        case 15:
        	NetUtils.trackEvent("webview_stopclick");
            activity.tabManager.stopLoading();
            // The level set after stopping (8) is the reload code, and the level set after
            // reloading (15) is the stop code.
            activity.navigationBar.setLevel(8);
            return;

        case 8:
        	NetUtils.trackEvent("webview_refreshclick");
            activity.tabManager.reloadCurrentTab();
            activity.navigationBar.setLevel(15);
            break;

        case -2:
        	NetUtils.trackEventWithLabel("webview_listclick", "add bookmark");
            String title = activity.tabManager.getCurrentTitle();
            String url = activity.tabManager.getCurrentUrl();
            Bitmap favicon = activity.tabManager.getCurrentFavicon();
            // A missing title or URL shows a long toast instead of adding the bookmark. The
            // favicon is passed on without a check.
            if(url == null || title == null)
            {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.cannot_add_to_bookmark), Toast.LENGTH_LONG).show();
                return;
            }
            activity.addBookmark(title, url, favicon);
            return;
        case -1:
        	NetUtils.trackEventWithLabel("webview_listclick", "share");
            String s = activity.tabManager.getCurrentTitle();
            String s1 = activity.tabManager.getCurrentUrl();
            // Title and URL are passed without the null check that the bookmark case makes.
            activity.onShareWebSite(s, s1);
            return;
        case -3:
        	NetUtils.trackEventWithLabel("webview_listclick", "add quickstart");
        	 String title1 = activity.tabManager.getCurrentTitle();
	         String url1 = activity.tabManager.getCurrentUrl();
	         activity.addQuickStart(title1, url1);
	         return;
        }
    }
}
