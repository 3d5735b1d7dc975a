/*
 * Runs on the looper passed in and relays plugin manager messages to the UI. Messages with what 1
 * and 2 both look up the business handler from the current app runtime and notify it with code 3,
 * success true and arg1 boxed as an Integer; other messages are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.werewolves.WerewolvesHandler;
import com.tencent.mobileqq.werewolves.WerewolvesPluginManager;

public class WerewolvesPluginHandler extends Handler {

    final WerewolvesPluginManager manager;

    public WerewolvesPluginHandler(WerewolvesPluginManager manager, Looper paramLooper)
    {
        super(paramLooper);
        this.manager = manager;
    }

    public void handleMessage(Message paramMessage)
    {
        int i = paramMessage.arg1;
        switch (paramMessage.what)
        {
            default: 
                break;
            case 1: 
            case 2: 
                QQAppInterface localQQAppInterface = (QQAppInterface)BaseApplicationImpl.getApplication().getRuntime();
                WerewolvesHandler handler = (WerewolvesHandler)localQQAppInterface.getBusinessHandler(107);
                handler.notifyUI(3, true, Integer.valueOf(i));
                break;
        }
    }
}
