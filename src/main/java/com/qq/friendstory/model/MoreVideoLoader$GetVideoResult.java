/*
 * Paging result that MoreVideoLoader keeps as its last result. It holds the page's videos, the
 * cookie for the next page, the total, flags for first page, more pages and finished, plus an
 * error and a message; it starts unfinished.
 */
package com.qq.friendstory.model;

import com.tribe.async.dispatch.Dispatcher;

import java.util.List;

public class MoreVideoLoader$GetVideoResult implements Dispatcher.Dispatchable {
    public String cookie;
    public Error error;
    public boolean finished;
    public boolean firstPage;
    public boolean hasNext;
    public String message;
    public int total;
    public List videos;

    public MoreVideoLoader$GetVideoResult(Error err) {
        this.error = err;
        this.finished = false;
    }
}
