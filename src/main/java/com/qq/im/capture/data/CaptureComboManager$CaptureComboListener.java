package com.qq.im.capture.data;

import android.os.Bundle;

/** Hears, on the main thread, that a set was applied (or could not be: isSuccess false). */
public interface CaptureComboManager$CaptureComboListener
{
  void onFilterSetApplied(FilterSet filterSet, boolean isSuccess, int source, Bundle extras);

  void onComboSetApplied(ComboSet comboSet, boolean isSuccess, int source, Bundle extras);

  void onTemplateSetApplied(TemplateSet templateSet, boolean isSuccess, int source, Bundle extras);
}
