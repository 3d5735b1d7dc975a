/*
 * Callback that ShareUtil calls after it has started the share chooser.
 */
package com.tencent.biz.qqstory.pgc;

/**
 * Hears that a share has been handed on (shared) or given up.
 */
public interface ShareUtil$OnShareListener
{
  void onShareEnd(boolean shared);
}
