/*
 * Runnable that clears the new-recommend flag on all cached contacts and persists each change
 * inside a single transaction. It then marks the binding record as read and passes false to the
 * manager's new-recommend state update.
 */
package unnamed;

import com.tencent.mobileqq.app.PhoneContactManagerImp;
import com.tencent.mobileqq.data.ContactBinded;
import com.tencent.mobileqq.data.PhoneContact;
import com.tencent.mobileqq.persistence.EntityTransaction;

import java.util.Collection;

/**
 * 清除所有联系人的新推荐标记，并将绑定信息标记为已读。
 */
public class NewRecommendClearTask
	implements Runnable
{
	
	final PhoneContactManagerImp manager;
	
	public NewRecommendClearTask(final PhoneContactManagerImp tManager)
	{
		super();
		manager = tManager;
	}


	@Override
	public void run()
	{
        EntityTransaction localEntityTransaction = PhoneContactManagerImp.getEntityManager(manager).getTransaction();
        localEntityTransaction.begin();
        try
        {
            // Only contacts with the flag set are updated. An exception here skips
            // setTransactionSuccessful, and end() in finally still closes the transaction.
            for (Object localObject : (Collection<PhoneContact>) PhoneContactManagerImp.getContactMap(manager).values())
                if (((PhoneContact)localObject).isNewRecommend)
                {
                    ((PhoneContact)localObject).isNewRecommend = false;
                    PhoneContactManagerImp.getEntityManager(manager).update((PhoneContact)localObject);
                }
          localEntityTransaction.setTransactionSuccessful();
        }
        finally
        {
            localEntityTransaction.end();
        }

        // Reached only when the transaction block finished without throwing; a null binding is
        // simply skipped.
        ContactBinded localContactBinded = PhoneContactManagerImp.getContactBinded(manager);
        if (localContactBinded != null)
            localContactBinded.isReaded = true;
        PhoneContactManagerImp.updateNewRecommendState(manager, false);
	}

}
