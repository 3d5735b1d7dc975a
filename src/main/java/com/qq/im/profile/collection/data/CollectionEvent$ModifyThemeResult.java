/*
 * Event carrying the outcome of editing a theme: its id and name, the request id and error
 * details.
 */
package com.qq.im.profile.collection.data;

import com.tencent.biz.qqstory.base.BaseEvent;
import com.tencent.biz.qqstory.base.ErrorMessage;

public class CollectionEvent$ModifyThemeResult
        extends BaseEvent
{
    public int themeId;
    public String themeName;
    public long requestId = -1L;
    public ErrorMessage errorMessage;
    public boolean success;

    /**
     * Each instance starts as failed with the given error; requestId stays -1 until assigned.
     */
    public CollectionEvent$ModifyThemeResult(ErrorMessage paramErrorMessage)
    {
        this.errorMessage = paramErrorMessage;
        this.success = false;
    }
}
