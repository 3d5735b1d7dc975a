/*
 * BaseEvent subclass that carries a single public videoPath string to whatever receives the event.
 */
package com.tencent.mobileqq.activity;

import com.tencent.biz.qqstory.base.BaseEvent;

public class Feeds$FeedsVideoDownloadedEvent extends BaseEvent {
    public String videoPath;
}
