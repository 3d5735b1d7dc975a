/*
 * Holds one friend group and its member list. Equality and hashCode use groupId alone, so contains
 * or indexOf still finds a group after its name changes, and compareWith leaves name ordering to
 * ContactSorter.compareByName.
 */
package com.tencent.mobileqq.activity.contact.addcontact;

import com.tencent.mobileqq.app.ContactSorter;

import java.util.ArrayList;
import java.util.List;

public class LinkedQQFriendManager$GroupInfo implements Comparable {
	
	public long groupId;
	public String groupName;
	public List friends;
	
	@Override
	public int compareTo(Object another) {
		return compareWith((LinkedQQFriendManager$GroupInfo)another);
	}
	
	public LinkedQQFriendManager$GroupInfo(){
		
	}
	/**
	 * Copies the id and name and puts the source's FriendInfo references into a fresh list, so
	 * adding to or removing from the copy's list leaves the source's list as it was; a null source
	 * list gives an empty one.
	 */
	public LinkedQQFriendManager$GroupInfo(LinkedQQFriendManager$GroupInfo oriGroupInfo)
	  {
	    this.groupId = oriGroupInfo.groupId;
	    this.groupName = oriGroupInfo.groupName;
	    this.friends = new ArrayList();
	    if (oriGroupInfo.friends != null) {
	      this.friends.addAll(oriGroupInfo.friends);
	    }
	  }
	 @Override
	  public boolean equals(Object obj)
	  {
	    if (this == obj) {
	      return true;
	    }
	    if ((obj == null) || (getClass() != obj.getClass())) {
	      return false;
	    }
	    LinkedQQFriendManager$GroupInfo localQQGroupInfo = (LinkedQQFriendManager$GroupInfo)obj;
	    if (this.groupId != localQQGroupInfo.groupId) {
	      return false;
	    }
	    return true;
	  }
	 @Override
	  public int hashCode()
	  {
	    return (int)(this.groupId ^ this.groupId >>> 32);
	  }
	 
	 public int compareWith(LinkedQQFriendManager$GroupInfo other)
	  {
	    // The manager's applyRecord uses this through Collections.sort when group sorting is on,
	    // and then moves the default group to the front whatever its name.
	    return ContactSorter.compareByName(groupName, other.groupName);
	  }


}
