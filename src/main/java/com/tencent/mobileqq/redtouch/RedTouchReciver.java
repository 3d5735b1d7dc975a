/*
 * Handles results with no Handler, so each result runs on whichever thread delivers it. The bundle
 * is rebuilt into a request by BaseReq.fromBundle, which gets the app field and the bundle.
 */
package com.tencent.mobileqq.redtouch;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.tencent.mobileqq.app.QQAppInterface;

public class RedTouchReciver
  extends ResultReceiver
{
  QQAppInterface app;
  
  protected RedTouchReciver()
  {
    super((Handler) null);
  }
  
  @Override
  protected void onReceiveResult(int resultCode, Bundle bundle)
  {
    super.onReceiveResult(resultCode, bundle);
    BaseReq req = BaseReq.fromBundle(bundle);
    if (req != null) {
      req.process(this.app, bundle);
    }
  }
}
