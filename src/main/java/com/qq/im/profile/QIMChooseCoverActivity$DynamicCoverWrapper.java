/*
 * Filled by QIMChooseCoverActivity.doOnCreate, which starts a new row once the last one holds two
 * downloaders.
 */
package com.qq.im.profile;

import java.util.ArrayList;
import java.util.List;

/** One row of the chooser's grid: up to two covers. */
public class QIMChooseCoverActivity$DynamicCoverWrapper
{
  public final List downloaders = new ArrayList();
}
