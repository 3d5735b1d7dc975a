/*
 * Plain record of a group file entry, filled either by hand through the empty constructor or by
 * copying the fields of a TroopFile$FileInfo message.
 */
package com.tencent.mobileqq.troop.data;

import tencent.im.troopfile.TroopFile$FileInfo;

/** A group file or folder: its id, bus id, name, the folder it is in, and whether it is a folder. */
public class TroopFileInfo
{
  public String fileId;
  public int busId;
  public String name;
  public String parentId;
  public boolean isFolder;
  public long size;

  public TroopFileInfo() {}

  /**
   * Copies each message field once, so later changes to the message do not reach this object.
   */
  public TroopFileInfo(TroopFile$FileInfo info)
  {
    this.fileId = info.str_file_id.get();
    this.busId = info.uint32_bus_id.get();
    this.name = info.str_file_name.get();
    this.parentId = info.str_parent_folder_id.get();
    this.isFolder = info.bool_is_folder.get();
    this.size = info.uint64_file_size.get();
  }
}
