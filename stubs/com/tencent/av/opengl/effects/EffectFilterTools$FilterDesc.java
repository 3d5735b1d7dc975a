package com.tencent.av.opengl.effects;

import android.text.TextUtils;

/** Stands in for the AV SDK's filter description: its number, name and filter id ("EMPTY" for none). */
public class EffectFilterTools$FilterDesc
{
  public int id;
  public String name;
  public String filterId;

  public EffectFilterTools$FilterDesc(int id, String name, String filterId)
  {
    this.id = id;
    this.name = name;
    this.filterId = filterId;
  }

  /** A filter that filters: it has an id other than EMPTY. */
  public boolean isValid()
  {
    return !TextUtils.isEmpty(this.filterId) && !"EMPTY".equals(this.filterId);
  }
}
