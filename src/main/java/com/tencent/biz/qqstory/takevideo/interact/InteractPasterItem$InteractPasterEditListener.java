/*
 * A single callback, onEditDone, for when typing into a sticker ends.
 */
package com.tencent.biz.qqstory.takevideo.interact;

/**
 * Told when the user is done typing into an interactive sticker.
 */
public interface InteractPasterItem$InteractPasterEditListener
{
  void onEditDone();
}
