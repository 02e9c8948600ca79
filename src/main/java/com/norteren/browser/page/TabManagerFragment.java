/*
 * Headless support fragment that owns the long-press menus of the tab WebViews and carries out
 * their actions. onCreateContextMenu checks what was pressed and shows a PopupMenu. The chosen row
 * becomes a ContextMenu item through LinkContextMenu, ImageContextMenu or MailContextMenu, which
 * call onContextItemSelected directly. URL-opening actions go to the activity as a
 * StateChangeListener, and the extension engine adds and handles items for the tab set by setTab.
 */
package com.norteren.browser.page;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.norteren.browser.R;
import com.norteren.browser.extensions.ExtensionEngine;
import com.norteren.browser.listener.ShareListener;
import com.norteren.browser.listener.StateChangeListener;
import com.norteren.browser.util.NetUtils;
import com.norteren.browser.widget.PopupMenu;

public final class TabManagerFragment extends Fragment {

    /**
     * Current tab, set by TabManager on each UI refresh; the extension calls use its WebView, so
     * it must be set before any menu opens.
     */
    private BrowserTab tab;
    /**
     * Pending file-chooser callback, cleared after it receives one result.
     */
    private ValueCallback uploadCallback;

    public TabManagerFragment() {
        this.uploadCallback = null;
        this.tab = null;
    }

    /**
     * Forwards the request only when the activity implements StateChangeListener; otherwise it is
     * dropped. Example: open in background passes inBackground=true and newTab=true.
     */
    private void openUrl(final String url, final boolean inBackground,
                         final boolean newTab) {
        final Activity activity = this.getActivity();
        if (activity instanceof StateChangeListener) {
            ((StateChangeListener) activity).onStateChanged(url, inBackground, newTab);
        }
    }

    final void setTab(final BrowserTab tab) {
        this.tab = tab;
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is treated as the upload result. A cancelled pick or missing data still
        // answers the callback, with null.
        if (this.uploadCallback != null) {
            Uri pickedImage = null;
            if (data != null && resultCode == Activity.RESULT_OK) {
                pickedImage = data.getData();
            }
            this.uploadCallback.onReceiveValue(pickedImage);
            this.uploadCallback = null;
        }
    }


