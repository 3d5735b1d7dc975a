package com.tencent.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActionSheetTest {

    static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aButtonReportsItsIndexAmongTheButtonsAndCancelOnlyCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionSheet sheet = (ActionSheet) ActionSheetHelper.createDialog(activity, null);
        sheet.setMainTitle("Cover");
        sheet.addButton("Change");
        sheet.addButton("View", ActionSheet.BUTTON_WARNING);
        sheet.addCancelButton("Cancel");
        List<Integer> clicked = new ArrayList<>();
        sheet.setOnButtonClickListener((view, which) -> clicked.add(which));
        sheet.show();
        View root = sheet.getWindow().getDecorView();

        find(root, "View").performClick();
        find(root, "Cover").performClick();
        assertEquals(1, clicked.size());
        assertEquals(1, (int) clicked.get(0));
        assertTrue(sheet.isShowing());

        find(root, "Cancel").performClick();
        assertEquals(1, clicked.size());
        assertFalse(sheet.isShowing());
    }
}
