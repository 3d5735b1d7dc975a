/*
 * Lets the adapter ask which position is currently selected.
 */
package com.tencent.biz.qqstory.takevideo.part;

public interface AIOPasterPart$AIOSelectedPasterListener
{
  int getSelectedIndex();
}
