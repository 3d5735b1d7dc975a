/*
 * Copies one qqstory_pgc$UserInfo protobuf into plain Java fields, decoding every byte field as
 * UTF-8 and turning the numeric uid into text.
 */
package com.tencent.biz.qqstory.pgc.model;

import com.tencent.biz.qqstory.network.pb.qqstory_pgc$UserInfo;

/** A story account as the story service describes it: who (uid, unionId, type), how it shows, whether one follows it. */
public class UserInfo
{
  public String uid;
  public String unionId;
  public int type;
  public String nick;
  public String headUrl;
  public String authTypeIcon;
  public int isSubscribe;
  public int fansCount;
  public String desc;

  public UserInfo(qqstory_pgc$UserInfo info)
  {
    // uid becomes its decimal string form.
    this.uid = String.valueOf(info.uid.get());
    this.unionId = info.union_id.get().toStringUtf8();
    this.type = info.type.get();
    this.nick = info.nick.get().toStringUtf8();
    this.headUrl = info.head_url.get().toStringUtf8();
    this.authTypeIcon = info.auth_type_icon.get().toStringUtf8();
    // isSubscribe stays the raw int from the reply.
    this.isSubscribe = info.is_subscribe.get();
    this.fansCount = info.fans_count.get();
    this.desc = info.desc.get().toStringUtf8();
  }

  public String toString()
  {
    // Leaves out the head URL, auth icon, fan count and description.
    return "UserInfo{uid=" + this.uid + ", unionId=" + this.unionId + ", type=" + this.type + ", nick=" + this.nick + ", isSubscribe=" + this.isSubscribe + "}";
  }
}
