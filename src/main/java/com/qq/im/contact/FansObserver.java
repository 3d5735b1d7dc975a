/*
 * Receives business updates and routes each by its type code to one of four empty callbacks that
 * subclasses override. Type 1 unpacks a three-element array into a list, a cookie byte array and a
 * flag. Types 2 and 4 pass the payload itself as a list. Type 3 unpacks a two-element array into
 * an int and a string array. Unknown types do nothing.
 */
package com.qq.im.contact;

import com.tencent.mobileqq.app.BusinessObserver;
import com.tencent.qphone.base.util.QLog;

import java.util.List;

public class FansObserver
  implements BusinessObserver
{
  public void onFansChanged(boolean paramBoolean, List paramList) {}
  
  protected void onFansLoaded(boolean paramBoolean, List paramList) {}
  
  public void onFansPulled(boolean paramBoolean1, List paramList, byte[] paramArrayOfByte, boolean paramBoolean2) {}
  
  protected void onFansRemoved(boolean paramBoolean, int paramInt, String[] paramArrayOfString) {}
  
  @Override
  public void onUpdate(int paramInt, boolean paramBoolean, Object paramObject)
  {
    if (QLog.isColorLevel()) {
      QLog.d("FansObserver", 2, "onUpdate type: " + paramInt + ", isSuccess: " + paramBoolean);
    }
    switch (paramInt)
    {
      case 1:
      {
        Object[] arrayOfObject = (Object[])paramObject;
        // A null array or a wrong length skips the callback without notice, but elements are cast
        // unchecked, so a wrong element type throws ClassCastException.
        if ((arrayOfObject != null) && (arrayOfObject.length == 3)) {
          onFansPulled(paramBoolean, (List)arrayOfObject[0], (byte[])arrayOfObject[1], ((Boolean)arrayOfObject[2]).booleanValue());
        }
        break;
      }
      case 2:
        // The payload is cast directly, so a null payload reaches onFansChanged as null, unlike
        // the array cases.
        onFansChanged(paramBoolean, (List)paramObject);
        break;
      case 3:
      {
        Object[] arrayOfObject = (Object[])paramObject;
        if ((arrayOfObject != null) && (arrayOfObject.length == 2)) {
          onFansRemoved(paramBoolean, ((Integer)arrayOfObject[0]).intValue(), (String[])arrayOfObject[1]);
        }
        break;
      }
      case 4:
        onFansLoaded(paramBoolean, (List)paramObject);
        break;
      default:
        break;
    }
  }
}
