/*
 * Receives add-theme result events for a CollectionSelectActivity from the dispatcher.
 * acceptEventClass declares CollectionEvent$AddThemeResult as its event type, and onEvent casts
 * the receiver and the event to their concrete types before calling onAddThemeResult, which acts
 * only when the result reports success.
 */
package com.qq.im.profile.collection;

import com.qq.im.profile.collection.data.CollectionEvent$AddThemeResult;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

public class CollectionSelectActivity$AddCollectionReceiver extends QQUIEventReceiver
{
    /**
     * Set from the first constructor argument; the second argument is what super receives.
     */
    final   CollectionSelectActivity  activity;
    
    @Override
    public void onEvent(IEventReceiver paramReceiver, Dispatcher.Dispatchable paramDispatchable)
    {
        onAddThemeResult((CollectionSelectActivity)paramReceiver, (CollectionEvent$AddThemeResult)paramDispatchable);
    }
    
    public CollectionSelectActivity$AddCollectionReceiver(CollectionSelectActivity activity, CollectionSelectActivity paramObject)
    {
        super(paramObject);
        this.activity = activity;
    }
    
    public void onAddThemeResult(CollectionSelectActivity activity, CollectionEvent$AddThemeResult paramAddThemeResult)
    {
        if (paramAddThemeResult.success)
        {
            int i = paramAddThemeResult.themeId;
        }
    }
    
    @Override
    public  Class  acceptEventClass()
    {
        return CollectionEvent$AddThemeResult.class;
    }
}
