/*
 * Runs a debug panel for a video call activity that shows the sharp config version and payload
 * after a quick run of taps on one view. Tapping the panel or its text hides it again. register
 * must run once the activity's views exist: it attaches this listener to three views and registers
 * a broadcast receiver for two config actions. unregister must later remove that receiver. The
 * static methods let code outside the class, such as the receiver built with this instance, read
 * and set the private flags.
 */
package com.tencent.av.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.tencent.av.config.ConfigInfo;
import com.tencent.av.report.TraeConfigUpdate;

import unnamed.ConfigInfoReceiver;

public class ConfigInfoTips
  implements View.OnClickListener
{
  private BroadcastReceiver configReceiver = new ConfigInfoReceiver(this);
  private Context context;
  /**
   * Holds the last six tap times, oldest first; every slot starts at zero.
   */
  private long[] clickTimes;
  private int clickIndex = -1;
  private boolean sharpWritten;
  private boolean payloadLoaded;

  public static int setClickIndex(ConfigInfoTips paramConfigInfoTips, int paramInt)
  {
    paramConfigInfoTips.clickIndex = paramInt;
    return paramInt;
  }

  public static void notifyConfigChanged(ConfigInfoTips paramConfigInfoTips)
  {
    paramConfigInfoTips.onConfigChanged();
  }

  public static boolean isSharpWritten(ConfigInfoTips paramConfigInfoTips)
  {
    return paramConfigInfoTips.sharpWritten;
  }

  public static boolean setSharpWritten(ConfigInfoTips paramConfigInfoTips, boolean paramBoolean)
  {
    paramConfigInfoTips.sharpWritten = paramBoolean;
    return paramBoolean;
  }

  public static boolean isPayloadLoaded(ConfigInfoTips paramConfigInfoTips)
  {
    return paramConfigInfoTips.payloadLoaded;
  }

  public static boolean setPayloadLoaded(ConfigInfoTips paramConfigInfoTips, boolean paramBoolean)
  {
    paramConfigInfoTips.payloadLoaded = paramBoolean;
    return paramBoolean;
  }

  /**
   * The context is cast to Activity in onClick, showConfigInfo and register, so it has to be one.
   */
  public ConfigInfoTips(Context paramContext)
  {
    this.context = paramContext;
    this.clickTimes = new long[6];
  }

  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case 2131298763:
    case 2131298765:
      ((Activity)this.context).findViewById(2131298763).setVisibility(8);
      break;
    case 2131298815:
      // six taps within two seconds reveal the config info
      System.arraycopy(this.clickTimes, 1, this.clickTimes, 0, this.clickTimes.length - 1);
      this.clickTimes[(this.clickTimes.length - 1)] = SystemClock.uptimeMillis();
      // After the shift, clickTimes[0] holds the time of the tap five taps back; until six taps
      // have landed it is still zero, so on a device that has been up for more than two seconds
      // the check fails.
      if (this.clickTimes[0] >= SystemClock.uptimeMillis() - 2000L)
        showConfigInfo(paramView);
      break;
    default:
      break;
    }
  }

  private void showConfigInfo(View paramView)
  {
    Activity localActivity = (Activity)this.context;
    localActivity.findViewById(2131298763).setVisibility(0);
    TextView localTextView1 = (TextView)localActivity.findViewById(2131298764);
    TextView localTextView2 = (TextView)localActivity.findViewById(2131298765);
    String str1 = String.valueOf(ConfigInfo.instance().getSharpConfigVersionFromFile());
    String str2 = ConfigInfo.instance().getSharpConfigPayloadFromFile();
    String[] arrayOfString = str2.split("\n");
    int i = arrayOfString.length;
    int k = 0;
    str2 = new String();
    int m = 0;
    // indent each payload line by its brace depth
    while (m < i)
    {
      String str3 = arrayOfString[m];
      int i1;
      // The second-to-last character of the line is tested, so a line shorter than two characters
      // never changes the depth; for the lines "root {;", "key;" and "};" the output is "root {;",
      // then one tab plus "key;", then "};" back at depth zero.
      if (str3.length() >= 2)
        i1 = str3.charAt(str3.length() - 2);
      else
        i1 = 0;
      // A closing brace lowers the depth before the line is indented, so the line lines up with
      // its opening line.
      if (i1 == 125)
        k--;
      // Appends k tabs; if closing braces have pushed k below zero, no tab is added.
      for (int n = 0; ; n++)
      {
        int j = k;
        if (n >= j)
          break;
        str2 = str2 + "\t";
        k = j;
      }
      str2 = str2 + str3;
      str2 = str2 + "\n";
      // An opening brace raises the depth only after its line is written, so only the lines that
      // follow are indented.
      if (i1 == 123)
        k++;
      m++;
    }
    // The top text joins the version and the trace config's load value with a bar.
    localTextView1.setText(str1 + "|" + TraeConfigUpdate.getInstance().getValue("load"));
    localTextView2.setText(str2);
  }

  public void register()
  {
    Activity localActivity = (Activity)this.context;
    View localView = localActivity.findViewById(2131298815);
    if (localView != null)
      localView.setOnClickListener(this);
    localView = localActivity.findViewById(2131298765);
    if (localView != null)
      localView.setOnClickListener(this);
    localView = localActivity.findViewById(2131298763);
    if (localView != null)
      localView.setOnClickListener(this);
    IntentFilter localIntentFilter = new IntentFilter();
    localIntentFilter.addAction("com.tencent.av.ui.ConfigInfoTips.ACTION_IS_WRITE_CONFIG_INFO_TO_FILE");
    localIntentFilter.addAction("com.tencent.av.ui.ConfigInfoTips.ACTION_IS_GETTED_SHARP_CONFIG_PAYLOAD");
    // unregister must be paired with this call, because Context.unregisterReceiver throws
    // IllegalArgumentException for a receiver that was never registered.
    this.context.registerReceiver(this.configReceiver, localIntentFilter);
  }

  public void unregister()
  {
    this.context.unregisterReceiver(this.configReceiver);
  }

  private void onConfigChanged()
  {
  }
}
