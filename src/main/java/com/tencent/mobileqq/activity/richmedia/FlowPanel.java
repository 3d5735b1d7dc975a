package com.tencent.mobileqq.activity.richmedia;

/** The panel of the flow camera's bottom bar (filters, templates) that a capture screen may have; null where it has none. */
public class FlowPanel
{
}
