/*
 * Event carrying a user's theme list with its uid, the request id and error details.
 */
package com.qq.im.profile.collection.data;

import com.tencent.biz.qqstory.base.BaseEvent;
import com.tencent.biz.qqstory.base.ErrorMessage;

import java.util.List;

public class CollectionEvent$GetThemeListResult
        extends BaseEvent
{
    public String uid;
    public List themeList;
    public long requestId = -1L;
    public ErrorMessage errorMessage;
    public boolean success;

    /**
     * Begins as a failure holding the given error; themeList and uid stay null until assigned.
     */
    public CollectionEvent$GetThemeListResult(ErrorMessage paramErrorMessage)
    {
        this.errorMessage = paramErrorMessage;
        this.success = false;
    }
}
