/*
 * Pages through one user's videos. loadNextPage builds a RequestVideoInput from the uid, the
 * limits and the last result's cookie. It runs that input through the thread-off function, a
 * MoreVideoPullSegment and the UI thread-off function, then hands the outcome to an observer built
 * with this loader. The loading flag and lastResult decide whether another page may be requested,
 * and clearLastResult makes the next load start again from the first page.
 */
package com.qq.friendstory.model;

import com.tribe.async.async.ThreadOffFunction;
import com.tribe.async.reactive.Observer;
import com.tribe.async.reactive.Stream;
import com.tribe.async.reactive.UIThreadOffFunction;

import unnamed.MoreVideoLoaderObserver;

public class MoreVideoLoader {
    /**
     * Holds the construction time in milliseconds, as text, set by either constructor.
     */
    private String createTime;
    private int direction;
    private Observer observer = new MoreVideoLoaderObserver(this);
    private boolean loading;
    private MoreVideoLoader$GetVideoResult lastResult;
    private int selfLimit;
    private String uid;

    // Accessors used by the result observer.
    public static MoreVideoLoader$GetVideoResult setLastResult(MoreVideoLoader loader, MoreVideoLoader$GetVideoResult result) {
        loader.lastResult = result;
        return result;
    }

    public static String getCreateTime(MoreVideoLoader loader) {
        return loader.createTime;
    }

    public static boolean setLoading(MoreVideoLoader loader, boolean loading) {
        loader.loading = loading;
        return loading;
    }

    /**
     * This one-argument form uses 0 for both selfLimit and direction.
     */
    public MoreVideoLoader(String uid) {
        this.uid = uid;
        this.selfLimit = 0;
        this.direction = 0;
        this.createTime = String.valueOf(System.currentTimeMillis());
    }

    public MoreVideoLoader(String uid, int selfLimit, int direction) {
        this.uid = uid;
        this.selfLimit = selfLimit;
        this.direction = direction;
        this.createTime = String.valueOf(System.currentTimeMillis());
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void loadNextPage() {
        // Skips the call while a page is loading or when hasMore is false. loadNextPage never
        // clears loading itself, so every later call does nothing until setLoading(loader, false)
        // is called.
        if (hasMore() && !this.loading) {
            this.loading = true;
            ThreadOffFunction threadOffFunction = new ThreadOffFunction(16);
            // With no last result the cookie is null, so the request goes out as a first page.
            Stream.of(new MoreVideoLoader$RequestVideoInput(this.uid, this.lastResult == null ? null : this.lastResult.cookie, this.selfLimit, this.direction)).map(threadOffFunction).map(new MoreVideoPullSegment()).map(new UIThreadOffFunction(null)).subscribe(this.observer);
        }
    }

    public boolean hasMore() {
        // A failed page may be asked again; a finished page stops paging when it was the last.
        return this.lastResult == null || !this.lastResult.finished || this.lastResult.hasNext;
    }

    /**
     * After this, hasMore returns true and the next request carries a null cookie, so paging
     * restarts from the first page.
     */
    public void clearLastResult() {
        this.lastResult = null;
    }
}
