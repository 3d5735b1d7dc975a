/*
 * Carries one page request's uid, cookie, selfLimit and direction from MoreVideoLoader to
 * MoreVideoPullSegment; a null cookie asks for the first page.
 */
package com.qq.friendstory.model;

public class MoreVideoLoader$RequestVideoInput {
    public String cookie;
    public int direction;
    public int selfLimit;
    public String uid;

    public MoreVideoLoader$RequestVideoInput(String uid, String cookie, int selfLimit, int direction) {
        this.uid = uid;
        this.cookie = cookie;
        this.selfLimit = selfLimit;
        this.direction = direction;
    }
}
