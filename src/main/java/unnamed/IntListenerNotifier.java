/*
 * Runnable that delivers one integer, fixed at construction, to every registered listener through
 * onCodeReceived.
 */
package unnamed;

import com.tencent.mobileqq.app.PhoneContactManagerImp;
import com.tencent.mobileqq.model.PhoneContactManager$IPhoneContactListener;

import java.util.Iterator;

public class IntListenerNotifier
implements Runnable
{
	final PhoneContactManagerImp manager;
	
	final int value;

	public IntListenerNotifier(final PhoneContactManagerImp tManager,
			final int initValue)
	{
		super();
		manager = tManager;
		value  = initValue;
	}


	@Override
	public void run()
	{
		
		// Listeners are called one after another while the collection's monitor is held. An
		// exception from one propagates out of run and skips the rest.
		synchronized (PhoneContactManagerImp.getListeners(manager))
		{
			Iterator localIterator = PhoneContactManagerImp.getListeners(manager).iterator();
			while (localIterator.hasNext())
				((PhoneContactManager$IPhoneContactListener)localIterator.next()).onCodeReceived(value);
		}
	}
}
