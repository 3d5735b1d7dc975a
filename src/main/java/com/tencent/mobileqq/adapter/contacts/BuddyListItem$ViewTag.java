/*
 * A plain field holder with no behaviour; whoever builds the row fills the fields, and nothing
 * here checks that they agree.
 */
package com.tencent.mobileqq.adapter.contacts;

import android.view.View;
import android.widget.ImageView;

import com.tencent.mobileqq.persistence.Entity;

/** What a buddy-list row keeps of its item: its views, the entity and the id it stands for. */
public class BuddyListItem$ViewTag
{
  public View rootView;
  public ImageView avatarView;
  public Entity entity;
  public String id;
}
