/*
 * Handles the friend list handler's nick name answers for NickNameManager, writing straight into
 * its nickCache and requestingUins. Updates of any other type return at once and leave the manager
 * untouched.
 */
package unnamed;

import com.tencent.biz.qqstory.model.NickNameManager;
import com.tencent.biz.qqstory.model.NickNameManager$NickNameUpdateEvent;
import com.tencent.mobileqq.app.FriendListObserver;
import com.tencent.mobileqq.utils.ContactUtils;
import com.tribe.async.dispatch.Dispatchers;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes the nick names the friend list handler fetched for NickNameManager's batch: valid ones
 * are cached, everyone hears them, and the next queued batch goes out.
 */
public class NickNameFriendListObserver
  extends FriendListObserver
{
  private final NickNameManager manager;

  public NickNameFriendListObserver(NickNameManager manager)
  {
    this.manager = manager;
  }

  @Override
  public void onUpdate(int type, boolean isSuccess, Object data)
  {
    if (type != TYPE_NICK_NAMES) {
      return;
    }
    HashMap nicks = new HashMap();
    // On failure or non-Map data the map stays empty, yet the pending uins are still cleared, an
    // empty event is dispatched and sendNickRequests is called, just as after a successful batch.
    if ((isSuccess) && ((data instanceof Map)))
    {
      for (Object o : ((Map)data).entrySet())
      {
        Map.Entry entry = (Map.Entry)o;
        // Keys of any type become strings through String.valueOf; values must be Strings for the
        // cast.
        String uin = String.valueOf(entry.getKey());
        String nick = (String)entry.getValue();
        if (ContactUtils.isValidNickName(nick, uin))
        {
          this.manager.nickCache.put(uin, nick);
          nicks.put(uin, nick);
        }
      }
    }
    this.manager.requestingUins.clear();
    Dispatchers.get().dispatch(new NickNameManager$NickNameUpdateEvent(nicks));
    this.manager.sendNickRequests();
  }
}
