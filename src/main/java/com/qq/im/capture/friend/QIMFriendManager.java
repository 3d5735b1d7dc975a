/*
 * Queues pending friend requests from pushes and list responses, keeping at most one per uin,
 * until a caller takes them all at once with getUndecidedList. A second list of add-friend notify
 * infos is replaced and taken the same way under its own lock. The showUndecideNotify flag is read
 * from the app preferences on first use by loadConfig and written back only when
 * updateUndecideDialogConfig changes it. sendAddFriendRequest flattens AddFriendInfo beans into
 * parallel arrays for the batch servlet.
 */
package com.qq.im.capture.friend;

import com.qq.im.capture.IQIMManager;
import com.qq.im.capture.friend.data.AddFriendInfo;
import com.qq.im.capture.friend.data.PendingReq;
import com.qq.im.capture.friend.data.UndecidedListDialogUtil;
import com.qq.im.capture.friend.servlet.AddFriendsServlet;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class QIMFriendManager extends IQIMManager {
	
	private static boolean sFirstRun = true;
	
	/**
	 * Volatile so readers outside the synchronized methods see the latest value; it is written
	 * only by loadConfig and updateUndecideDialogConfig, which both lock this manager.
	 */
	public volatile boolean showUndecideNotify;
	private boolean configLoaded;
	
	@Override
	public void onStart() {}

	@Override
	public void onStop() {}

	/**
	 * Shared request queue; the add, handle, get and clear methods each take
	 * synchronized(pendingReqs) before changing it.
	 */
	private List pendingReqs = new LinkedList();
	
	public void addPendingReqFromPush(PendingReq req) {
		// Loading the config first makes sure showUndecideNotify holds the stored value once a
		// request has arrived.
		this.loadConfig();
		if (QLog.isColorLevel()) QLog.i("QIMFriendManager", 2, "addPendingReqFromPush" + req);
		synchronized (pendingReqs) {
			// A request is dropped if its uin is already queued or is in the list
			// UndecidedListDialogUtil reports as showing.
			boolean contains = false;
			Iterator iterator = pendingReqs.iterator();
			while (iterator.hasNext()) {
				PendingReq cur = (PendingReq) iterator.next();
				if (cur.uin == req.uin) {
					contains = true;
					break;
				}
			}
			
			// also skip requests already shown in an open dialog
			List showingItems = UndecidedListDialogUtil.getShowingItems();
			if (showingItems != null) {
				iterator = showingItems.iterator();
				while (iterator.hasNext()) {
					PendingReq cur = (PendingReq) iterator.next();
					if (cur.uin == req.uin) {
						contains = true;
						break;
					}
				}
			}
			
			if (!contains) {
				pendingReqs.add(req);
			}
		}
	}
	
	public void sendAddFriendRequest(List beans) {
		if (beans != null && !beans.isEmpty()) {
			// The three arrays are parallel: index i holds the uin, group id and remark of bean i,
			// so two beans give arrays of length 2. A null or empty list sends nothing.
			long[] uins = new long[beans.size()];
			long[] groupIds = new long[beans.size()];
			String[] remarks = new String[beans.size()];
			for (int i = 0; i < beans.size(); i++) {
				AddFriendInfo info = (AddFriendInfo) beans.get(i);
				uins[i] = info.uin;
				groupIds[i] = info.groupId;
				remarks[i] = info.remark;
			}
			AddFriendsServlet.startBatchAddFriendRequests(getApp(), uins, groupIds, remarks);
		}
	}
	
	public void handleUndecidedListResp(List reqs) {
		this.loadConfig();
		if (QLog.isColorLevel()) QLog.i("QIMFriendManager", 2, "handleUndecidedListResp " + reqs);
		if (reqs == null || reqs.size() < 1) {
			return;
		}
		
		synchronized (pendingReqs) {
			// Starts from every incoming request, then removes those whose uin is already queued.
			// Two incoming entries with the same unqueued uin are both kept.
			List tobeAdded = new LinkedList();
			tobeAdded.addAll(reqs);
			for (Iterator iterator = this.pendingReqs.iterator(); iterator.hasNext();) {
				PendingReq item = (PendingReq) iterator.next();
				for (Iterator iterator2 = reqs.iterator(); iterator2.hasNext();) {
					PendingReq item2 = (PendingReq) iterator2.next();
					if (item.uin == item2.uin) {
						tobeAdded.remove(item2);
					}
				}
			}
			pendingReqs.addAll(tobeAdded);
		}
	}
	
	public List getUndecidedList() {
		List listReturn = null;
		synchronized (pendingReqs) {
			// Take-all: the queue is copied and cleared in one locked step, so each request is
			// handed out once. The result is null rather than an empty list when nothing is
			// queued.
			int size = pendingReqs.size();
			if (size > 0) {
				listReturn = new ArrayList<PendingReq>(size);
				listReturn.addAll(pendingReqs);
				pendingReqs.clear();
			}
			
			if (QLog.isColorLevel()) QLog.i("QIMFriendManager", 2, "getUndecidedList " + listReturn);
			return listReturn;
		}
	}
	
	private List addFriendNotifyInfos = new ArrayList();
	private Object notifyLock = new Object();
	public void setAddFriendNotifyInfo(List addFriendNotifyInfos) {
		if (QLog.isColorLevel()) {
			QLog.d("QIMFriendManager", 2, "[decided] set addFriendNotifyInfo");
		}
		synchronized (notifyLock) {
			// The incoming list replaces the previous contents rather than adding to them.
			this.addFriendNotifyInfos.clear();
			this.addFriendNotifyInfos.addAll(addFriendNotifyInfos);
		}
	}
	public List takeAddFriendNotifyInfo() {
		List listReturn = null;
		synchronized (notifyLock) {
			int size = addFriendNotifyInfos.size();
			if (size > 0) {
				// Same take-and-clear as getUndecidedList, returning null when empty.
				listReturn = new ArrayList(size);
				listReturn.addAll(addFriendNotifyInfos);
				addFriendNotifyInfos.clear();
			}
		}
		return listReturn;
	}
	public void clearAddFriendNotifyInfo() {
		if (QLog.isColorLevel()) {
			QLog.d("QIMFriendManager", 2, "[decided] clear addFriendNotifyInfo");
		}
		synchronized (notifyLock) {
			this.addFriendNotifyInfos.clear();
		}
	}
	
	/**
	 * -1 until setFirstLogin runs, after which it holds 1 for true or 0 for false.
	 */
	private int firstLoginState = -1;
	public void setFirstLogin(boolean firstLogin) {
		if (QLog.isColorLevel()) {
			QLog.d("QIMFriendManager", 2, "[decided] set QIMFirstLogin  = ", Integer.valueOf(this.firstLoginState));
		}
		this.firstLoginState = firstLogin?1:0;
	}
	public int getFirstLoginState() {
		return firstLoginState;
	}
	
	public void clearUnread() {
		int size = pendingReqs.size();
		synchronized (pendingReqs) {
			pendingReqs.clear();
		}
		if (QLog.isColorLevel()) QLog.i("QIMFriendManager", 2, "clear unread " + size);
	}

	public synchronized void updateUndecideDialogConfig(int which) {
		QLog.i("QIMFriendManager", 1, "updateUndecideDialogConfig" + which);
		this.loadConfig();
		boolean change = false;
		// Only 1 turns the notice on; any other value turns it off.
		boolean isOpen = which == 1;
		if (this.showUndecideNotify != isOpen) {
			this.showUndecideNotify = isOpen;
			change = true;
		}
		
		// The preference is written only on a change, and commit writes it synchronously.
		if (change) {
			this.getApp().getPreferences().edit().putBoolean("showUndecideNotify", isOpen).commit();
		}
	}
	
	private synchronized void loadConfig() {
		// Reads the preference once per manager, defaulting to false when the key is absent; later
		// calls do nothing.
		if (!this.configLoaded) {
			this.showUndecideNotify = this.getApp().getPreferences().getBoolean("showUndecideNotify", false);
			this.configLoaded = true;
		}
	}
}
