/*
 * Keeps one shared, merged list of linked-account friends grouped for display, and tells listeners
 * when a new list is ready. attach registers the observer with the app and looks up the relation
 * handler, and requestFriendList asks for a cookie-addressed page under one request id.
 * applyRecord merges each record into groupList through mergeRecords and, when the record asks for
 * it, sorts groupList and copies it into displayGroups, the list every getter reads. Friends whose
 * group has not arrived wait in pendingFriends, and the default group, id -1, collects eligible
 * friends and is kept first. release undoes attach and empties every list.
 */
package com.tencent.mobileqq.activity.contact.addcontact;

import com.tencent.mobileqq.app.BusinessObserver;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.relation.RelationRecommendHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.LinkedQQFriendListListener;
import unnamed.LinkedQQFriendListObserver;

public class LinkedQQFriendManager {
	/**
	 * The group with id -1. mergeRecords fills it with friends whose qimFlag is set, whose uin is
	 * nonzero and whose statusFlag is 0 or 2, the same friends getSortRank puts at 101, and drops
	 * it from groupList whenever it is empty.
	 */
	LinkedQQFriendManager$GroupInfo defaultGroup = new LinkedQQFriendManager$GroupInfo();
	/**
	 * Created with the class, and getInstance hands out this one manager.
	 */
	private static LinkedQQFriendManager instance = new LinkedQQFriendManager();
	private List listeners;
	private String cacheKey;
	private QQAppInterface qqAppInterface;
	private boolean loaded = false;
	private RelationRecommendHandler relationHandler;
	private BusinessObserver observer;
	
	/**
	 * The published snapshot that every getter reads. applyRecord replaces its contents and
	 * clearLists empties it.
	 */
	private List displayGroups;
	/**
	 * The working list that merges accumulate into. It holds each group id once, because a group
	 * is added only after a contains check by groupId.
	 */
	private List groupList;
	/**
	 * Friends whose groupId matched no known group. They are retried at each merge and discarded
	 * when a record is published.
	 */
	private List pendingFriends;
	
	/**
	 * Request id from relationHandler.createRequestId, reused for every page. -1 means none yet,
	 * and clearLists resets it so the next request asks for a new one.
	 */
	private long recordId = -1L;
	private boolean sortGroups;
	private boolean sortFriends;
	
	// Static accessors to private state
	public static long accessRecordId(LinkedQQFriendManager manager) {
		return manager.recordId;
	}
	
	public static long accessSetRecordId(LinkedQQFriendManager manager, long recordId) {
		manager.recordId = recordId;
		return recordId;
	}
	
	public static String accessCacheKey(LinkedQQFriendManager manager) {
		return manager.getCacheKey();
	}
	
	public static List accessListeners(LinkedQQFriendManager manager) {
		return manager.listeners;
	}
	
	/**
	 * Runs applyRecord from outside the class; the call still takes the manager's lock.
	 */
	public static void accessApplyRecord(LinkedQQFriendManager manager, LinkedQQFriendManager$QQFriendListRecord record) {
		manager.applyRecord(record);
	}
	
	/**
	 * Returns -1 while the default group is absent and 0 after a publish has pinned it. Right
	 * after a merge it may sit last, because mergeRecords appends it.
	 */
	public int getGroupIndex(){
		return groupList.indexOf(defaultGroup);
	}
	private LinkedQQFriendManager(){
		defaultGroup.groupId = -1L;
		defaultGroup.groupName = "这些好友在DOV等待你";
		defaultGroup.friends = new ArrayList();
		
		// Single calls such as add, clear and contains lock these lists, but walking one with an
		// iterator needs the list's own lock, as getFriendInfos takes.
		this.displayGroups = Collections.synchronizedList(new ArrayList());
		this.groupList = Collections.synchronizedList(new ArrayList());
		this.pendingFriends = Collections.synchronizedList(new ArrayList());
		this.listeners = Collections.synchronizedList(new ArrayList());
		this.loaded = false;
		this.observer = new LinkedQQFriendListObserver(this);
	}

