/*
 * Event carrying a card-list pull's cards, error, finished flag and remaining count; it starts
 * unfinished with the given error.
 */
package com.qq.friendstory.model;

import com.tencent.biz.qqstory.base.BaseEvent;

import java.util.List;

public class BestFriendDataLoader$GetCardListResult extends BaseEvent {
    public List cards;
    public Error error;
    public boolean finished;
    public int remainCount;

    public BestFriendDataLoader$GetCardListResult(Error err) {
        this.error = err;
        this.finished = false;
    }
}
