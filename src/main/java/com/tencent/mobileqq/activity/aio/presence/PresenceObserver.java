/*
 * Base for listeners of presence broadcasts; it turns the raw onReceive callback into two events.
 * Failed broadcasts and unknown types are logged and then dropped. Types 3 and 4 go to
 * onSceneChanged with the type as the scene, while types 1, 2 and 5 read a uin from the bundle
 * under KEY_UIN and call onUinUpdated only if Friends.isValidUin accepts it.
 */
package com.tencent.mobileqq.activity.aio.presence;

import android.os.Bundle;

import com.tencent.mobileqq.data.Friends;
import com.tencent.qphone.base.util.QLog;

import mqq.observer.BusinessObserver;

public abstract class PresenceObserver implements BusinessObserver {

    @Override
    public void onReceive(int type, boolean isSuccess, Bundle data) {
        if (QLog.isColorLevel()) {
            QLog.i("PresenceObserver", 2, "onReceive: invoked. "
                + " type: " + type + " success: " + isSuccess);
        }

        if (isSuccess) {
            switch (type) {
            case 3:
            case 4:
                {
                    onSceneChanged(type);
                }
                break;
            case 1:
            case 2:
            case 5:
                {
                    // Bundle.getLong returns 0 for a missing key, and the isValidUin check then
                    // decides whether that 0 counts.
                    long uin = data.getLong("KEY_UIN");
                    if (Friends.isValidUin(uin)) {
                        onUinUpdated(uin);
                    }
                }
                break;
            }
        }
    }

    public abstract void onSceneChanged(int newScene);

    public abstract void onUinUpdated(long uin);
}