	public static LinkedQQFriendManager getInstance(){
		return instance;
	}
	
	private boolean hasAppInterface() {
		return this.qqAppInterface != null;
	}

	
	private String getCacheKey() {
		if (this.cacheKey == null) {
			// toString is not overridden here, so the key is Object.toString's class name plus
			// identity hash. It is made once, so every createRequestId call uses the same key for
			// the singleton's lifetime.
			this.cacheKey = toString();
		}
		return this.cacheKey;
	}
	
	public void requestFriendList(byte[] paramArrayOfByte)
    throws IllegalAccessException
	  {
	    // Sends nothing before attach or after release.
	    if ((!hasAppInterface()) || (this.relationHandler == null)) {
	      return;
	    }
	    // A null cookie asks for the first page, so the old groups are dropped and the reply
	    // rebuilds the list. The default group leaves groupList too, and the next merge that
	    // carries groups re-adds it with its friends cleared.
	    if ((paramArrayOfByte == null) && (this.groupList != null)) {
	      this.groupList.clear();
	    }
	    // Later pages reuse the stored id. A new id is made only when none is stored, and if
	    // createRequestId yields null no request is sent and recordId stays -1.
	    if (this.recordId > 0L) {
	      this.relationHandler.requestLinkedFriends(this.recordId, paramArrayOfByte);
	    } else {
	      Long localLong = this.relationHandler.createRequestId(false, getCacheKey());
	      if (localLong != null) {
	        this.recordId = localLong;
	        this.relationHandler.requestLinkedFriends(localLong.longValue(), paramArrayOfByte);
	      }
	    }
	  }
	
	/**
	 * Synchronized on the manager, so records are merged and published one at a time. A null
	 * record does nothing.
	 */
	private synchronized void applyRecord(LinkedQQFriendManager$QQFriendListRecord paramQQFriendListRecord){
	    if (paramQQFriendListRecord == null) {
	      return;
	    }
	    mergeRecords(paramQQFriendListRecord.getFriends(), paramQQFriendListRecord.getGroups());
	    // Only a record flagged needsResort sorts, publishes to displayGroups, sets loaded, drops
	    // pending friends and notifies listeners. An unflagged record is merged into groupList but
	    // stays hidden from the getters until a flagged one follows.
	    if (LinkedQQFriendManager$QQFriendListRecord.getNeedsResort(paramQQFriendListRecord))
	    {
	      if (this.sortGroups) {
	        Collections.sort(this.groupList);
	      }
	      // Removing and reinserting after the sort pins the default group first regardless of its
	      // name's order; one that mergeRecords dropped as empty stays out.
	      if (this.groupList.remove(this.defaultGroup)) {
	        this.groupList.add(0, this.defaultGroup);
	      }
	      // Sorts each group's friends with FriendInfo.compareWith: by rank first, then by spell.
	      if (this.sortFriends) {
	        Iterator localIterator = this.groupList.iterator();
	        while (localIterator.hasNext())
	        {
	          LinkedQQFriendManager$GroupInfo localGroupInfo = (LinkedQQFriendManager$GroupInfo)localIterator.next();
	          if (localGroupInfo.friends != null) {
	            Collections.sort(localGroupInfo.friends);
	          }
	        }
	      }
		  // displayGroups receives the same GroupInfo objects that groupList holds. A later merge
		  // into a group's friends list therefore shows through the getters before the next
		  // publish.
		  this.displayGroups.clear();
		  this.displayGroups.addAll(this.groupList);
		  this.loaded = true;
		  // Friends still pending at this point are discarded, because their group came in no
		  // record merged so far.
		  if (this.pendingFriends != null) {
		    this.pendingFriends.clear();
		  }
		  if ((this.listeners == null) || (this.listeners.isEmpty())) {
			  return;
		  }
		  Iterator iterable = this.listeners.iterator();
		  while (iterable.hasNext())
		  {
			LinkedQQFriendListListener paramFriendListListener = (LinkedQQFriendListListener)iterable.next();
		       if (paramFriendListListener == null) {
		         continue;
		        }
		       // Calls each non-null listener with 0, in registration order, while the manager's
		       // lock is held.
		       paramFriendListListener.onGetFriendListDone(0);
		  }
	    }
	  }
	
