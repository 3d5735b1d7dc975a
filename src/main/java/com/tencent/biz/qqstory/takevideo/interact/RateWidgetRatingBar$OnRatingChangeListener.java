/*
 * Single-method callback that receives a rating as a float step count.
 */
package com.tencent.biz.qqstory.takevideo.interact;

//星星选择事件接口类
public abstract interface RateWidgetRatingBar$OnRatingChangeListener {

    public abstract void onRatingChanged(float stepCount);
}
