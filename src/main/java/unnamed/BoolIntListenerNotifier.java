/*
 * Runnable that reports a finished update to every registered phone-contact listener, passing the
 * stored flag and integer to onUpdateFinished. Both values are final, so one instance always
 * delivers the same result.
 */
package unnamed;

import com.tencent.mobileqq.app.PhoneContactManagerImp;
import com.tencent.mobileqq.model.PhoneContactManager$IPhoneContactListener;

import java.util.Iterator;

public class BoolIntListenerNotifier
	implements Runnable
{
	final PhoneContactManagerImp manager;
	final boolean bool;
	final int integer;
	
	public BoolIntListenerNotifier(final PhoneContactManagerImp tManager,
			final boolean tbool,
			final int tInt)
	{
		super();
		manager = tManager;
		bool = tbool;
		integer = tInt;
	}


	 @Override
	 public void run()
    {
        // Holds the listener collection's own monitor for the whole loop, so it cannot run at the
        // same time as other code locking that collection.
        synchronized (PhoneContactManagerImp.getListeners(manager))
        {
            Iterator localIterator = PhoneContactManagerImp.getListeners(manager).iterator();
            while (localIterator.hasNext())
                ((PhoneContactManager$IPhoneContactListener)localIterator.next()).onUpdateFinished(bool, integer);
        }
        
    }

}
