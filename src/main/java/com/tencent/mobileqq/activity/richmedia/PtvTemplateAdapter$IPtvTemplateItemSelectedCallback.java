package com.tencent.mobileqq.activity.richmedia;

/** Marks who is told that a template was picked (the flow camera). */
public interface PtvTemplateAdapter$IPtvTemplateItemSelectedCallback
{
}
