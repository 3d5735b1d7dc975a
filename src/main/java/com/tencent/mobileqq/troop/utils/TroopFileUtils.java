/*
 * Small static helpers for group files: trimming text, and a network check run before a file
 * operation.
 */
package com.tencent.mobileqq.troop.utils;

import android.app.Activity;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qim.R;

/** Text helpers of the group files; normalizeText is what the text stickers use. */
public class TroopFileUtils
{
  /** The text without the blank space at its ends; null gives an empty text. */
  public static String normalizeText(String text)
  {
    // For example "  hi " gives "hi".
    return text == null ? "" : text.trim();
  }

  /**
   * Whether a group-file operation may be sent now: 0 (and a toast saying so) when there is no
   * network, else 1.
   */
  public static int checkOperationAllowed(QQAppInterface app, Activity activity, long troopUin)
  {
    // Only the network is checked here; on failure the user gets an error toast built from the
    // activity's strings.
    if (!NetworkUtil.isNetSupport(activity))
    {
      QQToast.makeText(activity, QQToast.ICON_ERROR, activity.getString(R.string.troop_file_no_network), 0).show();
      return 0;
    }
    return 1;
  }
}
