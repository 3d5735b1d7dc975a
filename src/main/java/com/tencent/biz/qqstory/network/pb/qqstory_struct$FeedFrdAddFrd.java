/*
 * Wire schema holding two nested UserInfo messages, from_uid as field 1 (tag 10) and to_uid as
 * field 2 (tag 18), each starting as an empty instance rather than null.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;

public final class qqstory_struct$FeedFrdAddFrd
  extends MessageMicro<qqstory_struct$FeedFrdAddFrd>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18 }, new String[] { "from_uid", "to_uid" }, new Object[] { null, null }, qqstory_struct$FeedFrdAddFrd.class);
  public qqstory_struct$UserInfo from_uid = new qqstory_struct$UserInfo();
  public qqstory_struct$UserInfo to_uid = new qqstory_struct$UserInfo();
}