	public boolean hasData()
	  {
	    // After release, loaded stays true but displayGroups is empty, so this reports false.
	    return (this.loaded) && (this.displayGroups != null) && (!this.displayGroups.isEmpty());
	  }
	  
	  public List getDisplayGroups()
	  {
	    return this.displayGroups;
	  }
	  
	  public boolean isEmpty()
	  {
	    return (this.displayGroups == null) || (this.displayGroups.isEmpty());
	  }
	  
	  /**
	   * A null app is ignored, which keeps any earlier attachment in place.
	   */
	  public void attach(QQAppInterface paramQQAppInterface)
	  {
	    if (paramQQAppInterface == null) {
	      return;
	    }
	    this.qqAppInterface = paramQQAppInterface;
	    this.relationHandler = ((RelationRecommendHandler)paramQQAppInterface.getBusinessHandler(61));
	    if (this.qqAppInterface != null) {
	      this.qqAppInterface.addObserver(this.observer);
	    }
	  }
	  
	  private void detachObserver()
	  {
	    // Also drops every listener, whereas setEnabled(false) removes only the observer.
	    if ((this.observer != null) && (this.qqAppInterface != null)) {
	      this.qqAppInterface.removeObserver(this.observer);
	    }
	    if (this.listeners != null) {
	      this.listeners.clear();
	    }
	  }
	  
	  private void clearLists()
	  {
	    if (this.displayGroups != null) {
	      this.displayGroups.clear();
	    }
	    if (this.pendingFriends != null) {
	      this.pendingFriends.clear();
	    }
	    if (this.groupList != null) {
	      this.groupList.clear();
	    }
	    this.recordId = -1L;
	  }
	  
	  /**
	   * detachObserver runs first because it needs qqAppInterface, which is nulled afterwards.
	   * With relationHandler null, requestFriendList does nothing until attach is called again.
	   */
	  public void release()
	  {
	    detachObserver();
	    clearLists();
	    this.qqAppInterface = null;
	    this.relationHandler = null;
	  }
	  
	  public LinkedQQFriendManager$GroupInfo getGroup(int paramInt)
	  {
	    LinkedQQFriendManager$GroupInfo localGroupInfo = null;
	    // Returns null for an index at or past the group count.
	    if (paramInt < this.displayGroups.size()) {
	      localGroupInfo = (LinkedQQFriendManager$GroupInfo)this.displayGroups.get(paramInt);
	    }
	    return localGroupInfo;
	  }
	  
	  public LinkedQQFriendManager$GroupInfo findGroup(long paramLong)
	  {
	    // Searches the published groups by id in order. localGroupInfo is reset to null after each
	    // miss, so the result is null when nothing matches; -1 finds the default group while it is
	    // listed.
	    Iterator localIterator = this.displayGroups.iterator();
	    LinkedQQFriendManager$GroupInfo localGroupInfo = null;
	    while (localIterator.hasNext())
	    {
	      localGroupInfo = (LinkedQQFriendManager$GroupInfo)localIterator.next();
	      if (paramLong == localGroupInfo.groupId) {
	        break;
	      }
	      localGroupInfo = null;
	    }
	    return localGroupInfo;
	  }
	  
	  public int getGroupCount()
	  {
	    return this.displayGroups.size();
	  }
	  
