/*
 * Runnable that sends a stored long value to each registered listener via onTimeUpdated. It
 * iterates while holding the listener collection's monitor, like the other notifier tasks here.
 */
package unnamed;

import com.tencent.mobileqq.app.PhoneContactManagerImp;
import com.tencent.mobileqq.model.PhoneContactManager$IPhoneContactListener;

import java.util.Iterator;

public class LongListenerNotifier
	implements Runnable
{
	final PhoneContactManagerImp manager;
	/**
	 * Set once in the constructor, so every run delivers the same value.
	 */
	final long timestamp;
	
	public LongListenerNotifier(final PhoneContactManagerImp tmanager, final long tTime)
	{
		super();
		manager = tmanager;
		timestamp = tTime;
	}


	@Override
	public void run()
	{
		synchronized (PhoneContactManagerImp.getListeners(manager))
        {
            Iterator localIterator = PhoneContactManagerImp.getListeners(manager).iterator();
            while (localIterator.hasNext())
                ((PhoneContactManager$IPhoneContactListener)localIterator.next()).onTimeUpdated(timestamp);
        }
	}
}
