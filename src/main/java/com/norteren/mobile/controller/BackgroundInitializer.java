package com.norteren.mobile.controller;

/**
 * BackgroundInitializer interface 应用程序初始化接口,当应用程序启动时将会在后台线程(非UI线程)执行此接口方法, 进行一些耗时操作,例如IO操作等等
 */
public interface BackgroundInitializer {
  /** 应用程序初始化后台initializer */
  public void onInitInBackground();
}
