package com.tencent.mobileqq.activity.richmedia;

/** Marks who is told that the template list changed (the flow camera). */
public interface PtvTemplateAdapter$IPtvTemplateItemChangedCallback
{
}
