package com.qq.im.profile.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QIMIndividualitySignatureFragmentTest {

    private QIMIndividualitySignatureFragment dialog;
    private String saved;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // as the profile's showSignatureDialog opens it
        dialog = QIMIndividualitySignatureFragment.newInstance("old story");
        dialog.setSignatureListener(new QIMIndividualitySignatureFragment$OnQIMSignatureListener() {
            @Override public void onCancel() { }
            @Override public void onSave(String signature) { saved = signature; }
        });
        dialog.show(activity.getFragmentManager(), "profileSig");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedCoverStoryIsHandedOnWhenSaved() {
        assertEquals("old story", dialog.editText.getText().toString());
        dialog.editText.setText("a walk by the lake");
        dialog.confirmButton.performClick();
        assertEquals("a walk by the lake", saved);
        assertEquals(String.valueOf(142 - "a walk by the lake".length()), dialog.countView.getText().toString());
    }

    @Test
    public void textPastTheLimitIsCutBackAndTheTipShows() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 150; i++) sb.append('x');
        dialog.editText.setText(sb);
        assertEquals(142, dialog.editText.getText().length());
        assertEquals(View.VISIBLE, dialog.tipView.getVisibility());
    }

    @Test
    public void blankStoryCannotBeSaved() {
        dialog.editText.setText("   ");
        assertFalse(dialog.confirmButton.isEnabled());
        dialog.editText.setText("");
        dialog.confirmButton.performClick();
        assertNull(saved);
        assertTrue(dialog.isAdded());
    }
}
