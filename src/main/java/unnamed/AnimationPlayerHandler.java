/*
 * Advances the player by one frame for each message with what 1; every other message is ignored
 * and the base handler is not called.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.mobileqq.widget.AnimationView.Player;

public class AnimationPlayerHandler extends Handler {

    final Player player;

    public AnimationPlayerHandler(Player player)
    {
        this.player = player;
    }

    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                player.nextFrame();
                break;
        }
    }

}
