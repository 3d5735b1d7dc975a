/*
 * Wraps one Friends record and the keyword that found it. Every getter reads the record at call
 * time. The uin type is always 0 and the face type always 1, and both the uin and the face uin are
 * the friend's uin.
 */
package com.tencent.mobileqq.search.model;

import android.text.TextUtils;
import android.view.View;

import com.tencent.mobileqq.data.Friends;

/** A friend that matched: the remark (else the nick) as title, the nick under a remark. */
public class ContactSearchModelFriends
  implements IContactSearchModel
{
  public final Friends friend;
  private final String keyword;
  
  public ContactSearchModelFriends(Friends paramFriends, String paramKeyword)
  {
    this.friend = paramFriends;
    this.keyword = paramKeyword;
  }
  
  public String getUin()
  {
    return this.friend.uin;
  }
  
  public int getUinType()
  {
    return 0;
  }
  
  public CharSequence getTitle()
  {
    // With remark R and nick N, the title is R and the subtitle is N; with an empty remark, the
    // title is N and the subtitle is null, which the row then hides.
    return TextUtils.isEmpty(this.friend.remark) ? this.friend.name : this.friend.remark;
  }
  
  public CharSequence getSubTitle()
  {
    return TextUtils.isEmpty(this.friend.remark) ? null : this.friend.name;
  }
  
  public CharSequence getDescription()
  {
    return null;
  }
  
  public String getKeyword()
  {
    return this.keyword;
  }
  
  public int getFaceType()
  {
    return 1;
  }
  
  public String getFaceUin()
  {
    return this.friend.uin;
  }
  
  public void onAction(View paramView) {}
}
