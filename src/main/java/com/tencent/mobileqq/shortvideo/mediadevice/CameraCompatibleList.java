/*
 * Compares the device's Build.MODEL, and Build.MANUFACTURER joined to it by a semicolon, against
 * string lists, ignoring case; contains and isInList give the same answer as each other, and one
 * list may hold either form of entry.
 */
package com.tencent.mobileqq.shortvideo.mediadevice;

import android.os.Build;

/**
 * Devices whose cameras need the flow camera's workarounds, by model or by maker+model: a new
 * preview surface on reopen, a delayed preview, no front-camera button. The lists hold the
 * devices known to need them; none is known here.
 */
public class CameraCompatibleList
{
  /**
   * Every list is empty, so every match here returns false until entries are added.
   */
  public static final String[] NEED_CHANGE_SURFACE_VIEW = new String[0];
  public static final String[] modelListForDelay = new String[0];
  public static final String[] deviceListForDelay = new String[0];
  public static final String[] FRONT_BUTTON_BLACKLIST = new String[0];

  /** The device's model is in the list. */
  public static boolean matchModel(String[] models)
  {
    for (String model : models) {
      if (model.equalsIgnoreCase(Build.MODEL)) {
        return true;
      }
    }
    return false;
  }

  /** The device's maker and model ("maker;model") are in the list. */
  public static boolean matchDevice(String[] devices)
  {
    // A maker "Acme" with model "X1" gives "Acme;X1", so a maker entry must keep exactly that
    // form, case aside.
    String device = Build.MANUFACTURER + ";" + Build.MODEL;
    for (String entry : devices) {
      if (entry.equalsIgnoreCase(device)) {
        return true;
      }
    }
    return false;
  }

  public static boolean isInList(String[] list)
  {
    // Both matchers scan the same list, so bare models and maker;model entries may be mixed in it.
    return (matchModel(list)) || (matchDevice(list));
  }

  public static boolean contains(String[] list)
  {
    return isInList(list);
  }
}
