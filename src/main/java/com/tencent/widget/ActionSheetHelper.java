/*
 * Builds an ActionSheet and, when a view is given, shows it in place of the buttons; with null the
 * sheet is returned empty, ready for addButton calls.
 */
package com.tencent.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class ActionSheetHelper {
    /** An ActionSheet; with a view, the view is the sheet's content instead of buttons. */
    public static Dialog createDialog(Context context, View content) {
        ActionSheet sheet = ActionSheet.create(context);
        if (content != null) {
            sheet.setContent(content);
        }
        return sheet;
    }
}
