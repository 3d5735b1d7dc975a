package com.tencent.biz.qqstory.shareGroup.model;

import java.util.ArrayList;
import java.util.List;

/** A share group ("circle"): its id, name, kind (type, and the messenger group it stands for), owner, members and videos. */
public class ShareGroupItem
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

  public String getName()
  {
    return this.name;
  }

  public boolean isPublic()
  {
    return this.publicType == 1;
  }
}
