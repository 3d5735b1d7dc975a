/*
 * A persisted row of a type and two ids. The profile constructor fills both ids from the two
 * profiles' fakeUin, and the no-argument constructor leaves all fields unset.
 */
package com.qq.im.profile;

import com.tencent.mobileqq.persistence.Entity;

/**
 * A stored link between two keys: 1 fan and 2 care (profile to profile by fakeUin), 3 and 4 the
 * videos of a fan or care (fakeUin to vid), 5 a profile's collections (fakeUin to did), 6 a
 * collection's videos (did to vid).
 */
public class QIMRelation extends Entity {

    public int type;
    public String id1;
    public String id2;

    public QIMRelation() {
    }

    public QIMRelation(int type, String id1, String id2) {
        this.type = type;
        this.id1 = id1;
        this.id2 = id2;
    }

    public QIMRelation(int type, QIMProfile src, QIMProfile dst) {
        this(type, src.fakeUin, dst.fakeUin);
    }
}
