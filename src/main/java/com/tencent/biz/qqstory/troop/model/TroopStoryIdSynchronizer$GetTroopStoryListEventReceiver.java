/*
 * Receives troop-story list events and acts only when the event key equals the synchronizer's
 * listKey. The pages that the synchronizer dispatches itself use requestKey, which differs from
 * listKey, so the receiver ignores them.
 */
package com.tencent.biz.qqstory.troop.model;

import com.tencent.biz.qqstory.network.handler.GetTroopStoryListHandler$GetTroopStoryListEvent;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

import java.util.List;

/**
 * 接收群故事列表的拉取结果
 */
public class TroopStoryIdSynchronizer$GetTroopStoryListEventReceiver extends QQUIEventReceiver {
    @Override
    public Class acceptEventClass() {
        return GetTroopStoryListHandler$GetTroopStoryListEvent.class;
    }

    public void handleListEvent(TroopStoryIdSynchronizer sync, GetTroopStoryListHandler$GetTroopStoryListEvent event) {
        if (sync.listKey.equals(event.key)) {
            List list = event.itemList;

            // A failed or empty answer changes nothing except requesting, so hasMore and cookie
            // keep their previous values.
            if (event.errorMessage.isSuccess() && list != null && !list.isEmpty()) {
                sync.requestFeatures(list);
                sync.itemInfos.addAll(sync.itemInfos.size() - 1, list);
                sync.hasMore = event.hasMore;
                sync.cookie = event.cookie;
                // The new rows go in before the footer; then the next local page is built from them
                // straight away.
                sync.loadNextPage();
            }

            // Cleared even when nothing was added, so the next loadNextPage at the footer can send
            // a new request.
            sync.requesting = false;
        }
    }

    @Override
    public void onEvent(IEventReceiver receiver, Dispatcher.Dispatchable dispatchable) {
        handleListEvent((TroopStoryIdSynchronizer) receiver, (GetTroopStoryListHandler$GetTroopStoryListEvent) dispatchable);
    }

    public TroopStoryIdSynchronizer$GetTroopStoryListEventReceiver(TroopStoryIdSynchronizer sync) {
        super(sync);
    }
}
