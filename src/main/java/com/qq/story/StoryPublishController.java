/*
 * Keeps the activity and app interface and, on each publish call, posts a PublishJob built from
 * this controller to the Bosses job queue; StoryFrame calls it in onViewCreated and on every
 * resume.
 */
package com.qq.story;

import android.app.Activity;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tribe.async.async.Bosses;

import unnamed.PublishJob;

public class StoryPublishController {
    public Activity activity;
    public QQAppInterface appInterface;

    public StoryPublishController(Activity activity, QQAppInterface appInterface) {
        this.activity = activity;
        this.appInterface = appInterface;
    }

    public void publish() {
        Bosses.get().postJob(new PublishJob(this));
    }
}
