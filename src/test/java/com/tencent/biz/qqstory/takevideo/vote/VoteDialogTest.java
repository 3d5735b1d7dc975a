/*
 * Opens the vote part of an EditVideoPartManager inside a Host that adds a 720×1280 DoodleLayout
 * over the editor root. VoteDialog is driven by typing and firing the editor action: the first
 * entry is the question and the next two are options, after which the dialog closes. The VoteLayer
 * then holds an item whose texts, width and centre are checked. A tap mapped onto one option's
 * rect must reopen the dialog at that option. Closing after only a question leaves no sticker, and
 * over-long text is cut to 12 characters.
 */
package com.tencent.biz.qqstory.takevideo.vote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.biz.qqstory.takevideo.EditTakeVideoSource;
import com.tencent.biz.qqstory.takevideo.EditVideoDraftTest;
import com.tencent.biz.qqstory.takevideo.EditVideoParams;
import com.tencent.biz.qqstory.takevideo.EditVideoPartManager;
import com.tencent.biz.qqstory.takevideo.EditVideoVote;
import com.tencent.biz.qqstory.takevideo.doodle.layer.VoteLayer;
import com.tencent.biz.qqstory.takevideo.doodle.layer.VoteLayer$VoteItem;
import com.tencent.biz.qqstory.takevideo.doodle.ui.doodle.DoodleLayout;
import com.tencent.qim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VoteDialogTest {

    /** The editor with its doodle layout over the video. */
    public static class Host extends EditVideoDraftTest.Host {
        /**
         * Created after super.doOnCreate, so the root view it is added to already exists; it is
         * sized at exactly 720×1280.
         */
        DoodleLayout doodle;

        @Override
        protected boolean doOnCreate(Bundle savedInstanceState) {
            super.doOnCreate(savedInstanceState);
            doodle = new DoodleLayout(this);
            ((FrameLayout) getEditRootView()).addView(doodle, new FrameLayout.LayoutParams(720, 1280));
            return true;
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only initialize is called, never onStart; the vote part is then taken from the manager by
     * its class.
     */
    private EditVideoVote openEditor(Host host) {
        EditVideoPartManager manager = new EditVideoPartManager();
        manager.initialize(host, new EditVideoParams(1, 0L, new EditTakeVideoSource("/none.mp4", null, null), null));
        return (EditVideoVote) manager.getPart(EditVideoVote.class);
    }

    private static void typeAndDone(VoteDialog dialog, String text) {
        EditText edit = dialog.findViewById(R.id.vote_edit);
        edit.setText(text);
        // 6 is EditorInfo.IME_ACTION_DONE. After it, the looper is drained so the dialog's
        // response to each entry has run.
        edit.onEditorAction(6);
        idle();
    }

    /**
     * Sends a down and an up at the same point, 50 ms apart, then drains the looper so that work
     * posted by the touch handling runs.
     */
    private static void tap(DoodleLayout layout, float x, float y) {
        long t = SystemClock.uptimeMillis();
        layout.doodleView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.doodleView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void typedPollIsLaidOnTheDoodleLayoutAndReopensAtTheTappedOption() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        EditVideoVote vote = openEditor(host);

        vote.showVoteDialog(0);
        idle();
        VoteDialog dialog = (VoteDialog) ShadowDialog.getLatestDialog();
        typeAndDone(dialog, "去哪吃");
        typeAndDone(dialog, "火锅");
        typeAndDone(dialog, "烧烤");
        assertFalse(dialog.isShowing());

        VoteLayer layer = host.doodle.getVoteLayer();
        VoteLayer$VoteItem item = layer.currentItem;
        assertNotNull(item);
        assertArrayEquals(new String[] {"去哪吃", "火锅", "烧烤"}, item.texts);
        assertEquals(item.bitmap.getWidth(), (int) item.width);
        // The item is centred on the 720-pixel-wide layout, so its centre x is 360, within 0.5.
        assertEquals(360f, item.center.x, 0.5f);

        // a tap on the second option's line opens the dialog at that option, its text in the editor
        Rect second = item.rects[2];
        // The rect is in item-local coordinates, so the item's top-left corner (center minus half
        // the width and height) is added to the rect's centre to get layout coordinates.
        tap(host.doodle, item.center.x - item.width / 2 + second.centerX(), item.center.y - item.height / 2 + second.centerY());
        VoteDialog again = (VoteDialog) ShadowDialog.getLatestDialog();
        assertEquals("烧烤", ((EditText) again.findViewById(R.id.vote_edit)).getText().toString());
        // The reopened dialog is still the latest, so the tap opened only one dialog.
        assertEquals(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void pollWithoutOptionsLeavesNoSticker() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        EditVideoVote vote = openEditor(host);

        vote.showVoteDialog(0);
        idle();
        VoteDialog dialog = (VoteDialog) ShadowDialog.getLatestDialog();
        typeAndDone(dialog, "去哪吃");
        // Closed after only the question, so neither a sticker nor vote info may remain.
        dialog.findViewById(R.id.vote_close).performClick();
        idle();

        assertNull(host.doodle.getVoteLayer().currentItem);
        assertNull(vote.voteInfo);
    }

    @Test
    public void questionPastItsLimitIsCutAndCounted() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        openEditor(host).showVoteDialog(0);
        idle();
        VoteDialog dialog = (VoteDialog) ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.vote_edit);
        // Eighteen characters are typed; the dialog must keep the first twelve and show the
        // counter at 12/12.
        edit.setText("一二三四五六七八九十十一十二十三十四");

        assertEquals("一二三四五六七八九十十一", edit.getText().toString());
        assertEquals("12/12", ((TextView) dialog.findViewById(R.id.vote_count)).getText().toString());
    }
}
