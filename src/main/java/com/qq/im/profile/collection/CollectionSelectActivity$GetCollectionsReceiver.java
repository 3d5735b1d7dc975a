/*
 * Receives theme-list result events for a CollectionSelectActivity. acceptEventClass declares
 * CollectionEvent$GetThemeListResult as its event type, and onEvent casts and forwards to
 * onCollectionsResult. On success, that method walks the returned collections and builds a text
 * listing of them in a local StringBuilder.
 */
package com.qq.im.profile.collection;

import com.qq.im.profile.collection.data.Collection;
import com.qq.im.profile.collection.data.CollectionEvent$GetThemeListResult;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

import java.util.List;

public class CollectionSelectActivity$GetCollectionsReceiver extends QQUIEventReceiver
{
    final   CollectionSelectActivity  activity;
    
    @Override
    public void onEvent(IEventReceiver paramReceiver, Dispatcher.Dispatchable paramDispatchable)
    {
        // The casts rely on the dispatcher delivering only the class named by acceptEventClass;
        // any other type would raise ClassCastException.
        onCollectionsResult((CollectionSelectActivity)paramReceiver, (CollectionEvent$GetThemeListResult)paramDispatchable);
    }
    
    public CollectionSelectActivity$GetCollectionsReceiver(CollectionSelectActivity activity, CollectionSelectActivity paramObject)
    {
        super(paramObject);
        this.activity = activity;
    }
    
    public void onCollectionsResult(CollectionSelectActivity activity, CollectionEvent$GetThemeListResult paramGetThemeListResult)
    {
        if (paramGetThemeListResult.success)
        {
            List localList = paramGetThemeListResult.themeList;
            StringBuilder localStringBuilder = new StringBuilder();
            // themeList must be non-null whenever success is true, since size() is called on it
            // without a check; null entries in the list are skipped.
            for (int i = 0; i < localList.size(); i++)
            {
                Collection localCollection = (Collection)localList.get(i);
                if (localCollection != null)
                {
                    // Each collection gets one line: its name, then " id:" and its id.
                    localStringBuilder.append(localCollection.themeName + " id:" + localCollection.themeId);
                    localStringBuilder.append("\n");
                    List videoItems = localCollection.videoItems;
                    if ((videoItems != null) && (!videoItems.isEmpty()))
                    {
                        String str = "";
                        // Each vid is prefixed with a bar, so videos with vids v1 and v2 give the
                        // line |v1|v2.
                        for (int k = 0; k < videoItems.size(); k++) {
                            str = str + "|" + ((StoryVideoItem)videoItems.get(k)).mVid;
                        }
                        localStringBuilder.append(str);
                        localStringBuilder.append("\n");
                    }
                }
            }
        }
    }
    
    @Override
    public  Class  acceptEventClass()
    {
        return CollectionEvent$GetThemeListResult.class;
    }
}
