package com.tencent.biz.qqstory.model.item;

import android.text.TextUtils;

import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.unique;

/**
 * A story user, kept by UserManager under its uid. mIsFriend: 1 friend, 2 pending invite of an
 * app user, 3 pending invite of a phone contact. relationType 2: a linked account's friend who is
 * not on the app.
 */
public class QQUserUIItem
  extends Entity
{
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
    return (this.mIsFriend == 2) || (this.mIsFriend == 3);
  }
  
  public boolean isVip()
  {
    return this.isVip;
  }
  
  public boolean isVipButNoFriend()
  {
    return (this.isVip) && (!isFriend());
  }
  
  public boolean isNotDovUser()
  {
    return this.relationType == 2;
  }
}
