/*
 * Builds a root holding a DoodleLayout and a ViewStub for capqa_paster, then applies a
 * CaptureComboInteractQAPaster with one question. The question must end up as the
 * InteractPasterLayer's current item, with the preview container emptied. A tap at the item's
 * center opens an edit dialog, and pressing Done writes the edited text back to the item. tearDown
 * clears connector slot 0 so no doodle leaks into other tests.
 */
package com.qq.im.capture.paster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.qq.im.capture.util.DoodleLayoutConnector;
import com.tencent.biz.qqstory.takevideo.doodle.layer.InteractPasterLayer;
import com.tencent.biz.qqstory.takevideo.doodle.ui.doodle.DoodleLayout;
import com.tencent.qim.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The question combo on the capture screen: a question shows as a sticker, a tap edits it, the edit lands on the sticker. */
@RunWith(RobolectricTestRunner.class)
public class CaptureComboInteractQAPasterTest {

    @After
    public void tearDown() {
        DoodleLayoutConnector.getInstance().setDoodleLayout(0, null);
    }

    /**
     * An exact 1080 by 1920 measure and layout gives the item real coordinates, and idling runs
     * whatever apply posted.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aQuestionBecomesAStickerThatATapEdits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        DoodleLayout doodle = new DoodleLayout(activity);
        root.addView(doodle, new FrameLayout.LayoutParams(-1, -1));
        // The paster looks the stub up by id open_root under the view passed to bindView, so it
        // needs this id.
        ViewStub stub = new ViewStub(activity, R.layout.capqa_paster);
        stub.setId(R.id.open_root);
        root.addView(stub, new FrameLayout.LayoutParams(-1, -1));
        activity.setContentView(root);
        // apply reaches the doodle only through connector slot 0, so this must be set first.
        DoodleLayoutConnector.getInstance().setDoodleLayout(0, doodle);

        CaptureComboInteractQAPaster paster = new CaptureComboInteractQAPaster(Arrays.asList("Where was this?"));
        paster.bindView(root);
        paster.apply(activity, 0);
        layout(root);

        InteractPasterLayer layer = doodle.getInteractPasterLayer();
        assertNotNull(layer.currentItem);
        assertArrayEquals(new String[] {"Where was this?"}, layer.currentItem.texts);
        // the preview widget gave way to the sticker
        assertEquals(0, ((FrameLayout) root.findViewById(R.id.capqa_container)).getChildCount());

        // The tap lands on the item's own center: a down, then an up 50 ms later at the same
        // point.
        float x = layer.currentItem.center.x;
        float y = layer.currentItem.center.y;
        long now = SystemClock.uptimeMillis();
        layer.handleTouch(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        layer.handleTouch(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // The edit dialog opens after the tap and is read back through ShadowDialog, prefilled
        // with the current question.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        EditText input = (EditText) dialog.findViewById(R.id.interact_paster_edit);
        assertEquals("Where was this?", input.getText().toString());
        input.setText("Who took it?");
        // The Done action commits the edit, and after idling the item's texts hold only the new
        // question.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();

        assertArrayEquals(new String[] {"Who took it?"}, layer.currentItem.texts);
    }
}
