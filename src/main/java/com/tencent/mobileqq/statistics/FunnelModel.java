/*
 * Sends funnel events through MTAReportController: counted events as key-value events, timed
 * events together with their elapsed seconds. The overloads without a context use the application
 * context from BaseApplicationImpl.
 */
package com.tencent.mobileqq.statistics;

import android.content.Context;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qphone.base.util.QLog;

import java.util.Properties;

public class FunnelModel {
    
    /**
     * 计数事件上报
     *
     * @param event 事件
     */
    public static void reportEvent(FunnelModel$Event event) {
        reportEvent(BaseApplicationImpl.getContext(), event);
    }
    
    public static void reportEvent(Context context, FunnelModel$Event event) {
        Properties properties = new Properties();
        // The key serves as both the report id and the only property name. Properties rejects a
        // null key or value, which the Event factories avoid by defaulting the value.
        properties.setProperty(event.key, event.value);
        MTAReportController.getInstance(context).reportKVEvent(event.key, properties);
    }
    
    /**
     * 计时事件上报
     *
     * @param event 时间事件
     */
    public static void reportTimeEvent(FunnelModel$TimeEvent event) {
        reportTimeEvent(BaseApplicationImpl.getContext(), event);
    }
    
    /**
     * 计时事件上报
     *
     * @param context 上下文
     * @param event   时间事件
     */
    public static void reportTimeEvent(Context context, FunnelModel$TimeEvent event) {
        Properties properties = new Properties();
        // A null value, possible through TimeEvent.regEvent(key, null), is skipped instead of
        // making setProperty throw.
        if (event.value != null) {
            properties.setProperty(event.key, event.value);
        }
        // Zero or less means markEnd was not called or less than one second passed. The event is
        // logged and not sent.
        if (event.elapsedSeconds <= 0) {
            QLog.e(FunnelModel$Constant.TAG, 1, "TimeEvent is illegal, does markBegin and markEnd invoked?");
        } else {
            MTAReportController.getInstance(context).reportTimeKVEvent(event.key, properties, event.elapsedSeconds);
        }
    }
}
