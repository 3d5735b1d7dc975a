/*
 * Checks whether a video id already belongs to any of a user's themes. Nothing is checked locally
 * first: runSegment fetches the user's whole theme list through a GetThemeListRequest and hands
 * the reply to a CheckVidCallback. The static helpers expose the private uid, the vid, the search
 * and the protected notify methods to code outside the class.
 */
package com.qq.im.profile.collection.model;

import android.text.TextUtils;

import com.qq.im.profile.collection.data.Collection;
import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tribe.async.async.JobContext;
import com.tribe.async.async.JobSegment;

import java.util.Iterator;
import java.util.List;

import unnamed.CheckVidCallback;

public class CheckVidInThemeTask extends JobSegment
{
    private String uid;
    private String vid;
    public long requestId;

    // Accessors used by the request callback.
    public static String getVid(CheckVidInThemeTask task)
    {
        return task.vid;
    }

    public static void dispatchError(CheckVidInThemeTask task, Error error)
    {
        task.notifyError(error);
    }

    public static void dispatchResult(CheckVidInThemeTask task, Object result)
    {
        task.notifyResult(result);
    }

    /**
     * Wraps the private searchVid; the list holds Collection objects.
     */
    public static boolean checkVid(CheckVidInThemeTask task, List list, String vid)
    {
        return task.searchVid(list, vid);
    }

    public static String getUid(CheckVidInThemeTask task)
    {
        return task.uid;
    }

    public CheckVidInThemeTask(String uid, long requestId, String vid)
    {
        this.requestId = -1L;
        this.uid = uid;
        this.requestId = requestId;
        this.vid = vid;
    }

    @Override
    protected void runSegment(JobContext jobContext, Object arg)
    {
        // The request carries only the uid; the vid stays on the task for the callback's later
        // check.
        GetThemeListRequest getThemeListRequest = new GetThemeListRequest();
        getThemeListRequest.uid = uid;
        CmdTaskManger.getInstance().send(getThemeListRequest, new CheckVidCallback(this, jobContext));
    }

    /**
     * Scans every theme and every video in a linear pass, returning true at the first item whose
     * mVid equals vid. A null list or an empty vid gives false without scanning, and themes with
     * null videoItems are skipped. For example, a vid found only in the second theme returns true
     * after the first theme has been scanned in full.
     */
    private boolean searchVid(List list,String vid)
    {
        boolean hasVid = false;
        if ((list != null) && (!TextUtils.isEmpty(vid)))
        {
            for (Iterator iterator = list.iterator();iterator.hasNext();)
            {
                Collection collection = (Collection)iterator.next();
                List videoItems = collection.videoItems;
                if (videoItems != null)
                {
                    for (Iterator iterator1 = videoItems.iterator();iterator1.hasNext();)
                    {
                        StoryVideoItem storyVideoItem = (StoryVideoItem)iterator1.next();
                        // Items with a null mVid are skipped, and the comparison is exact and
                        // case-sensitive.
                        if ((storyVideoItem.mVid != null) && (storyVideoItem.mVid.equals(vid)))
                        {
                            return true;
                        }
                    }
                    if (hasVid)
                    {
                        break;
                    }
                }
            }
        }
        return hasVid;
    }
}
