package com.tencent.mobileqq.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.tencent.qim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {

    @Test
    public void theRightButtonTellsTheOkListenerAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        QQCustomDialog dialog = DialogUtil.createCustomDialog(activity, 230, null, "Delete?", "No", "Yes",
                (d, which) -> clicks.add("ok " + which), (d, which) -> clicks.add("cancel " + which));
        dialog.show();
        Button right = (Button) dialog.findViewById(R.id.img_dialog_right_btn);
        assertEquals("Yes", right.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.img_dialog_title).getVisibility());
        assertTrue(right.performClick());
        assertEquals("ok " + DialogInterface.BUTTON_POSITIVE, clicks.get(0));
        assertEquals(1, clicks.size());
        assertFalse(dialog.isShowing());
    }
}
