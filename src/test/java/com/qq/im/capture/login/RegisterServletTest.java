/*
 * Registers through RegisterServlet with an open id and checks the outcome on the in-process
 * Server. RegisterObserver callbacks are collected as triples of ok flag, result code and uin, so
 * each call's outcome can be read back by index.
 */
package com.qq.im.capture.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qim.standin.AccountService;
import com.tencent.qim.standin.Server;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterServletTest {

    /** A messenger open id registers one account, which signs in with its password; the same id cannot register again. */
    @Test
    public void anOpenIdRegistersOneAccount() {
        // The Server is reset so that the open id "wx-open-1" starts out unregistered.
        Server.reset();
        QQAppInterface app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        final List<Object[]> results = new ArrayList<Object[]>();
        app.registObserver(new RegisterObserver() {
            @Override
            public void onRegisterResult(boolean ok, Bundle data) {
                results.add(new Object[] { ok, data.getInt("result"), data.getLong("uin") });
            }
        });

        RegisterServlet.startRegisterWithOpenId(app, "wx-open-1", "token", "Dora", "pw123");
        // The register reply is posted to the main looper, so results stays empty until it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertTrue((Boolean) results.get(0)[0]);
        // The new uin arrives as a long in the bundle and is turned to a String for the Server
        // lookups.
        String uin = String.valueOf(results.get(0)[2]);
        assertTrue(Server.get().checkPassword(uin, "pw123"));
        assertEquals("Dora", Server.get().getNick(uin));

        // Repeating the same open id must fail with RESULT_ALREADY_REGISTERED, which is the second
        // entry in results.
        RegisterServlet.startRegisterWithOpenId(app, "wx-open-1", "token", "Dora", "pw123");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse((Boolean) results.get(1)[0]);
        assertEquals(AccountService.RESULT_ALREADY_REGISTERED, results.get(1)[1]);
    }
}
