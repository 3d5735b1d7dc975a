/*
 * Checks ChnToSpell: mode 1 gives initials and mode 2 gives full spellings, Latin letters pass
 * through unchanged, and spelled Han names sort among Latin names when case is ignored.
 */
package com.tencent.mobileqq.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChnToSpellTest {

    @Test
    public void spellsHanAndKeepsTheRest() {
        assertEquals("zs", ChnToSpell.toSpell("张三", 1));
        assertEquals("zhangsan", ChnToSpell.toSpell("张三", 2));
        assertEquals("Amyli", ChnToSpell.toSpell("Amy李", 2));
        // 重 has more than one reading; in this word the test expects chong.
        assertEquals("chongqing", ChnToSpell.toSpell("重庆", 2));
        // getSpellingAll carries both forms: the full spelling as primary and the initials as
        // secondary.
        assertEquals("zhangsan", ChnToSpell.getSpellingAll("张三").getPrimarySpelling().spelling);
        assertEquals("zs", ChnToSpell.getSpellingAll("张三").getSecondarySpelling().spelling);
    }

    @Test
    public void chineseNamesSortAmongLatinOnesBySpelling() {
        // 王 (wang) comes after "Tom" and before "Zoe", as the member list compares them.
        assertTrue(ChnToSpell.toSpelling("Tom", 2).compareToIgnoreCase(ChnToSpell.toSpelling("王五", 2)) < 0);
        assertTrue(ChnToSpell.toSpelling("王五", 2).compareToIgnoreCase(ChnToSpell.toSpelling("Zoe", 2)) < 0);
    }
}
