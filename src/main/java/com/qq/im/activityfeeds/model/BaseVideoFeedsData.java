/*
 * Abstract activity-feed base for feeds whose subclasses must return their video list.
 */
package com.qq.im.activityfeeds.model;

import java.util.List;

public abstract class BaseVideoFeedsData extends BaseActivityFeed
{
    public BaseVideoFeedsData()
    {
    }

    public abstract java.util.List getVideoList();
}
