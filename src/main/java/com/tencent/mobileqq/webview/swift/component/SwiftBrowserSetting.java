/*
 * Records per-feature switches in a map; a later call for the same feature overwrites the earlier
 * value.
 */
package com.tencent.mobileqq.webview.swift.component;

import java.util.HashMap;
import java.util.Map;

/** Browser component -1: the page's feature switches (image_long_click, web_view_long_click …), on unless switched off. */
public class SwiftBrowserSetting
{
  private final Map<String, Boolean> features = new HashMap<>();

  public void setFeatureEnabled(String feature, boolean enabled)
  {
    this.features.put(feature, enabled);
  }
}
