/*
 * Event receiver for pages of share-group results. Events whose tag differs from the frame's
 * loaderTag are skipped, so other loaders' pages never reach this list. On success the page goes
 * to the adapter, replacing the rows on the first page. In every case the frame's loading flags,
 * its loaded callback and its empty state are updated.
 */
package unnamed;

import com.qq.im.profile.content.StoryShareGroupFrame;
import com.tencent.biz.qqstory.storyHome.memory.controller.ShareGroupPageLoader$GetShareGroupListEvent;
import com.tribe.async.dispatch.QQUIEventReceiver;

/** A page of share groups for this frame's loader (by tag): into the list, and the frame updates its footer and empty state. */
public class ShareGroupEventSubscriber extends QQUIEventReceiver<StoryShareGroupFrame, ShareGroupPageLoader$GetShareGroupListEvent> {
    public ShareGroupEventSubscriber(StoryShareGroupFrame frame) {
        super(frame);
    }

    @Override
    public void onEvent(StoryShareGroupFrame frame, ShareGroupPageLoader$GetShareGroupListEvent event) {
        if (!frame.loaderTag.equals(event.tag)) {
            return;
        }
        boolean success = event.errorInfo.isSuccess();
        if (success) {
            frame.adapter.setData(event.shareGroupList, event.isFirstPage);
        }
        // The loading flag is reset even on failure so a later scroll can request again, and
        // canLoadMore still follows isEnd.
        frame.isLoadingMore = false;
        frame.canLoadMore = !event.isEnd;
        frame.onShareGroupsLoaded(event.shareGroupList, !event.isEnd, success);
        // The empty state is judged after the update, so a failed first load with no rows shows as
        // empty.
        frame.updateEmptyState(frame.adapter.getCount() == 0);
    }

    @Override
    public Class acceptEventClass() {
        // Tells the dispatcher which event class to deliver to onEvent.
        return ShareGroupPageLoader$GetShareGroupListEvent.class;
    }
}
