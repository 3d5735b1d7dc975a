/*
 * Forwards PbServlet answers to the observer carried by the request's intent. It packs the
 * intent's cmd extra and the body into a Bundle and passes it with code 0 and the success flag.
 * Answers that reach the handler's own onReceive are dropped.
 */
package com.tencent.mobileqq.app;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import mqq.app.NewIntent;
import mqq.observer.BusinessObserver;

/** Business handler 20: the troop requests; answers that come through PbServlet reach the observer of their intent. */
public class TroopHandler
  extends BusinessHandler
{
  public TroopHandler(QQAppInterface app)
  {
    super(app);
  }

  /** A PbServlet answer: the intent's observer gets its command and body ("cmd", "data"; data null on failure). */
  public void onPbResponse(Intent intent, FromServiceMsg res, byte[] data)
  {
    // Only a NewIntent carries an observer, so any other intent, or one with no observer, ends
    // here and no one is told.
    BusinessObserver observer = (intent instanceof NewIntent) ? ((NewIntent)intent).getObserver() : null;
    if (observer == null) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("cmd", intent.getStringExtra("cmd"));
    bundle.putByteArray("data", data);
    observer.onReceive(0, res.isSuccess(), bundle);
  }

  @Override
  public void onReceive(ToServiceMsg req, FromServiceMsg res, Object data) {}
}
