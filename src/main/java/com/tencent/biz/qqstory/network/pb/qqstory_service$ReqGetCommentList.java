/*
 * Request naming a video by vid bytes, with a uint32 latest_comment_id and a cookie byte string.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class qqstory_service$ReqGetCommentList
  extends MessageMicro<qqstory_service$ReqGetCommentList>
{
  /**
   * The fields are vid (tag 10, bytes), latest_comment_id (16, varint) and cookie (26 = 3×8+2,
   * bytes). qqstory_service$ReqGetPublicCommentList has the first two fields under the same
   * numbers, but no cookie.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 16, 26 }, new String[] { "vid", "latest_comment_id", "cookie" }, new Object[] { ByteStringMicro.EMPTY, Integer.valueOf(0), ByteStringMicro.EMPTY }, qqstory_service$ReqGetCommentList.class);
  public final PBBytesField vid = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field latest_comment_id = PBField.initUInt32(0);
  public final PBBytesField cookie = PBField.initBytes(ByteStringMicro.EMPTY);
}
