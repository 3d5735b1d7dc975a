/*
 * Keeps the in-memory best-friend story cards and the recommendation cards, backed by the story
 * and user stores reached through SuperManager. onInit builds the friend cards once from up to 20
 * friends plus the current user, starts the data loader and asks the linked friend manager for
 * friends. Later results arrive through setFriendCards, setRecommendCards and saveVideos, which
 * write videos and users to the stores before the cards change. Each findFriendCard lookup reloads
 * that card's videos from the story store, and refreshCardVideos re-queries them, so cards follow
 * the store. Several methods are synchronized on the manager, and the copy-on-write card lists can
 * be iterated without that lock.
 */
package com.qq.friendstory.controller;

import com.qq.friendstory.data.BestFriendCard;
import com.qq.friendstory.model.BestFriendDataLoader;
import com.qq.im.capture.IQIMManager;
import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.base.videoupload.StoryVideoUploadManager;
import com.tencent.biz.qqstory.boundaries.extension.protocol.QIMStoryHandler;
import com.tencent.biz.qqstory.model.StoryManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.UserManager;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.mobileqq.activity.contact.addcontact.LinkedQQFriendManager;
import com.tencent.mobileqq.activity.contact.addcontact.LinkedQQFriendManager$FriendInfo;
import com.tencent.mobileqq.adapter.NewFriendMoreSysMsgAdapter;
import com.tencent.mobileqq.adapter.NewFriendMoreSysMsgAdapter$UnDecideFriendSystemMsg;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.text.TextUtils;
import com.tencent.mobileqq.utils.ChnToSpell;
import com.tencent.mobileqq.utils.SharedPreUtils;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BestFriendManager extends IQIMManager {

    /**
     * Stays null until getFriendCards first runs; until then findFriendCard returns null and
     * getVideos returns null for every uid.
     */
    private CopyOnWriteArrayList<BestFriendCard> friendCards;
    /**
     * setRecommendCards replaces the contents, then appends undecided friends flagged selected and
     * linked QQ friends flagged hidden.
     */
    private CopyOnWriteArrayList<BestFriendCard> recommendCards;
    StoryManager storyManager = (StoryManager) SuperManager.getInstance().getManager(5);
    UserManager userManager = (UserManager) SuperManager.getInstance().getManager(2);
    /**
     * Seconds, since isInRegister24Hours compares it with server millis divided by 1000; zero or
     * less means no time is known yet.
     */
    private int registerTime;
    /**
     * Free places in the 20-card friend list, counted before the current user's card is added.
     */
    private int remainingSlots;
    private LinkedQQFriendManager qqFriendManager;
    protected BestFriendDataLoader dataLoader = new BestFriendDataLoader();
    private Long syncTime = 0L;

    @Override
    public void onInit() {
        recommendCards = new CopyOnWriteArrayList<>();
        getFriendCards();
        registerTime = SharedPreUtils.
                getStoryRegisterTime(QQStoryContext.getInstance().getContext(),
                        QQStoryContext.getInstance().getCurrentUid());
        if (QLog.isColorLevel()) {
            QLog.e("BestFriendManager", 2, "onInit getRegisterTime " + registerTime);
        }
        // setRegisterTime ignores values of zero or less, so only a positive reply replaces this
        // missing value.
        if (registerTime <= 0) {
            ((QIMStoryHandler) QQStoryContext.getApp().getBusinessHandler(
                    115)).requestRegisterTime();
        }
        getDataLoader().startPull();
        qqFriendManager = LinkedQQFriendManager.getInstance();
        qqFriendManager.setApp(getApp());
        qqFriendManager.setEnabled(true);
        try {
            // The checked IllegalAccessException is only printed, so initialisation finishes even
            // if the request cannot be made.
            qqFriendManager.requestFriends((byte[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {

    }

    public List getVideos(String uid) {
        BestFriendCard card = findFriendCard(uid);
        if (card != null) {
            return card.getVideos();
        }
        return null;
    }

    /**
     * Re-queries type 1 videos for a known card; users registered more than 24 hours ago get a
     * one-day cut-off key, newer users a null key. Unknown uids change nothing, and the whole
     * friend list is returned, not the videos.
     */
    public synchronized List refreshCardVideos(String uid) {
        BestFriendCard card = findFriendCard(uid);
        if (card != null) {
            List videos = loadVideos(uid, 1, !isInRegister24Hours());
            card.setVideos(videos);
        }
        return friendCards;
    }

    public synchronized List getFriendCards() {
        if (friendCards != null) {
            return friendCards;
        }
        // Assigned before it is filled, so findFriendCard and refreshCardVideos below see the list
        // as it grows, and later calls return this same list.
        friendCards = new CopyOnWriteArrayList<>();
        FriendsManager friendsManager = (FriendsManager) getApp().getManager(50);
        List<Friends> friendlist = friendsManager.getFriendList(20);
        if (friendlist != null) {
            for (Friends friends : friendlist) {
                BestFriendCard card = new BestFriendCard();
                card.userItem = userManager.getUser(friends.uin);
                friendCards.add(card);
                // With 25 friends the loop stops after the 20th card.
                if (friendCards.size() >= 20) {
                    if (QLog.isColorLevel()) {
                        QLog.e("BestFriendManager", 2, "friend more than 20");
                    }
                    break;
                }
            }
        }

        // Example: 15 friends give 5 remaining slots; the current user's card added next makes the
        // list 16 long without changing this count.
        remainingSlots = 20 - friendCards.size();

        // add myself into list
        BestFriendCard cardMyself = findFriendCard(getApp().getCurrentAccountUin());
        if (cardMyself == null) {
            cardMyself = new BestFriendCard();
            cardMyself.userItem = userManager.getUser("0_1000");
            friendCards.add(0, cardMyself);
        }

        for (BestFriendCard card : friendCards) {
            if (card.userItem != null) {
                refreshCardVideos(card.userItem.uid);
                if (getApp().getCurrentAccountUin().equals(card.userItem.uid)) {
                    // check my story list's submit status
                    if (card.getVideos() != null) {
                        for (StoryVideoItem videoItem : (List<StoryVideoItem>) card.getVideos()) {
                            confirmUploadingStatus(videoItem);
                        }
                        // confirmUploadingStatus may rewrite or delete store entries, so the
                        // videos are queried again afterwards.
                        refreshCardVideos(card.userItem.uid);
                    }
                }
            }
        }
        return friendCards;
    }

    /**
     * Only fake-vid items are checked; the status is written back through updateVideo and the item
     * copies the stored result. Returns true only when an item is marked as upload failed.
     */
    public boolean confirmUploadingStatus(StoryVideoItem videoItem) {
        boolean needUpdate = false;
        if (StoryVideoItem.isFakeVid(videoItem.mVid)) {
            if (videoItem.mUploadStatus == 4) {
                // Ten minutes is 600,000 ms; the absolute value means a create time that far in
                // the future also triggers the change.
                if (Math.abs(videoItem.mCreateTime - NetConnInfoCenter.getServerTimeMillis()) > 10 * 60 * 1000L) {
                    videoItem.mUploadStatus = 6;
                    videoItem.copy(storyManager.updateVideo(videoItem.mVid, videoItem));
                    SLog.d("BestFriendManager", "confirmUploadingStatus, the video item with fakeVid=%s createTime=%d is marked as SUBMIT FAIL", videoItem.mVid, Long.valueOf(videoItem.mCreateTime));
                }
            } else if (videoItem.mUploadStatus == 1 || videoItem.mUploadStatus == 0) {
                // An item left at status 0 or 1 that the upload manager no longer reports as
                // uploading is taken to have failed.
                if (!((StoryVideoUploadManager) SuperManager.getInstance().getManager(3)).isUploading(videoItem.mVid)) {
                    videoItem.mUploadStatus = 3;
                    videoItem.copy(storyManager.updateVideo(videoItem.mVid, videoItem));
                    SLog.d("BestFriendManager", "confirmUploadingStatus, the video item with fakeVid=%s is marked as UPLOAD FAIL", videoItem.mVid);
                    needUpdate = true;
                }
            } else if (videoItem.mUploadStatus == 5 || videoItem.mUploadStatus == 7) {
                // The fake entry is removed from the store, so the next query no longer returns
                // it.
                storyManager.deleteVideo(videoItem.mVid);
                SLog.d("BestFriendManager", "confirmUploadingStatus, the video item with fakeVid=%s is marked as STATUS_SUBMIT_SUC", videoItem.mVid);
            }
        }
        return needUpdate;
    }

    public List loadVideos(String uid, int type, boolean today) {
        String key = null;
        if (today) {
            // Example: server time 90,000,000 ms gives the key "3600000", one day earlier.
            key = String.valueOf(NetConnInfoCenter.getServerTimeMillis() - (60 * 1000 * 60 * 24));
        }
        List<StoryVideoItem> storyVideoItems = storyManager.queryVideos(uid, type, key);
        // Only the current user's own type 1 list is reordered; other lists and a null result come
        // back as queried.
        if ((type != 1)
                || storyVideoItems == null
                || !uid.equals(QQStoryContext.getInstance().getCurrentUid())) {
            return storyVideoItems;
        }
        // move my videos with fake vids to the front
        List<StoryVideoItem> temp = new ArrayList<StoryVideoItem>();
        Iterator<StoryVideoItem> iterator = storyVideoItems.iterator();
        while (iterator.hasNext()) {
            StoryVideoItem storyVideoItem = iterator.next();
            if (StoryVideoItem.isFakeVid(storyVideoItem.mVid)) {
                // Inserting at index 0 reverses the fake items: fakes A then B end up as B, A at
                // the front, followed by the other items in their queried order.
                temp.add(0, storyVideoItem);
                iterator.remove();
            }
        }
        storyVideoItems.addAll(0, temp);
        return storyVideoItems;
    }

    public List getRecommendCards() {
        return recommendCards;
    }

    public List getRecommendOnlyCards() {
        // Drops cards flagged hidden, such as the linked QQ friends added by
        // addQQFriendsToRecommend.
        ArrayList<BestFriendCard> newlist = new ArrayList<>(recommendCards.size());
        for (BestFriendCard card : recommendCards) {
            if (!card.hidden) {
                newlist.add(card);
            }
        }
        return newlist;
    }

    public synchronized void setFriendCards(List list) {
        // Must run before the clear: cards without videos are matched against the current friend
        // cards to prune their stored videos.
        saveCards(list);
        friendCards.clear();
        friendCards.addAll(list);
        for (BestFriendCard card : friendCards) {
            // Every card in the new list needs a non-null userItem, as its uid is read here
            // without a check.
            refreshCardVideos(card.userItem.uid);
        }
    }

    /**
     * Reorders the given list in place: the current account's card, then cards with videos in
     * input order, then cards without videos and pending users, each of these two groups sorted by
     * the card's natural ordering. An empty list is returned unchanged.
     */
    public synchronized ArrayList sortCards(ArrayList list) {
        if (list.size() > 0) {
            List<BestFriendCard> shouldCards = new LinkedList<BestFriendCard>();
            List<BestFriendCard> hasVideoCards = new LinkedList<BestFriendCard>();
            List<BestFriendCard> noVideoCards = new LinkedList<BestFriendCard>();
            List<BestFriendCard> pendingCards = new LinkedList<BestFriendCard>();
            for (BestFriendCard card : (ArrayList<BestFriendCard>) list) {
                // The spelled-out display name is stored on the card before the sorts below run.
                card.sortKey = ChnToSpell.toSpell(card.userItem.getDisplayName(), 1);
                if (card.userItem.getUnionId().compareTo(getApp().getCurrentAccountUin()) == 0) {
                    shouldCards.add(card);
                } else if (card.userItem.isPending()) {
                    pendingCards.add(card);
                } else if (card.getVideos() == null || card.getVideos().size() <= 0) {
                    noVideoCards.add(card);
                } else {
                    hasVideoCards.add(card);
                }
            }
            Collections.sort(noVideoCards);
            Collections.sort(pendingCards);
            list.clear();
            list.addAll(shouldCards);
            list.addAll(hasVideoCards);
            list.addAll(noVideoCards);
            list.addAll(pendingCards);
        }
        return list;
    }

    public synchronized void setRemainingSlots(int remainingSlots) {
        this.remainingSlots = remainingSlots;
    }

    private void saveCards(List list) {
        if (list != null) {
            // Cards with videos have each one saved; cards without videos have the stored videos
            // of the matching friend card pruned, keeping fake vids.
            for (BestFriendCard card : (List<BestFriendCard>) list) {
                if (card != null) {
                    List<StoryVideoItem> storyVideoItemList = card.getVideos();
                    if (storyVideoItemList != null && storyVideoItemList.size() > 0) {
                        for (StoryVideoItem item : storyVideoItemList) {
                            storyManager.saveVideo(item);
                        }
                    } else {
                        BestFriendCard local = findFriendCard(card.userItem.uid);
                        pruneSubmittedVideos(local);
                    }
                }
            }

            UserManager userManager = (UserManager) SuperManager.getInstance().getManager(2);
            // Users are saved in a second pass, after all videos.
            for (BestFriendCard card : (List<BestFriendCard>) list) {
                if (card.userItem != null) {
                    userManager.saveUser(card.userItem);
                }
            }
        }
    }

    public synchronized int getRemainingSlots() {
        return remainingSlots;
    }

    /**
     * Filters the incoming list, stores it, then tops it up with undecided and linked QQ friends,
     * in that order, so undecided friends take room before the cap of 20 applies.
     */
    public synchronized void setRecommendCards(List list) {
        Iterator<BestFriendCard> iter = list.iterator();
        BestFriendCard card;
        while (iter.hasNext()) {
            card = iter.next();
            // Removes duplicates from the caller's own list, matched by the card's equals against
            // the friend cards.
            if (friendCards.contains(card)) {
                iter.remove();
                if (QLog.isColorLevel()) {
                    QLog.d("BestFriendManager", 2, "filtered, duplicated with friend card:" + card);
                }
            }
        }
        recommendCards.clear();
        recommendCards.addAll(list);

        saveCards(list);
        addUndecidedFriendsToRecommend();
        addQQFriendsToRecommend();
    }

    private void addQQFriendsToRecommend() {
        // The undecided-friend step has no cap, so it can push the list to 20 or more and this
        // step then adds nothing; e.g. 18 cards plus 3 undecided gives 21.
        if (recommendCards.size() >= 20) {
            if (QLog.isColorLevel()) {
                QLog.d("BestFriendManager", 2, "addQQFriendsToRcmd, reached max size");
            }
            return;
        }

        if (!qqFriendManager.hasOutDisplayCache()) {
            if (QLog.isColorLevel()) {
                QLog.d("BestFriendManager", 2, "addQQFriendsToRcmd, no OutDisplayCache");
            }
            return;
        }
        List<LinkedQQFriendManager$FriendInfo> friends = qqFriendManager.getOutDisplayCache();
        if (friends == null || friends.size() == 0) {
            if (QLog.isColorLevel()) {
                QLog.d("BestFriendManager", 2, "addQQFriendsToRcmd, still no OutDisplayCache");
            }
            return;
        }
        // The loop runs over its own copy of the cached list.
        ArrayList<LinkedQQFriendManager$FriendInfo> friendsTemp = new ArrayList<LinkedQQFriendManager$FriendInfo>(friends);
        for (LinkedQQFriendManager$FriendInfo info : friendsTemp) {
            QQUserUIItem uiItem = new QQUserUIItem();
            uiItem.convertFrom(info);
            BestFriendCard card = new BestFriendCard(uiItem);
            // Hidden, so getRecommendOnlyCards leaves these cards out.
            card.hidden = true;
            if (recommendCards.contains(card)) {
                if (QLog.isColorLevel()) {
                    QLog.d("BestFriendManager", 2, "filtered qq friend, duplicated with rcmd:" + card);
                }
            } else {
                recommendCards.add(card);
                if (QLog.isColorLevel()) {
                    QLog.d("BestFriendManager", 2, "add qq friend:" + uiItem + " size=" + recommendCards.size());
                }
                // Stops as soon as the list reaches 20, skipping the remaining cache entries.
                if (recommendCards.size() >= 20) {
                    return;
                }
            }
        }
    }

    private void addUndecidedFriendsToRecommend() {
        // Undecided friends are only added when there is already at least one recommendation.
        if (recommendCards != null && recommendCards.size() > 0) {
            ArrayList<NewFriendMoreSysMsgAdapter$UnDecideFriendSystemMsg> arrayList = NewFriendMoreSysMsgAdapter.getUndecidedFriendMessages(QQStoryContext.getApp());
            if (arrayList != null && arrayList.size() > 0) {
                for (NewFriendMoreSysMsgAdapter$UnDecideFriendSystemMsg systemMsg : arrayList) {
                    BestFriendCard card = new BestFriendCard(new QQUserUIItem().convertFrom(systemMsg));
                    // Marked selected; duplicates by equals are skipped.
                    card.selected = true;
                    if (recommendCards.contains(card)) {
                        if (QLog.isColorLevel()) {
                            QLog.d("BestFriendManager", 2, "filtered undecided, duplicated with rcmd:" + card);
                        }
                    } else {
                        recommendCards.add(card);
                    }
                }
            }
        }
    }


    /**
     * Stores each video and rewrites the caller's list in place with what the store returns. The
     * card is only updated when it exists and the batch is both first and valid; an empty first
     * batch prunes the card's stored videos instead, keeping fake vids.
     */
    public void saveVideos(String uid, List videos, boolean first, boolean valid) {
        if (QLog.isColorLevel()) {
            QLog.d("BestFriendManager", 2, "saveVideos " + videos + " isFirst " + first);
        }

        BestFriendCard bestFriendCard = findFriendCard(uid);
        if (videos != null && videos.size() != 0) {
            List<StoryVideoItem> cpv = new ArrayList<StoryVideoItem>(videos.size());
            for (StoryVideoItem storyVideoItem : (List<StoryVideoItem>) videos) {
                storyVideoItem = storyManager.saveVideo(storyVideoItem);
                cpv.add(storyVideoItem);
            }
            videos.clear();
            videos.addAll(cpv);

            if (bestFriendCard != null && valid && first) {
                bestFriendCard.setVideos(videos);
                refreshCardVideos(bestFriendCard.userItem.uid);
            }
        } else if (first) {
            pruneSubmittedVideos(bestFriendCard);
        }
    }

    private void pruneSubmittedVideos(BestFriendCard card) {
        if (card != null && card.getVideos() != null) {
            List<StoryVideoItem> toDbList = card.getVideos();
            List<StoryVideoItem> toVideoList = new ArrayList<StoryVideoItem>();

            //first page came back empty: delete stored videos, keep only the ones with fake vids
            if (QLog.isColorLevel()) {
                QLog.d("BestFriendManager", 2, "saveVideos first req no video " + card);
            }
            for (StoryVideoItem videoItem : toDbList) {
                if (!StoryVideoItem.isFakeVid(videoItem.mVid)) {
                    storyManager.deleteVideo(videoItem.mVid);
                } else {
                    toVideoList.add(videoItem);
                }
            }
            card.setVideos(toVideoList);
        }
    }

    /**
     * Matches on userItem.uid and, before returning, reloads the found card's videos from the
     * store, so every lookup also refreshes that card.
     */
    public BestFriendCard findFriendCard(String uid) {
        if (friendCards != null) {
            for (BestFriendCard card : friendCards) {
                if (card.userItem != null && card.userItem.uid.equals(uid)) {
                    reloadCardVideos(card);
                    return card;
                }
            }
        }
        return null;
    }


    /**
     * Replaces each video with the stored copy by vid and drops those the store no longer returns;
     * a null video list is left as is.
     */
    private void reloadCardVideos(BestFriendCard card) {
        List oldList = card.getVideos();
        if (oldList != null) {
            List newList = new ArrayList(oldList.size());
            for (Object obj : oldList) {
                obj = storyManager.getVideo(((StoryVideoItem) obj).mVid);
                if (obj != null) {
                    newList.add(obj);
                }
            }
            card.setVideos(newList);
        }
    }

    public void setRegisterTime(int registerTime) {
        if (QLog.isColorLevel()) {
            QLog.e("BestFriendManager", 2, "setRegisterTime " + registerTime);
        }
        if (registerTime > 0) {
            this.registerTime = registerTime;
            SharedPreUtils.setStoryRegisterTime(QQStoryContext.getInstance().getContext(), QQStoryContext.getInstance().getCurrentUid(), registerTime);
        }
    }

    public int getRegisterTime() {
        if (QLog.isColorLevel()) {
            QLog.e("BestFriendManager", 2, "getRegisterTime " + registerTime);
        }
        return registerTime;
    }

    public void removeRecommendCard(String uid) {
        if (TextUtils.isEmpty(uid) || recommendCards == null) return;
        // Iterating a CopyOnWriteArrayList walks a snapshot, so removing inside the loop does not
        // throw, and every card with that uid is removed.
        for (BestFriendCard card : recommendCards) {
            if (uid.equals(card.userItem.uid)) {
                recommendCards.remove(card);
            }
        }
    }

    /**
     * Unboxes the field, so after setSyncTime(null) this call throws a NullPointerException.
     */
    public long getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(Long syncTime) {
        this.syncTime = syncTime;
    }

    public BestFriendDataLoader getDataLoader() {
        return dataLoader;
    }

    public boolean isInRegister24Hours() {
        // Example: registerTime 1,000 s and server time 50,000,000 ms give 87,400 > 50,000, so
        // true; with no known time (0) it is true only within 86,400 s of time zero.
        boolean is = getRegisterTime() + 3600 * 24L > NetConnInfoCenter.getServerTimeMillis() / 1000;
        if (QLog.isColorLevel()) {
            QLog.e("BestFriendManager", 2, "isInRegister24Hours " + is);
        }
        return is;
    }
}
