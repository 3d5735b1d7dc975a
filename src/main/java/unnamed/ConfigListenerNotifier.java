/*
 * Runnable that pushes the manager's current state to every registered listener through
 * onStateChanged. It reads manager.currentState at each call instead of capturing it at
 * construction, all while holding the listener collection's monitor.
 */
package unnamed;

import com.tencent.mobileqq.app.PhoneContactManagerImp;
import com.tencent.mobileqq.model.PhoneContactManager$IPhoneContactListener;

import java.util.Iterator;

public class ConfigListenerNotifier
	implements Runnable
{
	final PhoneContactManagerImp manager;
	
	public ConfigListenerNotifier(final PhoneContactManagerImp tManager)
	{
		super();
		manager = tManager;
	}


	@Override
	public void run()
	{
        synchronized (PhoneContactManagerImp.getListeners(manager))
        {
            PhoneContactManagerImp.getApp(manager).getPreferences();
            // The try wraps the whole loop, so an exception from one listener is printed and the
            // listeners after it are not notified in this run.
            try
            {
                Iterator localIterator = PhoneContactManagerImp.getListeners(manager).iterator();
                while (localIterator.hasNext())
                    ((PhoneContactManager$IPhoneContactListener)localIterator.next()).onStateChanged(manager.currentState);
            }
            catch (Exception localException)
            {
            	localException.printStackTrace();
            }
        }
	}
}
