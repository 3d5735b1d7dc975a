/*
 * Reads the video server's auth key and info from StoryConfigManager (SuperManager 10) on every
 * call; nothing is cached here. onInit and onDestroy hold no state.
 */
package com.tencent.biz.qqstory.base;

import com.tencent.biz.qqstory.model.IManager;
import com.tencent.biz.qqstory.model.StoryConfigManager;
import com.tencent.biz.qqstory.model.SuperManager;

/**
 * The video server's auth key and info of the account (SuperManager 4), kept in the story
 * settings; empty until the server has given them.
 */
public class VideoServerInfoManager
  implements IManager
{
  public static final String KEY_AUTH_KEY = "qqstory_video_auth_key";
  public static final String KEY_SERVER_INFO = "qqstory_video_server_info";

  public void onInit() {}

  public void onDestroy() {}

  private static StoryConfigManager config()
  {
    // Looked up on each call rather than kept in a field.
    return (StoryConfigManager)SuperManager.getInstance().getManager(10);
  }

  public String getAuthKey()
  {
    // The stored value is cast to String. An absent key gives the empty default.
    return (String)config().getConfig(KEY_AUTH_KEY, "");
  }

  public String getVideoServerInfo()
  {
    return (String)config().getConfig(KEY_SERVER_INFO, "");
  }
}
