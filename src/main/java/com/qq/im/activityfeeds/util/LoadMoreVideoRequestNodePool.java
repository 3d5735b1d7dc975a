/*
 * Keeps the next page number of each feed, taken from load-more responses. cacheNodes records one
 * entry per response node, and destroy empties the map and sets the destroyed flag.
 */
package com.qq.im.activityfeeds.util;

import com.qq.im.activityfeeds.video.loader.model.LoadMoreResponseNode;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 加载更多的请求node池. 用于缓存前面的数据
 * 
 */
public class LoadMoreVideoRequestNodePool implements Destroyable {
    /**
     * Keyed by feed id with the next page as the value.
     */
    private final Map nextPages = new ConcurrentHashMap();

    /**
     * Set to true by destroy.
     */
    private AtomicBoolean destroyed = new AtomicBoolean(false);

    /**
     * 把各feed的下一页页码存起来
     */
    public void cacheNodes(List responseNodes) {
        // The raw list is cast without a check, so each element must be a LoadMoreResponseNode.
        for (LoadMoreResponseNode node : (List<LoadMoreResponseNode>) responseNodes) {
            String mFeedId = node.feedId;
            int mNextPageNum = node.nextPage;

            // A later node for the same feed id overwrites the earlier one. If a feed is cached
            // first with page 2 and then with page 3, the map keeps 3.
            nextPages.put(mFeedId, mNextPageNum);
        }
    }

    public void destroy() {
        // The entries are cleared before the flag is set.
        nextPages.clear();

        destroyed.set(true);
    }
}
