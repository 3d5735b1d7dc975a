/*
 * Stands in for the video player SDK (com.tencent.qqlive.mediaplayer), which no registry serves:
 * what a player is told about the video it opens.
 */
package com.tencent.qqlive.mediaplayer.api;

import java.util.HashMap;
import java.util.Map;

public class TVK_PlayerVideoInfo
{
  private int playType;
  private final Map<String, String> configMap = new HashMap<String, String>();

  public void setPlayType(int playType)
  {
    this.playType = playType;
  }

  public int getPlayType()
  {
    return this.playType;
  }

  public void setConfigMap(String key, String value)
  {
    this.configMap.put(key, value);
  }
}
