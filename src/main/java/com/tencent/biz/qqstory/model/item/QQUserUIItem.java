/*
 * Persistent story user entity plus converters. Each convertFrom overload takes a different wire
 * or app type and passes the shared fields through the private set, which derives both uid and qq
 * from one numeric uin; it then copies the fields specific to that type. The derived accessors
 * (getUnionId, getDisplayName, isFriend, isPending) interpret the raw fields for callers.
 * gatherListFrom converts a list of story UserInfo in order.
 */
package com.tencent.biz.qqstory.model.item;

import android.text.TextUtils;

import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.network.pb.dov130_struct$UserInfo;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$UserInfo;
import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.unique;

import java.util.ArrayList;
import java.util.List;

/**
 * A story user, kept by UserManager under its uid. mIsFriend: 1 friend, 2 pending invite of an
 * app user, 3 pending invite of a phone contact. relationType 2: a linked account's friend who is
 * not on the app.
 */
public class QQUserUIItem
  extends Entity
{
  /**
   * The unique key UserManager stores and finds rows by. Every convertFrom writes it, through set,
   * as the decimal text of a uin.
   */
  @unique
  public String uid;
  public String unionId;
  public String qq;
  public String phone;
  public String nickName;
  public String nickPostfix;
  public String remark;
  public String headUrl;
  public String backgroundUrl;
  public String signature;
  public String desc;
  public String longLabel;
  public String mRcmdWord;
  public int gender;
  public int age;
  public boolean isVip;
  public int isSubscribe;
  public int mIsFriend;
  public int relationType;
  public long mAddTime;
  public int fansCount;
  public int fansCountExtra;
  public int followCount;
  public int videoCount;
  
  public QQUserUIItem() {}
  
  
  public String getUnionId()
  {
    // Falls back to uid when unionId is null or empty, so uid "10001" with unionId "" gives
    // "10001". UserManager's union-id lookups depend on this fallback.
    return TextUtils.isEmpty(this.unionId) ? this.uid : this.unionId;
  }
  
  public String getName()
  {
    return this.nickName;
  }
  
  /** The remark, else the nick name. */
  public String getDisplayName()
  {
    return TextUtils.isEmpty(this.remark) ? this.nickName : this.remark;
  }
  
  public String getUserIconUrl()
  {
    return this.headUrl;
  }
  
  /** Known well enough to show: it has a uid and a nick name. */
  public boolean isAvailable()
  {
    // An empty nick name still counts as available; only null fails. The uid, in contrast, must be
    // non-empty.
    return (!TextUtils.isEmpty(this.uid)) && (this.nickName != null);
  }
  
  public boolean isMe()
  {
    return QQStoryContext.getInstance().isMyself(this.uid);
  }
  
  public boolean isFriend()
  {
    return this.mIsFriend == 1;
  }
  
  public boolean isPending()
  {
    // Only codes 2 and 3 are pending. Code 1 is a friend, and any other value is neither.
    return (this.mIsFriend == 2) || (this.mIsFriend == 3);
  }
  
  public boolean isVip()
  {
    return this.isVip;
  }
  
  public boolean isVipButNoFriend()
  {
    // True for a VIP whose mIsFriend is anything but 1, pending invites included.
    return (this.isVip) && (!isFriend());
  }
  
  public boolean isNotDovUser()
  {
    return this.relationType == 2;
  }
  
  /** Takes over a user as the story service describes it. */
  public void convertFrom(qqstory_struct$UserInfo info)
  {
    set(info.uid.get(), info.union_id.get().toStringUtf8(), info.nick.get().toStringUtf8(), info.head_url.get().toStringUtf8(), info.remark.get().toStringUtf8(), info.signature.get().toStringUtf8());
    // is_vip becomes true only for exactly 1. The remaining counts and codes are copied as
    // received.
    this.isVip = info.is_vip.get() == 1;
    this.mIsFriend = info.is_friend.get();
    this.gender = info.gender.get();
    this.age = info.age.get();
    this.fansCount = info.fans_count.get();
    this.followCount = info.follow_count.get();
    this.isSubscribe = info.is_subscribe.get();
    this.relationType = info.relation_type.get();
    this.videoCount = info.video_count.get();
  }
  
  public void convertFrom(dov130_struct$UserInfo info)
  {
    set(info.uid.get(), info.union_id.get().toStringUtf8(), info.nick.get().toStringUtf8(), info.head_url.get().toStringUtf8(), info.remark.get().toStringUtf8(), info.signature.get().toStringUtf8());
    this.isVip = info.is_vip.get() == 1;
    // Same mapping, field for field, as the story-service overload, applied to the other UserInfo
    // type.
    this.mIsFriend = info.is_friend.get();
    this.gender = info.gender.get();
    this.age = info.age.get();
    this.fansCount = info.fans_count.get();
    this.followCount = info.follow_count.get();
    this.isSubscribe = info.is_subscribe.get();
    this.relationType = info.relation_type.get();
    this.videoCount = info.video_count.get();
  }
  
  /** Takes over a user of a recommended card (oidb 0xbff). */
  public void convertFrom(tencent.im.oidb.cmd0xbff.cmd0xbff$UserInfo info)
  {
    set(info.uid.get(), info.union_id.get().toStringUtf8(), info.nick.get().toStringUtf8(), info.head_url.get().toStringUtf8(), "", "");
    // The set call above empties remark and signature. Of the other fields only the friend code is
    // taken, so gender, the counts and relationType keep whatever this item held before.
    this.mIsFriend = info.is_friend.get();
  }
  
  /** Takes over a linked friend: the app account (qimFlag) when there is one, else the linked uin; relationType 2 when not on the app. */
  public QQUserUIItem convertFrom(com.tencent.mobileqq.activity.contact.addcontact.LinkedQQFriendManager$FriendInfo info)
  {
    set(info.qimFlag != 0L ? info.qimFlag : info.uin, "", info.nickName, "", "", "");
    // qq is overwritten with the linked uin after set has copied uid into it. When qimFlag is
    // non-zero, uid and qq therefore differ: qimFlag 500 with uin 700 gives uid "500" and qq
    // "700".
    this.qq = String.valueOf(info.uin);
    this.relationType = info.qimFlag == 0L ? 2 : 0;
    return this;
  }
  
  /** Takes over the applicant of a friend request that waits for an answer. */
  public QQUserUIItem convertFrom(com.tencent.mobileqq.adapter.NewFriendMoreSysMsgAdapter$UnDecideFriendSystemMsg msg)
  {
    set(Long.parseLong(msg.uin), "", msg.nick, "", "", "");
    // The set call above throws NumberFormatException when msg.uin is not a decimal number. The
    // verify message becomes mRcmdWord and the message time becomes mAddTime.
    this.gender = msg.gender;
    this.mRcmdWord = msg.verifyMsg;
    this.mAddTime = msg.msgTime;
    return this;
  }
  
  private void set(long uin, String unionId, String nick, String headUrl, String remark, String signature)
  {
    // uid and qq both become the decimal text of uin. Callers that need a different qq overwrite
    // it afterwards.
    this.uid = String.valueOf(uin);
    this.qq = this.uid;
    this.unionId = unionId;
    this.nickName = nick;
    this.headUrl = headUrl;
    this.remark = remark;
    this.signature = signature;
  }
  
  /** The users of a list, in order. */
  public static List<QQUserUIItem> gatherListFrom(List<qqstory_struct$UserInfo> infos)
  {
    // Builds fresh items, none of them cached or stored. An empty input gives an empty list, and a
    // null input throws NullPointerException.
    List<QQUserUIItem> list = new ArrayList<QQUserUIItem>();
    for (qqstory_struct$UserInfo info : infos)
    {
      QQUserUIItem item = new QQUserUIItem();
      item.convertFrom(info);
      list.add(item);
    }
    return list;
  }
}
