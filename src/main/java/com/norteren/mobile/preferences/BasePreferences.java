/*
 * Wraps one SharedPreferences file and passes each change to the registered observers through a
 * PreferenceChangeListener registered at construction.
 */
package com.norteren.mobile.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;

import java.util.ArrayList;
import java.util.List;

/** 带观察者的SharedPreferences wrapper */
public abstract class BasePreferences {
  final SharedPreferences prefs;
  List observers;

  final Context context;
  /**
   * Kept in a field because SharedPreferences holds registered listeners only weakly. It is set
   * before the constructor body registers it.
   */
  private OnSharedPreferenceChangeListener changeListener = new PreferenceChangeListener(this);

  BasePreferences(Context ctx, SharedPreferences prefs) {
    this.context = ctx;
    this.prefs = prefs;
    this.observers = new ArrayList();
    this.prefs.registerOnSharedPreferenceChangeListener(changeListener);
  }

  public final void addObserver(PreferenceObserver observer) {
    observers.add(observer);
  }

  public final void removeObserver(PreferenceObserver observer) {
    observers.remove(observer);
  }
}
