/*
 * A persisted draft record whose unique time both keys the entity and names its files, so two
 * drafts with the same time would share files.
 */
package com.tencent.mobileqq.activity.photo;

import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.unique;

/**
 * A saved editor draft, keyed by the server time of its first save. Its files lie under
 * DraftManager.draftDir, named by that key. videoType: 0 captured, 1 local.
 */
public class DraftMediaInfo
  extends Entity
{
  @unique
  public long time;
  public int videoType;
  public long mDuration;
  public long lastModifiedTime;
}
