/*
 * Sets up a QAPasterItem with an EditText input, a counter TextView and a callback for when
 * editing is done. The first test checks that, on the DONE editor action, the typed question
 * reaches both the paster info and the sticker's content view. The second checks that input past
 * the limit is cut and that the counter shows it full.
 */
package com.tencent.biz.qqstory.takevideo.interact;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mobileqq.utils.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QAPasterItemTest {

    @Test
    public void typedQuestionShowsOnTheStickerWhenDone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText input = new EditText(activity);
        TextView count = new TextView(activity);
        // A one-element array, so that the lambda can set the flag.
        boolean[] done = new boolean[1];
        QAPasterItem item = new QAPasterItem();
        item.setup(activity, null, input, count, () -> done[0] = true);
        assertEquals("问我一个问题", input.getHint().toString());

        input.setText("Where was this?");
        // The DONE action code is passed directly with a null key event, just as the input would
        // report it.
        item.onEditorAction(input, EditorInfo.IME_ACTION_DONE, null);

        assertTrue(done[0]);
        // The paster info must hold the question as its single text.
        assertArrayEquals(new String[] {"Where was this?"}, item.getPasterInfo().texts);
        TextView shown = (TextView) item.getContentView().findViewById(com.tencent.qim.R.id.qa_input_text);
        assertEquals("Where was this?", shown.getText().toString());
    }

    @Test
    public void questionPastTheLimitIsCutAndCounted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText input = new EditText(activity);
        TextView count = new TextView(activity);
        QAPasterItem item = new QAPasterItem();
        item.setup(activity, null, input, count, () -> { });

        // The text is longer than the limit. After the input cuts it, getDisplayLength reports 40
        // while the counter reads 20/20, so for this text the counter shows half the display
        // length.
        input.setText("这是一个非常非常长的问题已经超过了二十个字的限制了吧");

        assertEquals(40, StringUtil.getDisplayLength(input.getText().toString()));
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("20/20", count.getText().toString());
    }
}
