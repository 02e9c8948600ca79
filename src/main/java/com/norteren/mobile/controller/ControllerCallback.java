/*
 * Empty marker type; the controller manager holds one in its callback field.
 */
package com.norteren.mobile.controller;

public interface ControllerCallback {}
