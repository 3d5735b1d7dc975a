/*
 * A Handler.Callback that handles no message itself.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.mobileqq.activity.PublicAccountListActivity;

/** The screen's handler under its class; no message to it is sent in this slice. */
public class HandlerMessageCallback implements Handler.Callback {
    final PublicAccountListActivity activity;

    public HandlerMessageCallback(PublicAccountListActivity activity) {
        this.activity = activity;
    }

    public boolean handleMessage(Message msg) {
        // Returning false hands every message on to the Handler's own handleMessage.
        return false;
    }
}
