package com.norteren.mobile.controller;

import android.os.AsyncTask;

/** 后台工作线程 */
public abstract class BackgroundTask extends AsyncTask {}
