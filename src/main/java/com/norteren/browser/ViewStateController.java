package com.norteren.browser;

import android.view.View;
import android.view.WindowManager;

import com.norteren.browser.content.MenuIcon;
import com.norteren.mobile.controller.ControllerManager;

final class ViewStateController
{

    final JKBrowserActivity activity;
    /**
     * Starts at 3, so an initial setState(3) does nothing. InitRunnable moves it to 1 when the
     * fullscreen preference is set.
     */
    private int state;

    private ViewStateController(JKBrowserActivity jkbrowseractivity)
    {
        activity = jkbrowseractivity;
        state = 3;
    }

    /**
     * The byte argument is unused. It only selects this package-visible overload.
     */
    ViewStateController(JKBrowserActivity jkbrowseractivity, byte byte0)
    {
        this(jkbrowseractivity);
    }

    private void updateFullscreen(boolean flag)
    {
        // Menu item 10 gets icon state 15 and the leave-fullscreen label while in fullscreen, and
        // state 5 with the fullscreen label otherwise.
        MenuIcon.setState(10, flag ? 15 : 5);
        String s;
        if(flag)
        {
            s = activity.getString(R.string.menu_nofull);
        } else
        {
            s = activity.getString(R.string.menu_fullscreen);
        }
        MenuIcon.setText(10, s);
    }

    public final void setState(int i)
    {
        // Asking for the current state does nothing, so the views change only on a real
        // transition.
        if(state != i)
        {
            state = i;
            switch(state)
            {
            default:
                return;

            case 1:
                activity.menuPane.open();
                activity.toolbar.setVisibility(View.GONE);
                activity.browserContainer.setVisibility(View.VISIBLE);
                updateFullscreen(true);
                // If the preference is set, the window leaves fullscreen while the browser
                // container stays visible.
                if(ControllerManager.getSettingManager().getPreferences().isShowTopBar())
                {
                    // The status bar stays visible if the preference asks for it.
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else
                {
                    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                ControllerManager.getSettingManager().getPreferences().setFullscreen(true);
                return;

            case 3:
                activity.menuPane.open();
                activity.toolbar.setVisibility(View.VISIBLE);
                activity.browserContainer.setVisibility(View.GONE);
                updateFullscreen(false);
                // 1024 is the value of FLAG_FULLSCREEN, so entering state 3 clears it.
                activity.getWindow().clearFlags(1024);
                ControllerManager.getSettingManager().getPreferences().setFullscreen(false);
                return;

            // State 2 touches neither the window flags nor the stored preference, so leaving 1 for
            // 2 keeps fullscreen saved for the return to 1.
            case 2:
                activity.menuPane.close();
                activity.toolbar.setVisibility(View.VISIBLE);
                activity.browserContainer.setVisibility(View.GONE);
                return;
            }
        } else
        {
            return;
        }
    }

    public final boolean tryRestore()
    {
        // Returns true only when it moved out of state 2, telling the caller the event was used.
        if(state == 2)
        {
            setState(1);
            return true;
        } else
        {
            return false;
        }
    }

    public final void restore()
    {
        if(state == 2)
        {
            setState(1);
        }
    }

    public final boolean toggle()
    {
        // From 1 it goes to 2, and from 2 it goes back to 1. In state 3 the state stays put:
        // open() is called when the pane is open and close() when it is closed.
        if(state == 1)
        {
            setState(2);
        } else
        if(state == 3)
        {
            if(activity.menuPane.isOpen())
            {
                activity.menuPane.open();
            } else
            {
                activity.menuPane.close();
            }
        } else
        {
            setState(1);
        }
        // Always reports the event as handled.
        return true;
    }

    public final void collapse()
    {
        // From 2 it goes to 3. From any other state it asks for 1, which does nothing if the state
        // is already 1.
        if(state == 2)
        {
            setState(3);
        } else
        {
            setState(1);
        }
    }
}
