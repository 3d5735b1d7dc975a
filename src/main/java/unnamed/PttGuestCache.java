package unnamed;

import android.support.v4.util.LruCache;

import com.tencent.mobileqq.hotchat.PttShowRoomMng;

// Every guest counts as one entry.
public class PttGuestCache extends LruCache<String, PttShowRoomMng.Guest> {
    final PttShowRoomMng manager;

    public PttGuestCache(PttShowRoomMng manager, int maxSize) {
        super(maxSize);
        this.manager = manager;
    }

    @Override
    protected int sizeOf(String key, PttShowRoomMng.Guest guest) {
        return guestWeight(key, guest);
    }

    /**
     * sizeOf delegates here, so a subclass can change per-guest weighting by overriding this
     * method alone.
     */
    protected int guestWeight(String key, PttShowRoomMng.Guest guest) {
        return 1;
    }
}
