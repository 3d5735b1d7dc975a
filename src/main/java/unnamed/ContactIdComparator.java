/*
 * Comparator that orders PhoneContact objects by ascending contactID.
 */
package unnamed;

import com.tencent.mobileqq.app.PhoneContactManagerImp;
import com.tencent.mobileqq.data.PhoneContact;

import java.util.Comparator;

/**
 * 按 contactID 比较
 */
public class ContactIdComparator
	implements Comparator<Object>
{
	final PhoneContactManagerImp manager;
	
	public ContactIdComparator(final PhoneContactManagerImp tManager)
	{
		super();
		manager = tManager;
	}


	/**
	 * Both arguments must be PhoneContact instances; anything else throws ClassCastException on
	 * the cast.
	 */
	@Override
	public int compare(Object x, Object y)
    {
       return compareContactIds((PhoneContact)x, (PhoneContact)y);
    }

   public int compareContactIds(PhoneContact lhs, PhoneContact rhs)
    {
        // Plain difference of the IDs: contactID 3 against 7 gives -4, so the first sorts earlier.
        return lhs.contactID - rhs.contactID;
    }
}
