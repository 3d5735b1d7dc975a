/*
 * Checks AccountManager.login against Server, which is seeded with one account before each test.
 * The right password must install a new, logged-in QQAppInterface as the application's runtime,
 * carrying the account's uin and nickname, and must record that uin as the last login. A wrong
 * password must report a failure code and leave the old runtime in place and logged out.
 */
package mqq.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qim.standin.Server;

import mqq.app.AppRuntime;
import mqq.observer.AccountObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    static class Result extends AccountObserver {
        String signedIn;
        int failCode;
        @Override public void onLoginSuccess(String uin) { signedIn = uin; }
        @Override public void onLoginFailed(String uin, String msg, int code) { failCode = code; }
    }

    @Before
    public void setUp() {
        // Server's accounts are reset and reseeded for each test, so one test's sign-in leaves
        // nothing behind for the next.
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
    }

    @Test
    public void signInMakesTheAccountsRuntimeAndIsRemembered() {
        BaseApplicationImpl application = BaseApplicationImpl.getApplication();
        AppRuntime before = application.getRuntime();
        Result result = new Result();
        ((AccountManager) before.getManager(0)).login("10001", "secret", result);
        // The observer hears the outcome only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("10001", result.signedIn);
        QQAppInterface app = (QQAppInterface) application.getRuntime();
        // A successful login swaps in a new runtime object; the runtime used to call login is not
        // the one that ends up signed in.
        assertNotSame(before, app);
        assertEquals("10001", app.getCurrentAccountUin());
        assertTrue(app.isLogin());
        assertEquals("Alice", app.getCurrentNickname());
        assertEquals("10001", application.getLastLoginUin());
    }

    @Test
    public void wrongPasswordFailsAndKeepsTheRuntime() {
        BaseApplicationImpl application = BaseApplicationImpl.getApplication();
        AppRuntime before = application.getRuntime();
        Result result = new Result();
        ((AccountManager) before.getManager(0)).login("10001", "guess", result);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(null, result.signedIn);
        assertTrue(result.failCode != 0 && result.failCode != 1000);
        assertEquals(before, application.getRuntime());
        assertFalse(before.isLogin());
    }
}
