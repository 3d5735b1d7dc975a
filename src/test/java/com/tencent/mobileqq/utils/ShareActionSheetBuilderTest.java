/*
 * Checks under Robolectric that a share sheet built from one row of two items, once shown, lists
 * their labels and passes a tapped row's item to the click listener. The test finds the sheet's
 * list inside the latest dialog's window and drives it directly.
 */
package com.tencent.mobileqq.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareActionSheetBuilderTest {

    /**
     * Depth-first search over the view tree that returns the first ListView in child order, or
     * null if the tree holds none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tapped row shows its label and hands the listener its share item. */
    @Test
    public void aTappedRowGivesTheListenerItsItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ShareActionSheetBuilder$ActionSheetItem> row = new ArrayList<ShareActionSheetBuilder$ActionSheetItem>();
        for (int id : new int[] { 9, 33 }) {
            ShareActionSheetBuilder$ActionSheetItem item = new ShareActionSheetBuilder$ActionSheetItem();
            item.label = "share " + id;
            item.id = id;
            row.add(item);
        }
        // A one-element array lets the anonymous listener record the tapped id; -1 stays if no
        // click arrives.
        final int[] tapped = { -1 };
        ShareActionSheetBuilder builder = new ShareActionSheetBuilder(activity);
        builder.setActionSheetItems(new List[] { row });
        builder.setItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tapped[0] = ((ShareActionSheetBuilder$ActionSheetItem) parent.getItemAtPosition(position)).id;
            }
        });
        builder.show();
        // Runs the main looper's queued tasks so the dialog exists before it is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Builds the row at position 1 without a recycled view; that is the item with id 33.
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("share 33", ((TextView) second).getText().toString());
        // The listener reads parent.getItemAtPosition(1), so tapped[0] becomes 33.
        list.performItemClick(second, 1, 1);
        assertEquals(33, tapped[0]);
    }
}
