/*
 * Converts the two lists of a cmd0xac0 response into FriendInfo and GroupInfo objects and keeps
 * them with the resort flag and the paging cookie. Each field is copied only when its has()
 * reports it present, and an absent field keeps the Java default of 0 or null. The manager reads
 * the result through getFriends, getGroups and getNeedsResort when it merges and publishes its
 * list.
 */
package com.tencent.mobileqq.activity.contact.addcontact;

import com.tencent.mobileqq.utils.ChnToSpell;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tencent.im.oidb.cmd0xac0$FriendInfo;
import tencent.im.oidb.cmd0xac0$GroupInfo;

public class LinkedQQFriendManager$QQFriendListRecord
{
 private List friends = new ArrayList();
 private List groups = new ArrayList();
 private boolean needsResort;
 private byte[] cookie;

 /**
  * Private, so fromResponse is the only way to build a record, and both of its lists start
  * non-null.
  */
 private LinkedQQFriendManager$QQFriendListRecord(){
	 
 }
 
 /**
  * A null friend list or group list leaves the matching record list empty. The cookie array is
  * stored as given, and the boolean becomes the flag that tells the manager to sort and publish.
  */
 public static LinkedQQFriendManager$QQFriendListRecord fromResponse(List paramList1, List paramList2, boolean paramBoolean , byte[] paramArrayOfByte)
 {
   LinkedQQFriendManager$QQFriendListRecord localQQFriendListRecord = new  LinkedQQFriendManager$QQFriendListRecord();
   localQQFriendListRecord.cookie = paramArrayOfByte;
   localQQFriendListRecord.needsResort = paramBoolean;
   
   if (paramList1 != null) {
     Iterator localIterator = paramList1.iterator();
     while (localIterator.hasNext())
     {
       cmd0xac0$FriendInfo localFriendInfo = (cmd0xac0$FriendInfo)localIterator.next();
       LinkedQQFriendManager$FriendInfo localQQFriendInfo = new LinkedQQFriendManager$FriendInfo();
       // A friend sent without a uin keeps uin 0. Because FriendInfo equality is by uin, all such
       // friends match one another when merged into a group, and the manager leaves them out of
       // the default group.
       if (localFriendInfo.uint64_uin.has()) {
    	   localQQFriendInfo.uin = localFriendInfo.uint64_uin.get();
    	  }
    	  if (localFriendInfo.uint64_qim.has()) {
    	    localQQFriendInfo.qimFlag = localFriendInfo.uint64_qim.get();
    	  }
    	  if (localFriendInfo.uint64_status_flag.has()) {
    	      localQQFriendInfo.statusFlag = localFriendInfo.uint64_status_flag.get();
    	    }
    	    if (localFriendInfo.bytes_nick_name.has())
    	    {
    	      localQQFriendInfo.nickName = new String(localFriendInfo.bytes_nick_name.get().toByteArray());
    	      // spell exists only when a nick name is present; a friend without one has a null
    	      // spell, which sorts first on a rank tie.
    	      localQQFriendInfo.spell = ChnToSpell.toSpell(localQQFriendInfo.nickName, 1);
    	    }
    	    if (localFriendInfo.bytes_personality_wording.has()) {
    	        localQQFriendInfo.personality = localFriendInfo.bytes_personality_wording.get().toByteArray();
    	      }
    	    // Without a group id the friend keeps groupId 0. It is then merged only into a group
    	    // whose id is 0; otherwise it waits among the manager's pending friends.
    	    if (localFriendInfo.uint64_group_id.has()) {
    	        localQQFriendInfo.groupId = localFriendInfo.uint64_group_id.get();
    	      }
    	    if (localFriendInfo.bytes_dov_nick.has()) {
    	        localQQFriendInfo.dovNick = localFriendInfo.bytes_dov_nick.get().toStringUtf8();
    	    }
    	    if (localFriendInfo.uint32_both_flag.has()){
	        	    localQQFriendInfo.bothFlag = localFriendInfo.uint32_both_flag.get();
    	    }
    	    localQQFriendListRecord.friends.add(localQQFriendInfo);
     }
   }
   if (paramList2 != null)
   {
     Iterator iterator = paramList2.iterator();
     while (iterator.hasNext())
     {
    	 cmd0xac0$GroupInfo localGroupInfo = (cmd0xac0$GroupInfo)iterator.next();
       	 // These groups carry no friend list (friends stays null). Friends are joined to groups
       	 // later, by groupId, when the manager merges the record.
       	 LinkedQQFriendManager$GroupInfo localQQGroupInfo = new LinkedQQFriendManager$GroupInfo();
          if (localGroupInfo.bytes_group_name.has()) {
        	  localQQGroupInfo.groupName = new String(localGroupInfo.bytes_group_name.get().toByteArray());
          }
          if (localGroupInfo.uint64_group_id.has()) {
        	  localQQGroupInfo.groupId = localGroupInfo.uint64_group_id.get();
        }
          localQQFriendListRecord.groups.add(localQQGroupInfo);
     }
   }
   return localQQFriendListRecord;
 }	

 public static boolean getNeedsResort(LinkedQQFriendManager$QQFriendListRecord paramQQFriendListRecord) {
	    return paramQQFriendListRecord.needsResort;
	  }
 public List getFriends(){
	 return this.friends;
 }
 public List getGroups()
 {
     return this.groups;
 }
 public byte[] getCookie(){
	 return this.cookie;
 }
}
