/*
 * Checks TenpayUtil's per-account QR token storage and its signature check on payment URLs. The
 * token test reads the raw preference to see that the token is not stored in plain text, and that
 * another account reads nothing back. The signature test builds a signed URL with the local sign
 * helper. It expects a changed amount and a missing signature both to be refused.
 */
package com.tencent.mobileqq.activity.qwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.common.app.BaseApplicationImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TenpayUtilTest {

    /** The payment QR token is kept encrypted per account and read back only by that account. */
    @Test
    public void theQrTokenIsKeptPerAccount() {
        TenpayUtil.saveQrToken(BaseApplicationImpl.getContext(), "pay-code-42", "10001");
        // Stored under preferences "qrtoken_config", key "qrtoken" plus the uin.
        String stored = BaseApplicationImpl.getContext().getSharedPreferences("qrtoken_config", 0).getString("qrtoken10001", "");
        assertFalse(stored.isEmpty());
        assertFalse(stored.contains("pay-code-42"));

        assertEquals("pay-code-42", TenpayUtil.getQrToken(BaseApplicationImpl.getContext(), "10001"));
        // Another uin has nothing stored and gets the empty string.
        assertEquals("", TenpayUtil.getQrToken(BaseApplicationImpl.getContext(), "10002"));
    }

    @Test
    public void aPaymentUrlIsTrustedOnlyWithItsSignature() {
        String unsigned = "https://pay.example/qr#amount=100";
        // The signature covers the URL without the s parameter, and s is placed before the
        // fragment.
        String good = "https://pay.example/qr?s=" + sign("https://pay.example/qr#amount=100") + "#amount=100";
        assertTrue(TenpayUtil.verifySignature(good));
        // Changing the amount after signing breaks the match.
        assertFalse(TenpayUtil.verifySignature(good.replace("amount=100", "amount=999")));
        assertFalse(TenpayUtil.verifySignature(unsigned));
    }

    private static String sign(String text) {
        try {
            // MD5 is taken over the text followed by a fixed suffix, and only the first two digest
            // bytes are kept, as four uppercase hex digits. For example, bytes 0x0A and 0xFF give
            // "0AFF". The 0xff mask keeps each byte in 0–255 for the format.
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest((text + "akT!Y#9W").getBytes("UTF-8"));
            return String.format("%02X%02X", d[0] & 0xff, d[1] & 0xff);
        } catch (Exception e) {
            // Wraps the checked exceptions of getInstance and getBytes so the helper can be called
            // inline.
            throw new IllegalStateException(e);
        }
    }
}