	  public LinkedQQFriendManager$FriendInfo getFriend(int paramInt1, int paramInt2)
	  {
	    LinkedQQFriendManager$FriendInfo localFriendInfo = null;
	    LinkedQQFriendManager$GroupInfo localGroupInfo = getGroup(paramInt1);
	    // Returns null when the group is missing, the group has no friend list, or the friend
	    // index is at or past the list's size.
	    if ((localGroupInfo == null) || (localGroupInfo.friends == null) || (paramInt2 >= localGroupInfo.friends.size())) {
	      return null;
	    }
	    localFriendInfo = (LinkedQQFriendManager$FriendInfo)localGroupInfo.friends.get(paramInt2);
	    return localFriendInfo;
	  }
	  
	  public int getFriendCount(int paramInt)
	  {
	    LinkedQQFriendManager$GroupInfo localGroupInfo = getGroup(paramInt);
	    if ((localGroupInfo == null) || (localGroupInfo.friends == null)) {
	      return 0;
	    }
	    return localGroupInfo.friends.size();
	  }
	  
	  public void addListener(LinkedQQFriendListListener paramFriendListListener)
	  {
	    // A listener already registered is not added again, so it is notified once per publish
	    // however often it is added.
	    if ((this.listeners == null) || (this.listeners.contains(paramFriendListListener))) {
	      return;
	    }
	    this.listeners.add(paramFriendListListener);
	  }
	  
	  public void removeListener(LinkedQQFriendListListener paramFriendListListener)
	  {
	    if ((this.listeners == null) || (!this.listeners.contains(paramFriendListListener))) {
	      return;
	    }
	    this.listeners.remove(paramFriendListListener);
	  }
	
