/*
 * Comparator for recommended PhoneContacts that ranks by uin, then friendship, then the
 * new-recommend flag. Remaining ties go to PhoneContactManagerImp.compareContacts. Only a uin
 * equal to "0" is treated specially, and uin must be non-null or equals throws
 * NullPointerException.
 */
package unnamed;

import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.PhoneContactManagerImp;
import com.tencent.mobileqq.data.PhoneContact;

import java.util.Comparator;

/**
 *  PhoneContact 排序：都未开通 (uin 为 "0") 时好友优先，其次新推荐优先；
 *  否则已开通的排在前面。
 */
public class RecommendContactComparator
	implements Comparator<Object>
{
	final PhoneContactManagerImp manager;
	
	public RecommendContactComparator(final PhoneContactManagerImp tManager)
	{
		super();
		manager = tManager;
	}
	
    @Override
    public int compare(Object x, Object y)
    {
        return compareContacts((PhoneContact)x, (PhoneContact)y);
    }
    
    public int compareContacts(PhoneContact first, PhoneContact second)
    {
        if(!first.uin.equals("0") || !second.uin.equals("0"))
        {
            if(!first.uin.equals("0") && !second.uin.equals("0"))
            {
                return PhoneContactManagerImp.compareContacts(first, second);
            } 
            // Exactly one uin differs from "0", and that contact sorts after the other: first "0"
            // and second not gives 0xffffffff, which is -1.
            return !first.uin.equals("0") ? 1 : 0xffffffff;
        }
        
        if (first.uin.equals("0")) {
        	
	        FriendsManager localFriendsManager = (FriendsManager)PhoneContactManagerImp.getApp(manager).getManager(50);
	        boolean fisLocalFriend = localFriendsManager.isFriend(first.unifiedCode, true);
	        boolean sisLocalFriend = localFriendsManager.isFriend(second.unifiedCode, true);
        
	        // Both uins are "0" here; if exactly one is a friend according to the friends manager,
	        // that one goes first.
	        if ((fisLocalFriend) || (sisLocalFriend)) {
	        	if ((fisLocalFriend) && (sisLocalFriend)) {
	        		return PhoneContactManagerImp.compareContacts(first, second);
	        	}
	        	return !sisLocalFriend ? 0xffffffff : 1;
	        }
        }
    	
        boolean fisNew = first.isNewRecommend;
        boolean sisNew = second.isNewRecommend;
        // Neither or both are friends: a lone new recommendation sorts first, otherwise the
        // manager's comparison decides.
        if (((fisNew) || (sisNew)) && ((!fisNew) || (!sisNew))) {
        	return !sisNew ? 0xffffffff : 1;
        }
       	return PhoneContactManagerImp.compareContacts(first, second);
    }
}
