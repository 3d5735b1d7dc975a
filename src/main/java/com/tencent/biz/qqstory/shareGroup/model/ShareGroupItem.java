/*
 * A share group record that convertFrom fills from the story service's ShareGroupInfo message. It
 * is Serializable, so it can be passed whole between components.
 */
package com.tencent.biz.qqstory.shareGroup.model;

import com.tencent.biz.qqstory.network.pb.qqstory_struct$ShareGroupInfo;
import com.tencent.mobileqq.pb.ByteStringMicro;

import java.util.ArrayList;
import java.util.List;

/** A share group ("circle"): its id, name, kind (type, and the messenger group it stands for), owner, members and videos. */
public class ShareGroupItem
  implements java.io.Serializable
{
  public String shareGroupId;
  public String name;
  public int type;
  public String groupUin;
  public String ownerUnionId;
  public int memberCount;
  public int videoCount;
  public int publicType;
  public List<String> headerUnionIdList = new ArrayList<String>();
  /** Who owns the group; 3 is a promoted group. */
  public int ownerType;

  /** Takes over a group as the story service describes it: id, name, owner, counts and members. */
  public void convertFrom(qqstory_struct$ShareGroupInfo info)
  {
    // Byte fields are decoded as UTF-8. type, groupUin, publicType and ownerType are not set here
    // and keep their earlier values.
    this.shareGroupId = info.share_group_id.get().toStringUtf8();
    this.name = info.name.get().toStringUtf8();
    this.ownerUnionId = info.owner_union_id.get().toStringUtf8();
    this.memberCount = info.member_count.get();
    this.videoCount = info.video_count.get();
    // The member list is replaced rather than appended to, so converting twice does not duplicate
    // members.
    this.headerUnionIdList = new ArrayList<String>();
    for (ByteStringMicro member : info.member_list.get()) {
      this.headerUnionIdList.add(member.toStringUtf8());
    }
  }

  public String getName()
  {
    return this.name;
  }

  public boolean isPublic()
  {
    // Only publicType 1 counts as public; the default 0 does not.
    return this.publicType == 1;
  }
}
