/*
 * Drives QIMProfileActivity into CardPicGalleryActivity the way a user does. Each test opens a
 * card and taps its header at a point taken from the on-screen bounds of the cover or avatar. It
 * picks from the sheet if one appears, then builds the gallery from the intent the card started.
 * Profiles come from ProfileService on Server, and a cover can be a PNG written to the cache dir
 * and given as a file URI. Loading runs off the main thread, so the helpers idle the looper with
 * sleeps and the image wait polls the drawable's status.
 */
package com.tencent.mobileqq.businessCard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.im.profile.QIMProfileActivity;
import com.qq.im.profile.views.HeadClickLayout;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.qim.R;
import com.tencent.qim.standin.ProfileService;
import com.tencent.qim.standin.Server;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The tall screen gives the card enough room for the cover and avatar to have visible rectangles
 * inside the window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CardPicGalleryActivityTest {

    private String me;

    @Before
    public void setUp() {
        Server.reset();
        // The runtime's own account is registered so that its card has a profile to show.
        me = BaseApplicationImpl.getApplication().getRuntime().getAccount();
        Server.get().addAccount(me, "pw", "Me");
    }

    /**
     * Fifty rounds of idle plus a 20 ms sleep, about one second in all, give background loading
     * time to post back.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static QIMProfileActivity openCard(String uin, int type) throws Exception {
        Intent open = new Intent(BaseApplicationImpl.getApplication(), QIMProfileActivity.class);
        open.putExtra("AllInOne", new ProfileActivity$AllInOne(uin, type));
        QIMProfileActivity card = Robolectric.buildActivity(QIMProfileActivity.class, open).setup().get();
        idle();
        return card;
    }

    /** A tap on the tab's transparent header at (x, y) of the window. */
    private static void tapHeader(QIMProfileActivity card, int x, int y) throws Exception {
        View header = find(card.getWindow().getDecorView(), HeadClickLayout.class, null);
        // Window coordinates become header-local by subtracting the header's origin: a tap at
        // (180, 120) on a header at (0, 100) lands at (180, 20).
        int[] origin = new int[2];
        header.getLocationInWindow(origin);
        long now = SystemClock.uptimeMillis();
        header.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x - origin[0], y - origin[1], 0));
        // An UP 50 ms after the DOWN, at the same point, reads as a tap.
        header.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x - origin[0], y - origin[1], 0));
        idle();
    }

    /** Opens the own card, taps its cover above the avatar and picks 查看封面 on the cover sheet. */
    private static QIMProfileActivity viewOwnCover(String me) throws Exception {
        QIMProfileActivity card = openCard(me, 0);
        Rect cover = new Rect();
        card.findViewById(R.id.profile_video_container).getGlobalVisibleRect(cover);
        // The point is horizontally centred and 20 px inside the cover's top edge.
        tapHeader(card, cover.centerX(), cover.top + 20);
        // The latest dialog is the cover sheet, and only a shown TextView with exactly that text
        // is clicked.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "查看封面").performClick();
        return card;
    }

    @Test(timeout = 60000)
    public void tapOnTheOwnCoverShowsItLargeAndATapClosesIt() throws Exception {
        File picture = new File(BaseApplicationImpl.getApplication().getCacheDir(), "cover.png");
        // The picture is 64 by 48, so the width checked later shows that this very file was
        // decoded.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        ProfileService.get().profile(me).coverImageUrl = picture.toURI().toString();

        QIMProfileActivity card = viewOwnCover(me);
        CardPicGalleryActivity gallery = Robolectric.buildActivity(CardPicGalleryActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();
        URLDrawable shown = (URLDrawable) ((android.widget.ImageView) gallery.findViewById(R.id.card_pic_image)).getDrawable();
        // Polls at most 500 times at 10 ms each, about five seconds, while the drawable is still
        // LOADING.
        for (int i = 0; i < 500 && shown.getStatus() == URLDrawable.LOADING; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(picture.toURI().toString(), shown.getURL().toString());
        assertEquals(URLDrawable.SUCCESSED, shown.getStatus());
        assertEquals(64, shown.getIntrinsicWidth());
        // A tap on the large picture closes the gallery.
        gallery.findViewById(R.id.card_pic_image).performClick();
        assertTrue(gallery.isFinishing());
    }

    /** The default cover has no video in this build: 查看封面 opens nothing. */
    @Test(timeout = 60000)
    public void ownCardWithTheDefaultCoverOpensNothing() throws Exception {
        QIMProfileActivity card = viewOwnCover(me);

        // No cover URL was set after Server.reset, so no activity was started.
        assertNull(shadowOf(card).getNextStartedActivity());
    }

    /** A stranger's avatar has no picture URL: the screen says so and closes. */
    @Test(timeout = 60000)
    public void strangersAvatarWithoutAPictureSaysSoAndCloses() throws Exception {
        Server.get().addAccount("20002", "pw", "Bob");
        QIMProfileActivity card = openCard("20002", 98);
        Rect avatar = new Rect();
        card.findViewById(R.id.profile_avatar).getGlobalVisibleRect(avatar);
        tapHeader(card, avatar.centerX(), avatar.centerY());

        // The gallery closes itself during setup and shows the toast.
        CardPicGalleryActivity gallery = Robolectric.buildActivity(CardPicGalleryActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();

        assertTrue(gallery.isFinishing());
        assertEquals("未找到图片URL，请退出重试", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.img_toast_text)).getText().toString());
    }

    private static View find(View root, Class<?> type, String text) {
        // A match needs the right type, isShown, and, when text is given, equal text. A non-null
        // text requires a TextView type, or the cast fails.
        if (type.isInstance(root) && root.isShown() && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
