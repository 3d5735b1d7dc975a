/*
 * Keeps the recommendation list current by listening to card results. The constructor registers a
 * CardObserver, and each successful result replaces the whole list. A failed result leaves the
 * previous list in place. Every method that reads or writes the list holds the instance lock, so
 * readers never see a half-rebuilt list. Getters return fresh copies. onDestroy unregisters the
 * observer.
 */
package com.tencent.mobileqq.app;

import com.qq.im.Friend.FriendFromQQProfile$VideoItem;
import com.qq.im.Friend.FriendRecommendAdapter$RecommendFriend;
import com.tencent.mobileqq.data.MayKnowRecommend;
import com.tencent.mobileqq.newfriend.RecommendFriendMessage;

import java.util.ArrayList;

import mqq.manager.Manager;

/**
 * Manager 158: the people the account may know, recommended as friends. It keeps the last list of
 * recommended friends (OidbSvc.0xa7c_0) that CardHandler (2) brought.
 */
public class MayknowRecommendManager
  implements Manager
{
  private final ArrayList<MayKnowRecommend> recommends = new ArrayList<MayKnowRecommend>();
  private final QQAppInterface app;
  private final CardObserver cardObserver = new CardObserver()
  {
    protected void onGetQimRecommend(boolean isSuccess, ArrayList friends)
    {
      if (isSuccess) {
        setRecommends(friends);
      }
    }
  };

  public MayknowRecommendManager(QQAppInterface app)
  {
    this.app = app;
    app.addObserver(this.cardObserver, true);
  }

  public synchronized ArrayList<MayKnowRecommend> getRecommendList()
  {
    return new ArrayList<MayKnowRecommend>(this.recommends);
  }

  /** One RecommendFriendMessage a recommended person, in the list's order. */
  public synchronized ArrayList<RecommendFriendMessage> getRecommendMessages()
  {
    ArrayList<RecommendFriendMessage> messages = new ArrayList<RecommendFriendMessage>(this.recommends.size());
    // Each call builds new message objects, so changes to them do not reach the stored recommends.
    for (MayKnowRecommend recommend : this.recommends) {
      messages.add(new RecommendFriendMessage(recommend));
    }
    return messages;
  }

  private synchronized void setRecommends(ArrayList friends)
  {
    this.recommends.clear();
    for (Object o : friends)
    {
      // Every element must be a RecommendFriend, or the cast throws ClassCastException midway and
      // the list is left partly rebuilt.
      FriendRecommendAdapter$RecommendFriend friend = (FriendRecommendAdapter$RecommendFriend)o;
      MayKnowRecommend recommend = new MayKnowRecommend();
      recommend.uin = String.valueOf(friend.uin);
      recommend.nick = friend.nick;
      recommend.recommendReason = friend.wording;
      recommend.tmpRemark = friend.remark;
      recommend.videoItems = new ArrayList();
      // vids and coverUrls are paired by index. For example, two cover URLs give two VideoItems,
      // so vids must be at least as long as coverUrls.
      for (int i = 0; i < friend.coverUrls.size(); i++)
      {
        FriendFromQQProfile$VideoItem item = new FriendFromQQProfile$VideoItem();
        item.vid = (String)friend.vids.get(i);
        item.coverUrl = (String)friend.coverUrls.get(i);
        recommend.videoItems.add(item);
      }
      this.recommends.add(recommend);
    }
  }

  public void onDestroy()
  {
    this.app.removeObserver(this.cardObserver);
  }
}
