/*
 * checkedValid tells whether checked was in the config or is only the default false.
 */
package com.tencent.biz.qqstory.takevideo;

/** The sync-to-story switch of one chat kind: shown, and its checked state when the config sets one. */
public class EditVideoSyncStorySwitchEntry$SwitchEntryData
{
  public boolean show;
  public boolean checked;
  public boolean checkedValid;
}
