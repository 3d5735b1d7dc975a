/*
 * Drives the path from the signed-in user's own profile card to the QR display screen, then reads
 * the drawn QR code back. The test logs an account in and idles until sign-in settles. It opens
 * the profile card for that account and taps its QR button. The intent that button started is fed
 * into a new QRDisplayActivity. The code image's pixels are decoded with ZXing and must equal the
 * account's uin.
 */
package com.tencent.biz.qrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.qq.im.profile.QIMProfileActivity;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qim.R;
import com.tencent.qim.standin.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class QRDisplayActivityTest {

    /** The own card's QR button shows the title, the nick and a QR code that reads back as the account. */
    @Test(timeout = 60000)
    public void ownCardsQrButtonShowsTheAccountsCode() throws Exception {
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        QQAppInterface app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        ((mqq.manager.AccountManager) app.getManager(0)).login("10001", "secret", null);
        // Sign-in finishes through posted work, so the main looper is idled for about 30 × 20 ms
        // before the account is read.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        String me = BaseApplicationImpl.getApplication().getRuntime().getAccount();
        Intent open = new Intent(BaseApplicationImpl.getApplication(), QIMProfileActivity.class);
        // The AllInOne extra is built for the signed-in account itself, so the card opens as the
        // user's own card.
        open.putExtra("AllInOne", new ProfileActivity$AllInOne(me, 0));
        QIMProfileActivity card = Robolectric.buildActivity(QIMProfileActivity.class, open).setup().get();
        // About 50 × 20 ms of idling lets the card load its profile before the QR button is
        // tapped.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        card.findViewById(R.id.profile_qrcode).performClick();

        // The QR screen is built from the exact intent the card's button started, so its extras
        // are the ones the card passed.
        QRDisplayActivity qr = Robolectric.buildActivity(QRDisplayActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();

        assertEquals(qr.getString(R.string.profile_str_0615), qr.centerView.getText().toString());
        assertEquals("Alice", ((TextView) qr.findViewById(R.id.qrcode_nick)).getText().toString());
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrcode_image)).getDrawable()).getBitmap();
        // getPixels fills a width × height ARGB array, row by row, which is the layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // HybridBinarizer turns the luminance into black and white before QRCodeReader looks for
        // the code.
        BinaryBitmap read = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        assertEquals(me, new QRCodeReader().decode(read).getText());
    }
}
