/*
 * Exercises EntityManager under Robolectric with two entity classes: QIMFollowProfile, looked up
 * by the pair of uin and phone number, and Friends, looked up by uin alone. Each test creates its
 * manager from a factory given its own account string. The tests then persist, find, query,
 * update, remove and delete rows, and check that persist refuses a duplicate unique column while
 * persistOrReplace takes it. They also check that a transaction ended without being marked
 * successful leaves nothing behind.
 */
package com.tencent.mobileqq.persistence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.data.QIMFollowProfile;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntityManagerTest {

    /**
     * Fills a profile with fixed nickInfo bytes so the blob column's round trip can be checked.
     */
    private static QIMFollowProfile follow(long uin, String phone, String nick, long careTime) {
        QIMFollowProfile p = new QIMFollowProfile();
        p.uin = uin;
        p.phoneUin = phone;
        p.nickName = nick;
        p.careTime = careTime;
        p.nickInfo = new byte[]{1, 2, 3};
        return p;
    }

    @Test
    public void persistsFindsUpdatesAndRemovesByTheirKeys() {
        EntityManager em = new EntityManagerFactory("10001").createEntityManager();
        // Phone "0" with a real uin, and uin 0 with a real phone, give two rows that each differ
        // in one key column.
        QIMFollowProfile byUin = follow(20002L, "0", "Ann", 100L);
        em.persist(byUin);
        em.persist(follow(0L, "+8613800000000", "Bo", 200L));
        assertEquals(Entity.MANAGED, byUin.getStatus());

        // Keys are passed as strings, uin first, then phone number.
        QIMFollowProfile found = (QIMFollowProfile) em.find(QIMFollowProfile.class, "20002", "0");
        assertEquals("Ann", found.nickName);
        assertArrayEquals(new byte[]{1, 2, 3}, found.nickInfo);
        assertEquals("Bo", ((QIMFollowProfile) em.find(QIMFollowProfile.class, "0", "+8613800000000")).nickName);

        found.nickName = "Anne";
        assertTrue(em.update(found));
        // Only Bo's careTime of 200 exceeds 150; Ann's 100 does not, so one row comes back.
        List later = em.query(QIMFollowProfile.class, false, "careTime>?", new String[]{"150"}, null, null, null, null);
        assertEquals(1, later.size());
        assertEquals("Bo", ((QIMFollowProfile) later.get(0)).nickName);
        assertEquals("Anne", ((QIMFollowProfile) em.find(QIMFollowProfile.class, "20002", "0")).nickName);

        assertTrue(em.remove(found));
        assertNull(em.find(QIMFollowProfile.class, "20002", "0"));
        // Deletes by raw table name and where clause rather than through an entity, and returns
        // the row count: 1, for Bo's uin of 0.
        assertEquals(1, em.delete(TableBuilder.getTableName(QIMFollowProfile.class), "uin=?", new String[]{"0"}));
        // With no rows left, findAll returns null rather than an empty list.
        assertNull(em.findAll(QIMFollowProfile.class));
    }

    @Test
    public void uniqueColumnRefusesASecondRowButReplaceTakesIt() {
        EntityManager em = new EntityManagerFactory("10002").createEntityManager();
        Friends first = new Friends();
        first.uin = "30003";
        first.name = "old";
        first.isQimFriend = true;
        em.persist(first);
        Friends again = new Friends();
        again.uin = "30003";
        again.name = "new";
        em.persist(again);
        // The second persist of uin 30003 fails on the unique column, so the entity stays NEW and
        // the stored row keeps the first one's isQimFriend.
        assertEquals(Entity.NEW, again.getStatus());
        assertTrue(((Friends) em.find(Friends.class, "30003")).isQimFriend);

        // The whole row is replaced, so isQimFriend takes again's default of false instead of
        // being merged from the old row.
        em.persistOrReplace(again);
        assertEquals(1, em.findAll(Friends.class).size());
        Friends found = (Friends) em.find(Friends.class, "30003");
        assertEquals("new", found.name);
        assertFalse(found.isQimFriend);
    }

    @Test
    public void transactionWithoutSuccessIsRolledBack() {
        EntityManager em = new EntityManagerFactory("10003").createEntityManager();
        EntityTransaction transaction = em.getTransaction();
        transaction.begin();
        try {
            em.persist(follow(40004L, "0", "Cy", 1L));
        } finally {
            // Ending in finally without setTransactionSuccessful rolls back the persist made
            // inside.
            transaction.end();
        }
        assertNull(em.find(QIMFollowProfile.class, "40004", "0"));

        em.getTransaction().begin();
        em.persist(follow(40004L, "0", "Cy", 1L));
        // Marking success before end commits the persist. The same keys can be persisted again
        // because the first attempt left no row.
        em.getTransaction().setTransactionSuccessful();
        em.getTransaction().end();
        assertEquals("Cy", ((QIMFollowProfile) em.find(QIMFollowProfile.class, "40004", "0")).nickName);
    }
}
