/*
 * Runs on the named background thread and starts a TitleFetchThread, which does the fetching on
 * its own thread.
 */
package com.norteren.browser.service;

final class UpdateRunnable
    implements Runnable
{

    UpdateRunnable(UpdateService updateservice)
    {
        service = updateservice;
    }

    @Override
    public final void run()
    {
        new TitleFetchThread(this).start();
    }

    final UpdateService service;
}
