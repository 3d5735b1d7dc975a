/*
 * Checks that ContactSearchFacade answers only the search round that is current. The listener
 * appends every delivered result list to got, so its contents after each phase show which searches
 * were answered. The first search is made stale by a second resetSearch and must bring nothing; a
 * later search must bring the one matching account.
 */
package com.tencent.mobileqq.activity.contact.addcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qim.standin.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactSearchFacadeTest {

    /** A search of the current round brings the found account; an answer to an older round is dropped. */
    @Test
    public void searchBringsTheAccountsOfTheCurrentRound() throws Exception {
        Server.reset();
        QQAppInterface app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        Server.get().addAccount("20002", "pw", "Bobby");
        final List<SearchResult> got = new ArrayList<>();
        ContactSearchFacade facade = new ContactSearchFacade(app);
        facade.setListener((type, ok, results) -> got.addAll(results));

        facade.resetSearch();
        // The "Bob" query matches the nick Bobby registered on the Server above.
        facade.searchFriend("Bob");
        ShadowSystemClock.advanceBy(Duration.ofMillis(10));
        // Resetting while the first query is still in flight starts a new round, so the reply to
        // "Bob" belongs to an older round and must not reach got.
        facade.resetSearch();
        // Twenty passes of main-looper idle plus a 20 ms sleep give a reply posted from another
        // thread about 400 ms to arrive and be delivered.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(got.isEmpty());

        facade.searchFriend("Bob");
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, got.size());
        assertEquals("20002", got.get(0).items.get(0));
        assertEquals(80000000, got.get(0).resultType);
        // After one delivered page the facade reports page 1 as the next one to fetch.
        assertEquals(1, facade.getNextPage());
        facade.release();
    }
}
