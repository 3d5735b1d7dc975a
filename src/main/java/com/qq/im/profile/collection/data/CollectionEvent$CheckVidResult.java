/*
 * Event reporting whether a video id was found in a theme, with the request id and error details.
 */
package com.qq.im.profile.collection.data;

import com.tencent.biz.qqstory.base.BaseEvent;
import com.tencent.biz.qqstory.base.ErrorMessage;

public class CollectionEvent$CheckVidResult
        extends BaseEvent
{
    public String vid;
    public boolean hasVid;
    public long requestId = -1L;
    public ErrorMessage errorMessage;
    public boolean success;

    /**
     * Starts as failed with the given error and requestId -1; success must be set explicitly.
     */
    public CollectionEvent$CheckVidResult(ErrorMessage paramErrorMessage)
    {
        this.errorMessage = paramErrorMessage;
        this.success = false;
    }
}
