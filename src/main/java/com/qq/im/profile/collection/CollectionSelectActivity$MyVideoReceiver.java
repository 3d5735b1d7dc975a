/*
 * Receives video-page results from MoreVideoLoader for a CollectionSelectActivity and routes them
 * to the activity stored at construction. A result whose finished flag is set goes to
 * onVideoDataLoaded, and any other result goes to onVideoDataError.
 */
package com.qq.im.profile.collection;

import com.qq.friendstory.model.MoreVideoLoader$GetVideoResult;
import com.tencent.qphone.base.util.QLog;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

public class CollectionSelectActivity$MyVideoReceiver extends QQUIEventReceiver
{
    final   CollectionSelectActivity  activity;
    
    @Override
    public void onEvent(IEventReceiver paramReceiver, Dispatcher.Dispatchable paramDispatchable)
    {
        onMyVideoResult((CollectionSelectActivity)paramReceiver, (MoreVideoLoader$GetVideoResult)paramDispatchable);
    }
    
    public CollectionSelectActivity$MyVideoReceiver(CollectionSelectActivity activity, CollectionSelectActivity paramObject)
    {
        super(paramObject);
        this.activity = activity;
    }
    
    public void onMyVideoResult(CollectionSelectActivity activity, MoreVideoLoader$GetVideoResult paramGetVideoResult)
    {
        if (QLog.isColorLevel()) {
            QLog.i(TAG, 2, "get videos onEvent");
        }
        // Only unfinished results reach onVideoDataError, so that method's own !finished check
        // always passes on this path and the load-more footer is marked failed.
        if (paramGetVideoResult.finished)
        {
            this.activity.onVideoDataLoaded(paramGetVideoResult);
            return;
        }
        this.activity.onVideoDataError(paramGetVideoResult);
    }
    
    @Override
    public  Class  acceptEventClass()
    {
        return MoreVideoLoader$GetVideoResult.class;
    }
}
