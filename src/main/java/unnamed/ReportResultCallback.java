/*
 * Protocol observer that turns every report response into a ReportEvent and dispatches it
 * globally; the response bytes are not parsed.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.biz.ProtoUtils$TroopProtocolObserver;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.network.handler.ReportEvilHandler$ReportEvent;
import com.tencent.biz.qqstory.playmode.child.FriendsPlayMode;
import com.tribe.async.dispatch.Dispatchers;

/**
 * The server's answer to a report of a video, told to everyone as a ReportEvent.
 */
public class ReportResultCallback
  extends ProtoUtils$TroopProtocolObserver
{
  private final FriendsPlayMode mode;

  public ReportResultCallback(FriendsPlayMode mode)
  {
    this.mode = mode;
  }

  @Override
  public void onResult(int code, byte[] data, Bundle extras)
  {
    ReportEvilHandler$ReportEvent event = new ReportEvilHandler$ReportEvent();
    // The vid comes from the extras bundle, and null extras leave vid null instead of throwing.
    event.vid = extras == null ? null : extras.getString("vid");
    // Code 0 gets an empty message and any other code gets "report failed", with the numeric code
    // kept for listeners to test.
    event.errorInfo = new ErrorMessage(code, code == 0 ? "" : "report failed");
    Dispatchers.get().dispatch(event);
  }
}
