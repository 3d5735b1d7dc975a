/*
 * Opens QIMIndividualitySignatureFragment with "old story", with onSave wired to record the text
 * and send it through QIMProfileHandler.requestSetCoverStory. The tests type into editText and
 * press confirmButton. A saved story must reach ProfileService for the current account, text past
 * 142 characters is cut back with tipView shown, and blank text cannot be saved. The save test
 * polls ProfileService while running the main looper, because the handler's request is answered
 * later.
 */
package com.qq.im.profile.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.qq.im.profile.QIMProfileHandler;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qim.standin.ProfileService;
import com.tencent.qim.standin.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QIMIndividualitySignatureFragmentTest {

    private QIMIndividualitySignatureFragment dialog;
    /**
     * Stays null until onSave runs, so assertNull shows that no save happened.
     */
    private String saved;
    private QQAppInterface app;

    @Before
    public void setUp() {
        Server.reset();
        app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        // The current account must exist on the server for its cover story to be stored.
        Server.get().addAccount(app.getCurrentAccountUin(), "pw", "Me");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // as the profile's showSignatureDialog opens it
        dialog = QIMIndividualitySignatureFragment.newInstance("old story");
        dialog.setSignatureListener(new QIMIndividualitySignatureFragment$OnQIMSignatureListener() {
            @Override public void onCancel() { }
            // the profile's onSave: the story goes to the server as the cover story (0x9e0)
            @Override public void onSave(String signature) {
                saved = signature;
                ((QIMProfileHandler) app.getBusinessHandler(112)).requestSetCoverStory(signature, signature);
            }
        });
        // Running the looper after show commits the fragment transaction, so the dialog's views
        // exist before the tests touch them.
        dialog.show(activity.getFragmentManager(), "profileSig");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedCoverStoryIsSavedOnTheServer() throws Exception {
        assertEquals("old story", dialog.editText.getText().toString());
        dialog.editText.setText("a walk by the lake");
        dialog.confirmButton.performClick();
        assertEquals("a walk by the lake", saved);
        // Up to 250 rounds of 20 ms; sleeping before each pass gives the server time to answer,
        // then the pass runs what was posted.
        for (int i = 0; i < 250 && !"a walk by the lake".equals(ProfileService.get().coverStory(app.getCurrentAccountUin())); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("a walk by the lake", ProfileService.get().coverStory(app.getCurrentAccountUin()));
        // The counter shows the characters left out of 142: this text has 18, so it reads 124.
        assertEquals(String.valueOf(142 - "a walk by the lake".length()), dialog.countView.getText().toString());
    }

    @Test
    public void textPastTheLimitIsCutBackAndTheTipShows() {
        StringBuilder sb = new StringBuilder();
        // 150 characters, 8 past the limit.
        for (int i = 0; i < 150; i++) sb.append('x');
        dialog.editText.setText(sb);
        // The extra 8 characters are cut, leaving exactly 142, and the tip shows.
        assertEquals(142, dialog.editText.getText().length());
        assertEquals(View.VISIBLE, dialog.tipView.getVisibility());
    }

    @Test
    public void blankStoryCannotBeSaved() {
        // Whitespace alone counts as blank, so the confirm button is disabled.
        dialog.editText.setText("   ");
        assertFalse(dialog.confirmButton.isEnabled());
        dialog.editText.setText("");
        // Even a click on empty text neither calls onSave nor dismisses the dialog, which is still
        // added.
        dialog.confirmButton.performClick();
        assertNull(saved);
        assertTrue(dialog.isAdded());
    }
}
