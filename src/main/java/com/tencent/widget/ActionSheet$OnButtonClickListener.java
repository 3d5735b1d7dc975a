/*
 * Receives ActionSheet button clicks with the clicked view and its index.
 */
package com.tencent.widget;

import android.view.View;

public interface ActionSheet$OnButtonClickListener {
    /** which: the index of the button among the sheet's buttons, in the order they were added. */
    void OnClick(View view, int which);
}
