/*
 * Event carrying a recommendation-list pull's list, error and finished flag; it starts unfinished
 * with the given error.
 */
package com.qq.friendstory.model;

import com.tencent.biz.qqstory.base.BaseEvent;

import java.util.List;

public class BestFriendDataLoader$GetRcmdListResult extends BaseEvent {
    public List rcmdList;
    public Error error;
    public boolean finished;

    public BestFriendDataLoader$GetRcmdListResult(Error err) {
        this.error = err;
        this.finished = false;
    }
}
