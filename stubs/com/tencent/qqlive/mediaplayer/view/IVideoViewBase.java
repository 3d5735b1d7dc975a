/*
 * Stands in for the video player SDK (com.tencent.qqlive.mediaplayer), which no registry serves:
 * the view a player draws into.
 */
package com.tencent.qqlive.mediaplayer.view;

public interface IVideoViewBase
{
}
