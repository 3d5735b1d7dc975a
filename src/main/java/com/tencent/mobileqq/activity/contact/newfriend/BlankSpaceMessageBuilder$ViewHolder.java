/*
 * Holds the container view of a blank-space row so that getView can reuse it.
 */
package com.tencent.mobileqq.activity.contact.newfriend;

import android.widget.LinearLayout;

public class BlankSpaceMessageBuilder$ViewHolder
{
  LinearLayout container;
}
