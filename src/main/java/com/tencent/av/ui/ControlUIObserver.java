/*
 * Receives Observable notifications whose argument is an Object array: an Integer event code
 * first, then that event's parameters. Each code is turned into a call to a matching hook. update
 * checks the calling thread, and when it is not the main thread it posts the argument to the main
 * looper through a Handler created on first need. Every hook here is empty, so subclasses override
 * the ones they need. Codes missing from the switch are dropped, and 116 throws.
 */
package com.tencent.av.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import unnamed.ObserverUpdateRunnable;

public class ControlUIObserver
  implements Observer
{
  /**
   * Created on the first update that arrives off the main thread, then reused for every later
   * post.
   */
  Handler handler = null;

  @Override
  public void update(Observable paramObservable, Object paramObject)
  {
    Looper localLooper = Looper.getMainLooper();
    // events are always dispatched on the main thread
    if (Thread.currentThread() != localLooper.getThread())
    {
      if (this.handler == null)
        this.handler = new Handler(localLooper);
      // Posting makes delivery asynchronous: update returns before any hook runs.
      this.handler.post(new ObserverUpdateRunnable(this, paramObject));
      return;
    }
    dispatchEvent(paramObject);
  }

  public void dispatchEvent(Object paramObject)
  {
    // Default handed to onTimeoutTick when code 124 arrives with no parameter.
    int i = -1;
    // The argument must be an Object array whose slots hold the types the code expects, or the
    // casts throw ClassCastException; an argument that is not an array fails right here.
    Object[] localObject = (Object[])paramObject;
    switch (((Integer)localObject[0]).intValue())
    {
    case 100:
      onStart();
      break;
    case 101:
      onStop();
      break;
    case 102:
      onCallEnd();
      break;
    case 103:
      onListAdded((ArrayList)localObject[1]);
      break;
    case 104:
      onListRemoved((ArrayList)localObject[1]);
      break;
    case 105:
      onSpeakerChanged(((Boolean)localObject[1]).booleanValue());
      break;
    case 106:
      onPause();
      break;
    case 107:
      onSwitchCamera();
      break;
    case 108:
      onRecordStart();
      break;
    case 109:
      onReconnect();
      break;
    case 110:
      onDeviceReset();
      break;
    case 111:
      onFrontCameraChanged(((Boolean)localObject[1]).booleanValue());
      break;
    case 112:
      onVideoStart();
      break;
    case 113:
      onRoomJoin();
      break;
    case 114:
      onRoomLeave();
      break;
    case 115:
      // Code 115 needs four parameters in slots 1 to 4: a String, an Integer, a String and an
      // Integer.
      onMemberChange((String)localObject[1], ((Integer)localObject[2]).intValue(), (String)localObject[3], ((Integer)localObject[4]).intValue());
      break;
    case 116:
      // Code 116 always throws IllegalArgumentException instead of calling a hook.
      throw new IllegalArgumentException("\u7f8e\u989c\u9700\u8981\u91cd\u65b0\u54cd\u5e94, \u8bb0\u5f97\u52a0break");
    case 117:
      // The optional parameter falls back to -1, so the array {117} calls onCountChanged(-1).
      onCountChanged(localObject.length > 1 ? ((Integer)localObject[1]).intValue() : -1);
      break;
    case 118:
      // Code 118 is ignored unless exactly three parameters follow the code.
      if (localObject.length == 4)
        onStatusUpdate(((Boolean)localObject[1]).booleanValue(), ((Boolean)localObject[2]).booleanValue(), ((Long)localObject[3]).longValue());
      break;
    case 120:
      onStateChanged(((Integer)localObject[1]).intValue());
      break;
    case 121:
      onNetworkChange();
      break;
    case 122:
      onCustomEvent(localObject[1]);
      break;
    case 123:
      // Here the fallback is 0, so the array {123} calls onHeadChange(0).
      onHeadChange(localObject.length > 1 ? ((Integer)localObject[1]).intValue() : 0);
      break;
    case 124:
      onTimeoutTick(localObject.length > 1 ? ((Integer)localObject[1]).intValue() : i);
      break;
    case 125:
      onScreenShareStart();
      break;
    case 126:
      onResultReceived(((Integer)localObject[1]).intValue(), (String)localObject[2]);
      break;
    case 127:
      onError();
      break;
    case 128:
      onTipShow((String)localObject[1]);
      break;
    case 129:
      onTipHide((String)localObject[1]);
      break;
    case 134:
      onFinish();
      break;
    case 6000:
      onExtraEvent(localObject[1]);
      break;
    // Codes 119, 130 to 133, 135 to 5999 and every other unlisted value end up here and do
    // nothing.
    default:
      break;
    }
  }

  /**
   * Each hook below is a no-op meant to be overridden; when dispatchEvent is called directly
   * rather than through update, the hooks run on the caller's thread.
   */
  public void onStart()
  {
  }

  public void onStop()
  {
  }

  public void onCallEnd()
  {
  }

  public void onListAdded(ArrayList paramArrayList)
  {
  }

  public void onListRemoved(ArrayList paramArrayList)
  {
  }

  public void onSpeakerChanged(boolean paramBoolean)
  {
  }

  public void onPause()
  {
  }

  public void onSwitchCamera()
  {
  }

  public void onRecordStart()
  {
  }

  public void onReconnect()
  {
  }

  public void onDeviceReset()
  {
  }

  public void onStateChanged(int paramInt)
  {
  }

  public void onFrontCameraChanged(boolean paramBoolean)
  {
  }

  public void onVideoStart()
  {
  }

  public void onRoomJoin()
  {
  }

  public void onRoomLeave()
  {
  }

  public void onMemberChange(String paramString1, int paramInt1, String paramString2, int paramInt2)
  {
  }

  public void onHeadChange(int paramInt)
  {
  }

  public void onTimeoutTick(int paramInt)
  {
  }

  public void onNetworkChange()
  {
  }

  public void onStatusUpdate(boolean paramBoolean1, boolean paramBoolean2, long paramLong)
  {
  }

  public void onCustomEvent(Object paramObject)
  {
  }

  public void onScreenShareStart()
  {
  }

  public void onTipShow(String paramString)
  {
  }

  public void onCountChanged(int paramInt)
  {
  }

  public void onError()
  {
  }

  public void onTipHide(String paramString)
  {
  }

  public void onResultReceived(int paramInt, String paramString)
  {
  }

  public void onFinish()
  {
  }

  public void onExtraEvent(Object paramObject)
  {
  }
}
