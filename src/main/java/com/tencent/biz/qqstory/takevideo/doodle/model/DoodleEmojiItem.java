/*
 * Describes one emoji pack; each pack's folder lies under EMOJI_ROOT and is named by pack_id.
 */
package com.tencent.biz.qqstory.takevideo.doodle.model;

import com.tencent.mobileqq.app.AppConstants;

import java.io.File;

/** An emoji pack for doodles: its id, where its zip is, the zip's MD5, and the folder it is unpacked into. */
public class DoodleEmojiItem
{
  public static final String EMOJI_ROOT = AppConstants.DATA_ROOT_PATH + "doodle_emoji" + File.separator;
  public String pack_id;
  public String name;
  public String download_url;
  public String md5;

  public DoodleEmojiItem(String packId)
  {
    this.pack_id = packId;
  }

  public String getLocalEmojiFolderPath()
  {
    // Ends with a separator, so file names can be appended directly. The download's zip sits
    // beside this folder, named pack_id plus ".zip".
    return EMOJI_ROOT + this.pack_id + File.separator;
  }
}
