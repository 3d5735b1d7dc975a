/*
 * Called by ActionSheet whenever its dialog is dismissed, cancel included.
 */
package com.tencent.widget;

public interface ActionSheet$OnDismissListener {
    void onDismiss();
}
