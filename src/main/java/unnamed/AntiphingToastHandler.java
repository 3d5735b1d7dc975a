/*
 * On message 1, handled on the looper given at construction, animates the toast to a y offset of
 * minus its view's height, moving it up by its full height.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mobileqq.widget.AntiphingToast;

public class AntiphingToastHandler extends Handler {

    final AntiphingToast toast;

    public AntiphingToastHandler(AntiphingToast toast, Looper looper)
    {
        super(looper);
        this.toast = toast;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (msg.what == 1) {
            toast.animateTo(0.0F, 0 - AntiphingToast.getToastView(toast).getHeight(), true);
        }
        super.handleMessage(msg);
    }

}
