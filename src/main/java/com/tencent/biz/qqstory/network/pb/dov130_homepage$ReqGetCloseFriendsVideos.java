/*
 * Request with a single unsigned 32-bit need_official_card on varint tag 8, starting at 0.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class dov130_homepage$ReqGetCloseFriendsVideos
  extends MessageMicro<dov130_homepage$ReqGetCloseFriendsVideos>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8 }, new String[] { "need_official_card" }, new Object[] { Integer.valueOf(0) }, dov130_homepage$ReqGetCloseFriendsVideos.class);
  public final PBUInt32Field need_official_card = PBField.initUInt32(0);
}
