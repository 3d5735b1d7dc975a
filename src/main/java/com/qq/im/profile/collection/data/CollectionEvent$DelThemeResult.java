/*
 * Event reporting the outcome of deleting a theme.
 */
package com.qq.im.profile.collection.data;

import com.tencent.biz.qqstory.base.BaseEvent;
import com.tencent.biz.qqstory.base.ErrorMessage;

public class CollectionEvent$DelThemeResult
        extends BaseEvent
{
    public long requestId = -1L;
    public int themeId = -1;
    public ErrorMessage errorMessage;
    public boolean success;

    /**
     * Starts as failed with the given error; themeId and requestId keep their default of -1 until
     * assigned.
     */
    public CollectionEvent$DelThemeResult(ErrorMessage paramErrorMessage)
    {
        this.errorMessage = paramErrorMessage;
        this.success = false;
    }
}
