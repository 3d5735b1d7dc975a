/*
 * One frame: its source path or resource id, duration and bitmap index.
 */
package com.tencent.mobileqq.activity.aio.item;

public class CustomFrameAnimationDrawable$OneFrame {

    public String path;
    public int duration;

    public int index;
    public int sourceId;
}
