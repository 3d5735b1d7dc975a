/*
 * Broadcast receiver held by a UiApiPlugin: on each broadcast it compares the plugin's senderId
 * with the sender, mode and number extras, and finishes the plugin's activity when they select it.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.jsp.UiApiPlugin;

/**
 * closeWebViews from another page: mode 0 closes every web page, mode 1 the "number" pages opened
 * just before the sender; "exclude" spares the sender's own page.
 */
public class WebViewCloseReceiver
  extends BroadcastReceiver
{
  private final UiApiPlugin plugin;

  public WebViewCloseReceiver(UiApiPlugin plugin)
  {
    this.plugin = plugin;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    int sender = intent.getIntExtra("sender", 0);
    int id = this.plugin.senderId;
    // The sender's own page is spared only when exclude is true; otherwise it is judged like any
    // other page.
    if (id == sender && intent.getBooleanExtra("exclude", false)) {
      return;
    }
    int mode = intent.getIntExtra("mode", 0);
    // Mode 1 closes ids in (sender - 1 - number, sender]: for sender 10 and number 2 that is 8, 9
    // and 10. Any mode other than 0 or 1 closes nothing.
    boolean close = mode == 0 || (mode == 1 && id <= sender && id > sender - 1 - intent.getIntExtra("number", 0));
    Activity activity = this.plugin.mRuntime.getActivity();
    // finish is only called when the runtime still returns an activity.
    if (close && activity != null) {
      activity.finish();
    }
  }
}
