/*
 * Runs on a Timer thread and only sends message 1 to the toast's handler, so any UI work happens
 * on that handler's looper.
 */
package unnamed;

import android.os.Message;

import com.tencent.mobileqq.widget.AntiphingToast;

import java.util.TimerTask;

public class AntiphingToastTimerTask extends TimerTask {

  final AntiphingToast toast;

  public AntiphingToastTimerTask(AntiphingToast toast) {
    this.toast = toast;
  }

  @Override
  public void run()
  {
    Message localMessage = new Message();
    localMessage.what = 1;
    toast.toastHandler.sendMessage(localMessage);
  }

}
