/*
 * Click handler created by DownloadCallback.onMessage. A click calls restoreTasks(true) on the
 * bound download service through the manager, and any RemoteException is only logged.
 */
package com.norteren.browser.download;

import android.os.RemoteException;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener
{
   final DownloadCallback callback;
   ConfirmClickListener(DownloadCallback callback)
   {
       this.callback = callback;    
   }
    @Override
    public final void onClick(View v)
    {
        try
        {
            this.callback.manager.service.restoreTasks(true);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }           
    }
}
