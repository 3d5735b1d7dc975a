package unnamed;

import android.graphics.drawable.BitmapDrawable;

import com.tencent.mobileqq.hotchat.PttMsgAdapter;
import com.tencent.mobileqq.utils.ImageUtil;

/**
 * Runnable that loads the default face drawable into the adapter's defaultIcon field. The result
 * must be a BitmapDrawable, or the cast fails.
 */
public class PttDefaultIconLoader implements Runnable {
    final PttMsgAdapter adapter;

    public PttDefaultIconLoader(PttMsgAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.defaultIcon = (BitmapDrawable) ImageUtil.getDefaultFaceDrawable();
    }
}
