/*
 * Handler created along with the service; it ignores every message it receives.
 */
package com.norteren.browser.service;

import android.os.Handler;
import android.os.Message;

final class UpdateHandler extends Handler
{

    UpdateHandler(UpdateService updateservice)
    {
        super();
        service = updateservice;
    }

    @Override
    public final void handleMessage(Message message)
    {
    }

    final UpdateService service;
}
