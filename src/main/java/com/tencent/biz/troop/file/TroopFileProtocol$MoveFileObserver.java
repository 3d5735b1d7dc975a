/*
 * Result callback of TroopFileProtocol.moveFile; errorMsg is null when the reply was missing or
 * unreadable.
 */
package com.tencent.biz.troop.file;

/** Told whether a group file was moved; errorMsg says why not. */
public abstract class TroopFileProtocol$MoveFileObserver
{
  public abstract void onResult(boolean ok, String errorMsg);
}
