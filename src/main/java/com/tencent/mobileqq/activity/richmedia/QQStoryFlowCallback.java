/*
 * Sends the capture flow state as a broadcast, and onFlowDestroy is simply the closing case that
 * sends 0.
 */
package com.tencent.mobileqq.activity.richmedia;

import android.app.Activity;
import android.content.Intent;

/**
 * Tells the story side how its capture flow goes: a broadcast with the flow state (1 capture open,
 * 0 closed) that the story screens of the app receive.
 */
public class QQStoryFlowCallback
{
  public static final String ACTION_FLOW_STATE = "com.tencent.qim.story.FLOW_STATE";

  public static void notifyFlowState(Activity activity, int state)
  {
    // setPackage limits the broadcast to this app's own package, so only its receivers get the
    // flow_state extra.
    activity.sendBroadcast(new Intent(ACTION_FLOW_STATE).setPackage(activity.getPackageName()).putExtra("flow_state", state));
  }

  public static void onFlowDestroy(Activity activity)
  {
    notifyFlowState(activity, 0);
  }
}
