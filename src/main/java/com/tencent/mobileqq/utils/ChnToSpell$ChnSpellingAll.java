/*
 * Pairs two ChnSpelling results. getSpellingAll puts the full spelling first and the initials
 * second, and the getters return those objects as given.
 */
package com.tencent.mobileqq.utils;

/** Both spellings of a text: the full one and the initials. */
public class ChnToSpell$ChnSpellingAll {
    private final ChnToSpell$ChnSpelling primary;
    private final ChnToSpell$ChnSpelling secondary;

    public ChnToSpell$ChnSpellingAll(ChnToSpell$ChnSpelling primary, ChnToSpell$ChnSpelling secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public ChnToSpell$ChnSpelling getPrimarySpelling() {
        return primary;
    }

    public ChnToSpell$ChnSpelling getSecondarySpelling() {
        return secondary;
    }
}
