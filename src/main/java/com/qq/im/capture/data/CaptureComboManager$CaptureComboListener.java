/*
 * Callback set for the combo manager, with one method per kind of set. Each method gets the set,
 * whether it applied, the apply_source value and the extras of the apply. A further method
 * receives the filter data of the combo in use.
 */
package com.qq.im.capture.data;

import android.os.Bundle;

import com.qq.im.beginner.data.BeginnerTaskSet;
import com.tencent.mobileqq.activity.richmedia.VideoFilterTools$ComboFilterData;

/** Hears, on the main thread, that a set was applied (or could not be: isSuccess false). */
public interface CaptureComboManager$CaptureComboListener
{
  void onFilterSetApplied(FilterSet filterSet, boolean isSuccess, int source, Bundle extras);

  void onComboSetApplied(ComboSet comboSet, boolean isSuccess, int source, Bundle extras);

  void onTemplateSetApplied(TemplateSet templateSet, boolean isSuccess, int source, Bundle extras);

  void onBeginnerTaskSetApplied(BeginnerTaskSet taskSet, boolean isSuccess, int source, Bundle extras);

  /** The filters of the combo in use became known. */
  void onComboFilterData(VideoFilterTools$ComboFilterData data);
}
