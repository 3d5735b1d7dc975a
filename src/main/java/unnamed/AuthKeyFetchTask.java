/*
 * The order matters: the key is stored before the ready flag is set, and the flag is set before
 * message 1 is sent. So when the handler checks, it finds the key already in place.
 */
package unnamed;

import android.os.Message;

import com.qq.im.beginner.proto.BeginnerTaskVideoListLoader;

/**
 * Reads the video server's auth key for the loader off the UI thread, marks it ready and has the
 * loader check whether the list can be delivered (message 1).
 */
public class AuthKeyFetchTask implements Runnable
{
  private final BeginnerTaskVideoListLoader loader;

  public AuthKeyFetchTask(BeginnerTaskVideoListLoader loader)
  {
    this.loader = loader;
  }

  @Override
  public void run()
  {
    BeginnerTaskVideoListLoader.setAuthKey(this.loader, BeginnerTaskVideoListLoader.getVideoServerInfoManager(this.loader).getAuthKey());
    BeginnerTaskVideoListLoader.getAuthKeyReady(this.loader).set(true);
    Message.obtain(BeginnerTaskVideoListLoader.getHandler(this.loader), 1).sendToTarget();
  }
}
