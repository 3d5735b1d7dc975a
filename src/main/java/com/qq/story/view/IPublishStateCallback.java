package com.qq.story.view;

import com.tencent.biz.qqstory.model.item.StoryVideoItem;

/**
 * 发布状态回调
 */
public interface IPublishStateCallback {

    /**
     * 发布成功
     */
    void onPublishSuccess(String vid, StoryVideoItem qimStoryVideoItem,
                          StoryVideoItem qqStoryVideoItem);

    /**
     * 发布失败
     */
    void onPublishFailure(String vid, StoryVideoItem qimStoryVideoItem,
                          StoryVideoItem qqStoryVideoItem);

    /**
     * A local (fake) video was added to the feed fakeFeedId.
     */
    void onAddFakeFeedItem(String fakeFeedId, String fakevid);

}
