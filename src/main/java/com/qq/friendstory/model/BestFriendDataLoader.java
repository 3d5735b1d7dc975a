/*
 * Reads the friend cards and recommended cards held by the best-friend manager, and starts pulls
 * whose results go to an observer built with this loader.
 */
package com.qq.friendstory.model;

import com.qq.friendstory.controller.BestFriendManager;
import com.qq.im.capture.QIMManager;
import com.tribe.async.async.ThreadOffFunction;
import com.tribe.async.reactive.Observer;
import com.tribe.async.reactive.Stream;
import com.tribe.async.reactive.UIThreadOffFunction;

import java.util.List;

import unnamed.BestFriendDataLoaderObserver;

public class BestFriendDataLoader {
    private Observer resultObserver = new BestFriendDataLoaderObserver(this);

    public List getCardList() {
        return ((BestFriendManager) QIMManager.getInstance().getManager(22)).getFriendCards();
    }

    public List getRcmdList() {
        return ((BestFriendManager) QIMManager.getInstance().getManager(22)).getRecommendCards();
    }

    public void startPull() {
        ThreadOffFunction threadOffFunction = new ThreadOffFunction(16);
        // The placeholder object only starts the stream, since the pull segment ignores its input.
        // Each call builds a new stream, so two quick calls send two requests.
        Stream.of(new Object()).map(threadOffFunction).map(new BestFriendPullSegment()).map(new UIThreadOffFunction(null)).subscribe(this.resultObserver);
    }
}
