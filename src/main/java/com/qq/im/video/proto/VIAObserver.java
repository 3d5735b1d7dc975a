/*
 * Unpacks business-observer updates into typed callbacks: onUpdate treats data as an Object[]
 * whose expected length depends on the event type, casts each element and calls the matching
 * method, whose default body does nothing. Subclasses override only the callbacks they need. A
 * null or wrong-length array is reported as a failure with zero or null values, and an unknown
 * type is ignored.
 */
package com.qq.im.video.proto;

import com.qq.im.video.VIAManager$PushNotifyInfo;
import com.tencent.mobileqq.app.BusinessObserver;

import java.util.List;

/**
 * 协议观察者
 * */
public class VIAObserver implements BusinessObserver {

    /**
     * 收到监听通知消息. 该方法为公有API, 如果不想监听所有消息, 请重写指定消息的让方法
     */
    @Override
    public void onUpdate(int type, boolean isSuccess, Object data) {
         // data must be an Object[] or null; any other object throws ClassCastException at the
         // cast, as does an element of the wrong boxed type.
         switch (type) {
                case 1: {
                   Object[] arg = (Object[])data;
                   if (arg == null || arg.length!=3) {
                       // A malformed payload forces isSuccess to false, so the callback sees a
                       // failure even when the update reported success.
                       onListLoaded(false, 0l, null, "");
                   } else {
                       // Element order is vid, friend list, then error message.
                       onListLoaded(isSuccess, (Long)arg[0], (List) arg[1], (String)arg[2]);
                   }
                    break;
               }
                case 2: {
                   Object[] arg = (Object[])data;
                   if (arg == null || arg.length!=1) {
                       onIdResult(false, 0l);
                   } else {
                       onIdResult(isSuccess, (Long)arg[0]);
                   }
                    break;
               }
               case 3: {
                   Object[] arg = (Object[])data;
                   if (arg == null || arg.length!=1) {
                       onStatusChanged(false, 0);
                   } else {
                       onStatusChanged(isSuccess, (Integer)arg[0]);
                   }
                   break;
               }
               case 4: {
                   Object[] arg = (Object[])data;
                   if (arg == null || arg.length!=1) {
                       onTypeChanged(false, 0);
                   } else {
                       onTypeChanged(isSuccess, (Integer)arg[0]);
                   }
                   break;
               }
               case 5: {
                   Object[] arg = (Object[])data;
                   if (arg == null || arg.length != 2) {
                       onProgress(false, 0, 0l);
                   } else {
                       // arg[0] becomes the status and arg[1] the time.
                       onProgress(isSuccess, (Integer)arg[0], (Long)arg[1]);
                   }
                   break;
               }
               // Event 6 expects five elements in order: push type as Integer, then uin, game id
               // and time as Long, then the PushNotifyInfo.
               case 6: {
                  Object[] arg = (Object[])data;
                  if (arg == null || arg.length!=5) {
                      onPushNotifyResult(false, 0, 0, 0, 0, null);
                  } else
                      onPushNotifyResult(isSuccess,(Integer)arg[0], (Long)arg[1], (Long)arg[2], (Long)arg[3], (VIAManager$PushNotifyInfo)arg[4]);
                  break;
              }                   
         }                   
    }
    
    /**
     * 列表结果回调(事件类型 1)
     */
    public void onListLoaded(boolean isSuccess, long vid, List friendInfoList, String errorMessage) {
    }

    /**
     * id 结果回调(事件类型 2)
     */
    public void onIdResult(boolean isSuccess, long vid) {
    }
    
    /**
     * 状态切换回调(事件类型 3)
     */
    public void onStatusChanged(boolean isSuccess, int status) {
        
    }

    /**
     * 类型切换回调(事件类型 4)
     */
    public void onTypeChanged(boolean isSucess, int type) {
        
    }

    /**
     * 进度回调(事件类型 5)
     */
    public void onProgress(boolean isSucess, int status, long time) {
        
    }
    
    /**
     * 推送通知事件回调(事件类型 6)
     */
    public void onPushNotifyResult(boolean isSucess, int pushtype, long uin, long gameid, long time, VIAManager$PushNotifyInfo notifyInfo) {
        
    }
    
}
