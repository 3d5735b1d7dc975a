package com.tencent.mobileqq.search.dovsearch.model.engine;

import com.tencent.mobileqq.app.FriendListHandler;
import com.tencent.mobileqq.app.FriendListObserver;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.search.dovsearch.common.SearchRequest;
import com.tencent.mobileqq.search.dovsearch.common.SearchRespond;
import com.tencent.qphone.base.util.QLog;

import unnamed.EngineFriendListObserver;

/**
 * Engine that sends a keyword search to the friend list handler; results arrive through the
 * observer registered in init.
 */
public class DovNetSearchEngine extends BaseSearchEngine {

    protected QQAppInterface app;
    private long searchId;
    private FriendsManager friendsManager;
    private FriendListObserver friendListObserver;
    private FriendListHandler friendListHandler;
    private volatile boolean searching;

    @Override
    protected boolean handleSearchRequest(SearchRequest searchRequest) {
        if (QLog.isColorLevel()) {
            QLog.d("DovNetSearchEngine", 2, "handleSearchRequest, searchRequest=" + searchRequest);
        }
        boolean handled = false;
        if (searchRequest != null) {
            // Set while the network search is pending, so isSearching reports true until its
            // answer arrives.
            searching = friendListHandler != null;

            if (friendListHandler != null) {
                // Sends with this engine's searchId and a 5000 ms argument; when the handler is
                // missing the request is not handled and false is returned.
                friendListHandler.searchFriend(searchRequest.keyword, searchId, 5000L, searchRequest);
                handled = true;
            }

        }
        return handled;
    }


    public void search() {
        // Set first; handleSearchRequest keeps it set while a non-null request is sent.
        searching = true;
        handleSearchRequest(getRequest());
    }

    public DovNetSearchEngine(QQAppInterface app) {
        this.app = app;
        // Without an app, init is skipped: no handler or observer exists and handleSearchRequest
        // always returns false.
        if (this.app != null) init();
    }

    public void init() {
        long time = System.currentTimeMillis();
        // id that identifies the requests sent by this engine instance
        searchId = -(time << 2) + 16924672L + (long) (Math.random() * Integer.MAX_VALUE);
        friendsManager = (FriendsManager) app.getManager(50);
        friendListHandler = (FriendListHandler) app.getBusinessHandler(1);
        friendListObserver = new EngineFriendListObserver(this);
        this.app.addObserver(friendListObserver);
    }

    public boolean isAvailable() {
        return true;
    }

    /**
     * The net engine keeps no results of its own: clearing answers with empty lists for its types.
     */
    public void clearResult() {
        notifySearchResult(new SearchRespond(new SearchRequest(""), this));
    }

    @Override
    public void release() {
        super.release();
        // Unregisters the observer added in init; app is cleared afterwards so a second release
        // does nothing.
        if (app != null && friendListObserver != null)
            app.removeObserver(friendListObserver);
        app = null;
    }

    /**
     * Static accessor that gives callers outside the class the private searchId.
     */
    public static long getSearchId(DovNetSearchEngine engine) {
        return engine.searchId;
    }

    /** The answer (notifySearchResult) or a cancel clears the pending search here too. */
    @Override
    public void setSearching(boolean searching) {
        super.setSearching(searching);
        this.searching = searching;
    }

    public static boolean isSearching(DovNetSearchEngine engine) {
        return engine.searching;
    }
}
