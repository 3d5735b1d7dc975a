/*
 * Holds one linked friend's account fields and orders friends for display. getSortRank maps
 * qimFlag and statusFlag to a rank, compareWith orders by rank and then by spell, and compareTo
 * routes Collections.sort through compareWith. Equality and hashCode use uin alone, so list
 * contains, indexOf and remove match friends by uin.
 */
package com.tencent.mobileqq.activity.contact.addcontact;

public class LinkedQQFriendManager$FriendInfo implements Comparable{
	public long uin;
	public String nickName;
	public long statusFlag;
	public byte[] personality;
	public long groupId;
	public String dovNick;
	public int bothFlag;
	public String spell;
	public boolean special;
	public boolean checked;
	public long qimFlag;
	
	
	@Override
	public int compareTo(Object another) {
		
		return compareWith((LinkedQQFriendManager$FriendInfo)another);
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
	    LinkedQQFriendManager$FriendInfo localQQFriendInfo = (LinkedQQFriendManager$FriendInfo)obj;
	    if (uin != localQQFriendInfo.uin) {
	      return false;
	    }
	    return true;
	  }
	
	 @Override
	  public int hashCode()
	  {
	    // Folds the high 32 bits into the low ones: uin 4294967298 (2^32 + 2) gives 4294967298 ^
	    // 1, whose low 32 bits are 3.
	    return (int)(this.uin ^ this.uin >>> 32);
	  }
	
	/**
	 * Lower rank sorts first: rank 101 before 102 before 103. When ranks tie, a null spell sorts
	 * before any non-null spell.
	 */
	public int compareWith(LinkedQQFriendManager$FriendInfo paramQQFriendInfo) {
		int i = getSortRank();
	    int j = paramQQFriendInfo.getSortRank();
	    if (i == j) {
	      // Two null spells tie, and two non-null spells compare with String.compareTo, char by
	      // char.
	      return spell == null ? (paramQQFriendInfo.spell == null ? 0 : -1) : (paramQQFriendInfo.spell == null ? 1 : spell.compareTo(paramQQFriendInfo.spell));
	    }
	    return i - j;
	}
	
	public int getSortRank()
	  {
	    // A friend with qimFlag set and a statusFlag other than 0, 1 or 2 keeps rank 0, so it
	    // sorts ahead of rank 101.
	    int i = 0;
	    if (qimFlag == 0L) {
	      i = 103;
	    } else if (statusFlag == 1L) {
	      i = 102;
	    } else if ((statusFlag == 0L) || (statusFlag == 2L)) {
	      i = 101;
	    }
	    return i;
	  }

}