	/**
	 * Merges in three steps, and their order matters: groups come first, so that the pending
	 * friends and then this record's friends can find their groups. Returns true when a group or
	 * friend was added; updating a known one does not count.
	 */
	private boolean mergeRecords(List paramList1, List paramList2) {
	      boolean changed = false;
	      if (paramList2 != null)
	      {
	        // The default group rejoins groupList only with a record that carries a groups list.
	        // Its old friends are cleared each time it is re-added, so a first page starts it
	        // empty.
	        if (!this.groupList.contains(this.defaultGroup))
	        {
	          this.groupList.add(this.defaultGroup);
	          this.defaultGroup.friends.clear();
	        }
	        
	        Iterator iterator1 = paramList2.iterator();
	        while (iterator1.hasNext())
	        {
	          LinkedQQFriendManager$GroupInfo localQQGroupInfo = (LinkedQQFriendManager$GroupInfo) iterator1.next();
	          // A known group (same id) takes the new name but keeps its friends. An unknown one
	          // is stored as a copy, so the record's own GroupInfo is not kept.
	          if (this.groupList.contains(localQQGroupInfo))
	          {
	            int i = this.groupList.indexOf(localQQGroupInfo);
	            LinkedQQFriendManager$GroupInfo knownGroup = (LinkedQQFriendManager$GroupInfo)this.groupList.get(i);
	            knownGroup.groupName = localQQGroupInfo.groupName;
	          }
	          else
	          {
	            LinkedQQFriendManager$GroupInfo groupCopy = new LinkedQQFriendManager$GroupInfo(localQQGroupInfo);
	            changed = true;
	            this.groupList.add(groupCopy);
	          }
	        }
	      }
	      
	      // Retries friends parked by earlier records against the updated groups. Matched friends
	      // leave pendingFriends, and unmatched ones stay.
	      if ((this.pendingFriends != null) && (!this.pendingFriends.isEmpty()))
	      {
	    	  List localArrayList = new ArrayList();
	    	  Iterator iterator1 = this.pendingFriends.iterator();
	    	  while (iterator1.hasNext())
	    	  {
	    		  LinkedQQFriendManager$FriendInfo pendingFriend = (LinkedQQFriendManager$FriendInfo)iterator1.next();
	    		  long l = pendingFriend.groupId;
	    		  Iterator iterator2 = this.groupList.iterator();
	    		  while (iterator2.hasNext())
	    		  {
	    			 LinkedQQFriendManager$GroupInfo group = (LinkedQQFriendManager$GroupInfo)iterator2.next();
	    			 if (l != group.groupId)
	    			 {
	    				 continue;
	    			 }
	    			 localArrayList.add(pendingFriend);
	    			 if (group.friends == null)
	    			 {
	    			 	 group.friends = new ArrayList();
	    			 }
	    			 if (!group.friends.contains(pendingFriend))
	    			 {
	    			      changed = true; 
	    			      group.friends.add(pendingFriend);
	    			 }
	    		  }
	    	  }
	    	  this.pendingFriends.removeAll(localArrayList);
	      }
	      
	      if (paramList1 != null)
	      {
	    	  Iterator iterator = paramList1.iterator();
	    	  while (iterator.hasNext())
	    	  {
	    		  boolean groupFound = false;
	    		  LinkedQQFriendManager$FriendInfo localQQFriendInfo = (LinkedQQFriendManager$FriendInfo)iterator.next();
	    		  long l = localQQFriendInfo.groupId;
	    		  // friends with a QIM account and an eligible status also go to the default group
	    		  if ((localQQFriendInfo.qimFlag != 0L) &&
	    				(localQQFriendInfo.uin != 0L) && ((localQQFriendInfo.statusFlag == 0L) || (localQQFriendInfo.statusFlag == 2L)) &&
	    			    defaultGroup.friends.size() < 5000) {
	    			// The size check caps the default group at 5000 friends. An eligible friend is
	    			// added here whether or not its own group is known.
	    			defaultGroup.friends.add(localQQFriendInfo);
	    		  }
	    		  Iterator iterator2 = this.groupList.iterator();
	              while (iterator2.hasNext())
	              {
	                LinkedQQFriendManager$GroupInfo group = (LinkedQQFriendManager$GroupInfo)iterator2.next();
	                if (l != group.groupId)
	                {
	                  continue;
	                }
	                if (group.friends == null) {
	    	          group.friends = new ArrayList();
	    	        }
	                // A friend already in the group (same uin) is updated in place: statusFlag,
	                // nickName, personality and qimFlag are refreshed, and its other fields keep
	                // their first values.
	                if (!group.friends.contains(localQQFriendInfo)) {
	    	          group.friends.add(localQQFriendInfo);
	    	          changed = true;
	    	        } else {
	    	          int i = group.friends.indexOf(localQQFriendInfo);
	    	          LinkedQQFriendManager$FriendInfo knownFriend = (LinkedQQFriendManager$FriendInfo)group.friends.get(i);
	    	          knownFriend.statusFlag = localQQFriendInfo.statusFlag;
	    	          knownFriend.nickName = localQQFriendInfo.nickName;
	    	          knownFriend.personality = localQQFriendInfo.personality;
	    	          knownFriend.qimFlag = localQQFriendInfo.qimFlag;
	    	        }
	    	        groupFound = true;
	    	        // Group ids in groupList are distinct, so the first match is the only one.
	    	        break;
	    	      }
	    	      
	    	      // the friend's group is not known yet, keep it until the group arrives
	    	      if ((!groupFound) && (this.pendingFriends != null)) {
	    	        this.pendingFriends.add(localQQFriendInfo);
	    	      }
	    	  }
	      }
	      // The default group stays listed only while it has friends. A merge that leaves it empty
	      // removes it, and applyRecord then finds nothing to move to the front.
	      if (this.defaultGroup.friends.isEmpty()) {
	        this.groupList.remove(this.defaultGroup);
	      }
	      return changed;
	}
	
	/**
	 * Takes effect at the next flagged record; groups already published keep their order.
	 */
	public void setSortFriends(boolean paramboolean) {
		 sortFriends = paramboolean;
	}

