package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;

public final class qqstory_struct$StoryVideoCommentInfo
  extends MessageMicro<qqstory_struct$StoryVideoCommentInfo>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[0], new String[0], new Object[0], qqstory_struct$StoryVideoCommentInfo.class);
}
