/*
 * Declares a callback interface that has no methods.
 */
package com.tencent.mobileqq.activity.aio.audiopanel;

public interface ListenPanelCallback
{
}
