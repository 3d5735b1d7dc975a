/*
 * Comparator for PhoneContact lists that applies up to three keys in turn. The constructor flags
 * switch on new recommendations first and a status rank built from the status flag and terminal
 * type. Remaining ties go to PhoneContactManagerImp.compareContacts.
 */
package unnamed;

import com.tencent.mobileqq.app.PhoneContactManagerImp;
import com.tencent.mobileqq.data.PhoneContact;
import com.tencent.mobileqq.utils.ContactUtils;

import java.util.Comparator;

public class ContactSortComparator
	implements Comparator<Object>
{

	final PhoneContactManagerImp manager;
	final boolean newRecommendFirst;
	final boolean sortByStatus;
	
	public ContactSortComparator(final PhoneContactManagerImp tManager,
			final boolean tNewRecommendFirst,
			final boolean tSortByStatus)
	{
		super();
		
		manager = tManager;
		newRecommendFirst	= tNewRecommendFirst;
		sortByStatus 		= tSortByStatus;
	}
    
    @Override
    public  int compare(Object x, Object y)
    {
    	return compareContacts((PhoneContact)x, (PhoneContact)y);
    }

    public int compareContacts(PhoneContact lhs, PhoneContact rhs)
    {
    	
        if ((newRecommendFirst))
        {
        	boolean left = lhs.isNewRecommend;
    		boolean right = rhs.isNewRecommend;
            // Decides only when exactly one contact is a new recommendation, and that one goes
            // first: lhs new and rhs not returns -1.
            if (((left) || (right)) && ((!left) || (!right)))
            {
                return !right ? -1 : 1;
            }
        }
        if (sortByStatus)
        {
            final int i = compareByStatus(lhs, rhs);
            if (i != 0) {
                return i;
            }
        }
        return PhoneContactManagerImp.compareContacts(lhs, rhs);
    }

    int compareByStatus(PhoneContact lhs, PhoneContact rhs)
    {
        int i = getStatusRank(lhs);
        int j = getStatusRank(rhs);
        // Lower rank sorts first: code 3 gives 0x10001 and code 1 gives 0x10002, so the difference
        // of -1 puts the code-3 contact ahead.
        return i - j;
    }

    // 高位区分在线/离线分组，低位为组内顺序
    int getStatusRank(PhoneContact contact)
    {
        int i = ContactUtils.getStatusCode(contact.detalStatusFlag, contact.iTermType);
        int j;
        // Codes 6 and 0 get the higher group bit 0x20000 and all other codes 0x10000. Codes 6 and
        // 0 and any code not listed below take their low bits from the manager's getStatusOrder.
        if (((i == 6) || (i == 0)))
        {
            j = 0x20000;
        }
        else
        {
            j = 0x10000;
        }
        switch (i)
        {
        default:
        	j |= (int) manager.getStatusOrder(contact.unifiedCode);
            break;
        case 3:
        case 4:
            j |= 1;
            break;
        case 1:
            j |= 2;
            break;
        case 2:
        case 7:
            j |= 3;
            break;
        }
        return j;
    }
}
