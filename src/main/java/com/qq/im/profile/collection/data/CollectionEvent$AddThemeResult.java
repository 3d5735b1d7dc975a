/*
 * Event carrying the outcome of adding a theme: the new id and name, the request id and error
 * details.
 */
package com.qq.im.profile.collection.data;

import com.tencent.biz.qqstory.base.BaseEvent;
import com.tencent.biz.qqstory.base.ErrorMessage;

public class CollectionEvent$AddThemeResult
        extends BaseEvent
{
    public int themeId;
    public String themeName;
    public long requestId = -1L;
    public ErrorMessage errorMessage;
    public boolean success;

    /**
     * Each instance starts as a failure holding the given error; requestId stays -1 until
     * assigned.
     */
    public CollectionEvent$AddThemeResult(ErrorMessage paramErrorMessage)
    {
        this.errorMessage = paramErrorMessage;
        this.success = false;
    }
}
