/*
 * Wire schema of two fields, feed_id as length-delimited bytes in field 1 (tag 10) and start as a
 * uint32 varint in field 2 (tag 16 = 2*8+0), defaulting to empty bytes and 0.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class qqstory_struct$LoadMoreReqNode
  extends MessageMicro<qqstory_struct$LoadMoreReqNode>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 16 }, new String[] { "feed_id", "start" }, new Object[] { ByteStringMicro.EMPTY, Integer.valueOf(0) }, qqstory_struct$LoadMoreReqNode.class);
  public final PBBytesField feed_id = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field start = PBField.initUInt32(0);
}
