/*
 * Callback for a tap on any notice view that ActivityFeedNotifyControl made.
 */
package com.qq.im.activityfeeds;

/** Told when the user taps the new-contacts notice. */
public interface ActivityFeedNotifyControl$NotifControlListener
{
  void onNotifyClick();
}