    @Override
    public final boolean onContextItemSelected(final MenuItem item) {
        boolean success = false;
        Bundle bundle;
        // Items that carry an intent come from the three menu classes and are dispatched by id;
        // items without one go straight to the extension engine.
        if (item != null && item.getIntent() != null) {
            bundle = item.getIntent().getExtras();
            Activity activity = getActivity();
            switch (item.getItemId()) {
                // 11 loads the URL in the current tab; both the link's open and the image's open
                // use this id.
                case 11:
                    NetUtils.trackEventWithLabel("webview_longclickmenu", "open");
                    if (bundle != null) {
                        openUrl(bundle.getString("EXTRA_ID_URL"), false, false);
                    }
                    success = true;
                    break;
                // 21 creates a background tab, the only combination onStateChanged accepts with
                // inBackground set.
                case 21:
                    NetUtils.trackEventWithLabel("webview_longclickmenu", "open background");
                    openUrl(bundle.getString("EXTRA_ID_URL"), true, true);
                    success = true;
                    break;
                case 12:
                    NetUtils.trackEventWithLabel("webview_longclickmenu", "open new tab");
                    if (bundle != null) {
                        openUrl(bundle.getString("EXTRA_ID_URL"), false, true);
                    }
                    success = true;
                    break;
                case 16:
                    NetUtils.trackEventWithLabel("webview_longclickmenu", "share");
                    // Sharing requires the activity to implement ShareListener and passes an empty
                    // title along with the URL.
                    if (bundle != null && activity instanceof ShareListener) {
                        ((ShareListener) activity).onShareWebSite("", bundle.getString("EXTRA_ID_URL"));
                    }
                    success = true;
                    break;
                case 14:
                    NetUtils.trackEventWithLabel("webview_longclickmenu", "copy");
                    if (bundle != null) {
                        NetUtils.copyToClipboard(getActivity(), bundle.getString("EXTRA_ID_URL"));
                    }
                    success = true;
                    break;
                case 15:
                    NetUtils.trackEventWithLabel("webview_longclickmenu", "send mail");
                    // Starting the mail intent can fail, for example when no app handles it; the
                    // exception is printed and the item still counts as handled.
                    try {
                        startActivity(item.getIntent());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    success = true;
                    break;
                default:
                    // Unknown ids fall through to the extension engine, whose answer becomes the
                    // return value.
                    success = ExtensionEngine.onContextItemSelected(tab.getWebView(), item);
                    break;
            }
        } else {
            success = ExtensionEngine.onContextItemSelected(tab.getWebView(), item);
        }
        return success;
    }

    @Override
    public final void onCreate(final Bundle savedInstance) {
        super.onCreate(savedInstance);
    }

    @Override
    public final void onCreateContextMenu(final ContextMenu m, final View w, final ContextMenu.ContextMenuInfo contextMenuInfo) {
        // The view is expected to be a tab WebView registered by TabManager; the hit test reports
        // what lay under the press.
        WebView.HitTestResult hitTestResult = ((WebView) w).getHitTestResult();
        NetUtils.trackEvent("webview_longclick");

        switch (hitTestResult.getType()) {
            case WebView.HitTestResult.ANCHOR_TYPE:
            case WebView.HitTestResult.IMAGE_ANCHOR_TYPE:
            case WebView.HitTestResult.SRC_ANCHOR_TYPE:
            case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE: {
                final Intent urlIntent = new Intent();
                // The pressed URL travels in the EXTRA_ID_URL extra, which onContextItemSelected
                // reads back for open, copy and share.
                urlIntent.putExtra("EXTRA_ID_URL", hitTestResult.getExtra());
                m.setHeaderTitle(hitTestResult.getExtra());
                // This label order fixes the positions that LinkContextMenu maps to item ids;
                // reordering one without the other attaches the wrong action.
                new PopupMenu(getActivity(), new int[]{
                        R.string.ctx_menu_open_new, R.string.ctx_menu_open_window,
                        R.string.ctx_menu_open_background, R.string.ctx_menu_copy, R.string.ctx_menu_share},
                        new LinkContextMenu(this, m, urlIntent)).show();
                break;
            }
            case WebView.HitTestResult.IMAGE_TYPE: {
                final Intent urlIntent = new Intent();
                urlIntent.putExtra("EXTRA_ID_URL", hitTestResult.getExtra());
                m.setHeaderTitle(hitTestResult.getExtra());
                new PopupMenu(getActivity(), new int[]{
                        R.string.webview_MenuOpenImage, R.string.ctx_menu_copy, R.string.ctx_menu_share},
                        new ImageContextMenu(this, m, urlIntent)).show();
                break;
            }
            case WebView.HitTestResult.EMAIL_TYPE: {
                // The send intent carries the address as EXTRA_EMAIL with type message/rfc822,
                // while urlIntent holds the same address for copy and share.
                Intent mailIntent = new Intent(android.content.Intent.ACTION_SEND).setType("message/rfc822");
                mailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{hitTestResult.getExtra()});
                final Intent urlIntent = new Intent();
                urlIntent.putExtra("EXTRA_ID_URL", hitTestResult.getExtra());
                m.setHeaderTitle(hitTestResult.getExtra());
                new PopupMenu(getActivity(), new int[]{
                        R.string.ctx_menu_send_mail, R.string.ctx_menu_copy, R.string.ctx_menu_share},
                        new MailContextMenu(this, m, mailIntent, urlIntent)).show();
                break;
            }
        }
        // Runs for every hit type, including those that show no popup, so extensions can add their
        // own items to the menu.
        ExtensionEngine.onCreateContextMenu(tab.getWebView(), hitTestResult, m);
    }

}