	/** The new-friend list's and the best-friend cards' names for attach. */
	public void init(QQAppInterface app) {
		attach(app);
	}

	public void setApp(QQAppInterface app) {
		attach(app);
	}

	/** The best-friend cards' switch: on, friend-list pages reach this manager again; off, they stop. */
	public void setEnabled(boolean enabled) {
		// Does nothing before attach. Only the observer is added or removed, and registered
		// listeners stay in either case.
		if (this.qqAppInterface == null) {
			return;
		}
		if (enabled) {
			this.qqAppInterface.addObserver(this.observer);
		} else {
			this.qqAppInterface.removeObserver(this.observer);
		}
	}

	/**
	 * Behaves like requestFriendList: pass null for the first page and the stored cookie for later
	 * ones.
	 */
	public void requestFriends(byte[] cookie) throws IllegalAccessException {
		requestFriendList(cookie);
	}

	public void addOnGetFriendListDoneListener(LinkedQQFriendManager$OnGetFriendListDoneListener listener) {
		addListener(listener);
	}

	public void removeOnGetFriendListDoneListener(LinkedQQFriendManager$OnGetFriendListDoneListener listener) {
		removeListener(listener);
	}

	public boolean hasFriendList() {
		return hasData();
	}

	/** Every listed friend once, in the order of the displayed groups. */
	public List getFriendInfos() {
		List out = new ArrayList();
		// Holds the synchronized list's lock for the whole walk, so a concurrent publish cannot
		// change the list mid-loop. A friend found in two groups, such as the default group and
		// its own, is listed once, at the position of the first group that holds it.
		synchronized (this.displayGroups) {
			Iterator groups = this.displayGroups.iterator();
			while (groups.hasNext()) {
				LinkedQQFriendManager$GroupInfo group = (LinkedQQFriendManager$GroupInfo)groups.next();
				if (group.friends == null) {
					continue;
				}
				Iterator friends = group.friends.iterator();
				while (friends.hasNext()) {
					Object friend = friends.next();
					if (!out.contains(friend)) {
						out.add(friend);
					}
				}
			}
		}
		return out;
	}

	public List getFriendList() {
		return getFriendInfos();
	}

	/** Whether the list shows friends already on the app (the default group), to be offered elsewhere too. */
	public boolean hasOutDisplayCache() {
		return hasData() && this.displayGroups.contains(this.defaultGroup);
	}

	/** The listed friends already on the app (the default group's). */
	public List getOutDisplayCache() {
		// Returns a new list, so callers may change it without touching the default group. The
		// list is empty when the default group is not displayed.
		return hasOutDisplayCache() ? new ArrayList(this.defaultGroup.friends) : new ArrayList();
	}

	/**
	 * Invites a linked friend not yet on the app (by the linked uin), through
	 * RelationRecommendHandler (61); onFailed runs when no invite could be sent.
	 */
	public static void inviteFriend(android.content.Context context, QQAppInterface app, LinkedQQFriendManager$FriendInfo friend, Runnable onFailed) {
		// An account uin that is null or not a number makes parseLong throw a
		// NumberFormatException. That exception is caught here as 0, so the invite is abandoned.
		long selfUin = 0L;
		try {
			selfUin = Long.parseLong(app.getCurrentAccountUin());
		} catch (Exception e) {
			selfUin = 0L;
		}
		// onFailed covers only these local checks; nothing in this method calls it after the
		// handler has been asked to send.
		if (selfUin == 0L || friend == null) {
			if (onFailed != null) {
				onFailed.run();
			}
			return;
		}
		ArrayList uins = new ArrayList();
		// Sends the one friend's uin as a single-element list, the form inviteFriends takes.
		uins.add(Long.valueOf(friend.uin));
		((com.tencent.mobileqq.relation.RelationRecommendHandler)app.getBusinessHandler(61)).inviteFriends(selfUin, uins);
	}
}
