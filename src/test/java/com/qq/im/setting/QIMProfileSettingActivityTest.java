/*
 * Robolectric tests cover the profile settings screen, opened either from the own profile card or
 * from createIntent. The settings screen reports back through its result intent: a changed flag
 * and the updated QIMProfile under key_qim_profileinfo. The card applies them when receiveResult
 * hands that intent back together with the intent it started. leave finishes the settings and
 * returns its result, so it must come after every edit has settled. Each test starts from a reset
 * Server and the runtime's own account.
 */
package com.qq.im.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.im.profile.QIMChooseCoverActivity;
import com.qq.im.profile.QIMProfile;
import com.qq.im.profile.QIMProfileActivity;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.qim.R;
import com.tencent.qim.standin.ProfileService;
import com.tencent.qim.standin.Server;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QIMProfileSettingActivityTest {

    /**
     * The runtime's account, read fresh in every setUp after the reset.
     */
    private String me;

    @Before
    public void setUp() {
        Server.reset();
        me = BaseApplicationImpl.getApplication().getRuntime().getAccount();
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds, and stops as soon as the
     * condition holds. It returns nothing on timeout, so callers assert the condition again or
     * rely on a later assertion.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Leaves the settings the way back does; what it returns. */
    private static Intent leave(QIMProfileSettingActivity settings) {
        // Finishing is where the settings screen sets its result. The code is RESULT_OK even for
        // an unchanged visit, as the second test shows.
        settings.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        return shadowOf(settings).getResultIntent();
    }

    /** The own card whose profile did not come opens the settings; a cover chosen there shows on the card. */
    @Test
    public void coverChosenInTheSettingsShowsOnTheOwnCard() throws Exception {
        Intent own = new Intent(BaseApplicationImpl.getApplication(), QIMProfileActivity.class).putExtra("AllInOne", new ProfileActivity$AllInOne(me, 0));
        QIMProfileActivity card = Robolectric.buildActivity(QIMProfileActivity.class, own).setup().get();
        // No account was added to the Server here. The test waits for the card's refresh text
        // before clicking, so the click does not race the card's load.
        await(() -> card.findViewById(R.id.refresh_text).getVisibility() == android.view.View.VISIBLE);
        card.findViewById(R.id.ivTitleBtnRightImage).performClick();
        // The started intent is kept as opened because receiveResult later matches the card's
        // result against it.
        Intent opened = shadowOf(card).getNextStartedActivity();
        QIMProfileSettingActivity settings = Robolectric.buildActivity(QIMProfileSettingActivity.class, opened).setup().get();

        settings.findViewById(R.id.setting_change_cover).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(QIMChooseCoverActivity.class.getName(), chooser.getComponent().getClassName());
        // A real 30 by 20 PNG in the cache directory. Its width of 30 is what later proves the
        // card decoded this file and not some default image.
        File picture = new File(settings.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The chooser's data carries the file path under img_path, which the settings screen
        // reads.
        shadowOf(settings).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("img_path", picture.getPath()));
        Intent result = leave(settings);
        // Handing the settings result back with the original opened intent is what makes the card
        // apply the new cover.
        shadowOf(card).receiveResult(opened, Activity.RESULT_OK, result);

        assertTrue(result.getBooleanExtra("QIMProfileSettingActivityisChanged", false));
        ImageView cover = card.findViewById(R.id.profile_cover_image);
        // Loading the cover may finish after the result is handled, so the test waits for a
        // BitmapDrawable exactly 30 pixels wide.
        await(() -> cover.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth() == 30);
        assertEquals(30, ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth());
    }

    /** The cover story is saved on the server and returned with the profile; leaving unchanged changes nothing. */
    @Test
    public void coverStorySavedThereIsReturnedAndAnUnchangedVisitChangesNothing() throws Exception {
        Server.get().addAccount(me, "pw", "Me");
        QIMProfile profile = new QIMProfile(1L, me);
        profile.coverStory = "old story";
        // createIntent builds the settings intent straight from a profile with the old story and
        // an empty CoverImage; no card is involved.
        Intent opened = QIMProfileSettingActivity.createIntent(BaseApplicationImpl.getApplication(), profile, new QIMProfileSettingActivity$CoverImage());

        QIMProfileSettingActivity settings = Robolectric.buildActivity(QIMProfileSettingActivity.class, opened).setup().get();
        settings.findViewById(R.id.setting_change_cover).performClick();
        // A cancelled chooser with null data must leave the flag false. The default of true makes
        // a missing extra fail the assertion.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertFalse(leave(settings).getBooleanExtra("QIMProfileSettingActivityisChanged", true));

        // A new instance from the same intent, so nothing from the cancelled visit carries over.
        settings = Robolectric.buildActivity(QIMProfileSettingActivity.class, opened).setup().get();
        settings.findViewById(R.id.setting_cover_story).performClick();
        // Idling runs the dialog fragment's commit, so findFragmentByTag can find it by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        com.qq.im.profile.views.QIMIndividualitySignatureFragment dialog = (com.qq.im.profile.views.QIMIndividualitySignatureFragment) settings.getFragmentManager().findFragmentByTag("profileSig");
        dialog.editText.setText("a walk by the lake");
        dialog.confirmButton.performClick();
        TextView story = settings.findViewById(R.id.setting_cover_story);
        // The story row updates only after the confirm has been handled, so the test waits before
        // leaving.
        await(() -> "a walk by the lake".contentEquals(story.getText()));
        Intent result = leave(settings);

        // The Server's copy and the returned profile must both carry the new story, so the card
        // and the server agree.
        assertEquals("a walk by the lake", ProfileService.get().coverStory(me));
        assertTrue(result.getBooleanExtra("QIMProfileSettingActivityisChanged", false));
        assertEquals("a walk by the lake", ((QIMProfile) result.getParcelableExtra("key_qim_profileinfo")).coverStory);
    }
}
