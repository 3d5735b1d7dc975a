/*
 * Video record that nests a DovFreshGuide UserInfo as auther_info, alongside byte-string video_url
 * and video_cover.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;

public final class DovFreshGuide$VideoInfo
  extends MessageMicro<DovFreshGuide$VideoInfo>
{
  /**
   * All three tags (10, 18, 26) are fields 1 to 3 with wire type 2. auther_info gets a null
   * default because it is a nested message, not a scalar.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18, 26 }, new String[] { "auther_info", "video_url", "video_cover" }, new Object[] { null, ByteStringMicro.EMPTY, ByteStringMicro.EMPTY }, DovFreshGuide$VideoInfo.class);
  public DovFreshGuide$UserInfo auther_info = new DovFreshGuide$UserInfo();
  public final PBBytesField video_url = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField video_cover = PBField.initBytes(ByteStringMicro.EMPTY);
}
