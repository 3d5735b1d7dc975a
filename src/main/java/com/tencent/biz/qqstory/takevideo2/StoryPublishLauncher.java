/*
 * Gives out launcher objects: getInstance builds a new launcher on every call, isEnabled reports
 * false, and two static helpers reach the app runtime. getQQAppInterface returns the runtime only
 * when it is a QQAppInterface and throws otherwise; ensureShortVideoReady uses it to load
 * short-video support once when it is not yet ready.
 */
package com.tencent.biz.qqstory.takevideo2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AndroidRuntimeException;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.shortvideo.ShortVideoUtils;

import mqq.app.AppRuntime;

public class StoryPublishLauncher
{
    static public StoryPublishLauncher getInstance()
    {
        return new StoryPublishLauncher();
    }

    private StoryPublishLauncher()
    {

    }

    public boolean isEnabled()
    {
        return false;
    }

    public void launchPublish(Activity activity, Bundle bundle, int requestCode)
    {

    }
    public void launch(Context context, Bundle bundle)
    {

    }

    public void launchForResult(Activity activity, Bundle bundle, int requestCode)
    {

    }

    static public QQAppInterface getQQAppInterface()
    {
        AppRuntime runtime = BaseApplicationImpl.getApplication().getRuntime();
        if (!(runtime instanceof QQAppInterface))
        {
            throw new AndroidRuntimeException("mobile qq main process only");
        }
        return (QQAppInterface) runtime;
    }

    /**
     * True if support is already ready; otherwise loads it once and reports the recheck, so it can
     * throw through getQQAppInterface outside that runtime.
     */
    static public boolean ensureShortVideoReady()
    {
        boolean ret;
        if (ShortVideoUtils.isShortVideoReady())
        {
            ret = true;
        }
        else
        {
            ShortVideoUtils.loadShortVideo(getQQAppInterface());
            if (ShortVideoUtils.isShortVideoReady())
            {
                ret = true;
            }
            else
            {
                ret = false;
            }
        }
        return ret;
    }

}
