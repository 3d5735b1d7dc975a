/*
 * Models a placeholder feed entry that needs no server node: fillFromNode ignores its argument and
 * every getter returns an empty value. Its only behaviour is showTipIcon, which picks a drawable
 * by feedType.
 */
package com.qq.im.activityfeeds.model;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;

import com.qq.im.beginner.BeginnerTaskManager;
import com.qq.im.beginner.BeginnerTaskManager$TaskDoneListener;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$ActivityFeedNode;
import com.tencent.mobileqq.app.BaseActivity;

/**
 * 假的feed数据，不对应真实的feed节点
 */
public class UnrealFeedData extends BaseActivityFeed
{
    public int feedType;

    public UnrealFeedData()
    {
        // Type 1 by default; callers change the public field to select another branch of
        // showTipIcon.
        feedType = 1;
    }

    @Override
    public String getFeedId()
    {
        return null;
    }

    @Override
    public QQUserUIItem getToUser()
    {
        return null;
    }

    @Override
    public int getFeedTime()
    {
        return 0;
    }

    @Override
    public void fillFromNode(qqstory_struct$ActivityFeedNode activityfeednode)
    {
    }

    /**
     * Acts only while a top activity exists. Type 1 asks BeginnerTaskManager whether the task is
     * done, passing no listener, and loads the same drawable for states 1 and 0. Types 3 and 4
     * each load a fixed drawable. Any other type, or any other state, does nothing.
     */
    public void showTipIcon()
    {
        Activity baseactivity = BaseActivity.sTopActivity;
        if (baseactivity != null)
        {
            if (feedType == 1)
            {
                int state = BeginnerTaskManager.getInstance().checkTaskDone((BeginnerTaskManager$TaskDoneListener) null);
                if (state == 1)
                {
                    baseactivity.getResources().getDrawable(0x7f02003f);
                } else
                if (state == 0)
                {
                    baseactivity.getResources().getDrawable(0x7f02003f);
                }
            } else
            if (feedType == 3)
            {
                baseactivity.getResources().getDrawable(0x7f02003f);
            } else
            if (feedType == 4)
            {
                baseactivity.getResources().getDrawable(0x7f02003a);
            }
        }
    }

    /**
     * This feed carries no videos: an empty list.
     */
    @Override
    public List getVideoList()
    {
        return new ArrayList(0);
    }
}
