/*
 * Result callback of TroopFileProtocol.getFileList. On failure every other value is false, 0 or
 * null, and errorMsg is non-null only when the server answered with an error code.
 */
package com.tencent.biz.troop.file;

import java.util.List;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.troop.data.TroopFileInfo;

/** Gets one page of a group's file list; ok false means the page could not be had (errorMsg says why). */
public abstract class TroopFileProtocol$GetFileListObserver
{
  public abstract void onResult(boolean ok, boolean isEnd, int nextIndex, int listFlag, List<TroopFileInfo> files, ByteStringMicro cookie, String errorMsg);
}
