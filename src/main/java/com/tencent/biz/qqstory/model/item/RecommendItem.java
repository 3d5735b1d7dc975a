package com.tencent.biz.qqstory.model.item;

import java.io.Serializable;

/** A recommended collection the player was opened on; mPlayerRecord is where playing stopped. */
public class RecommendItem
  implements Serializable
{
  public int mPlayerRecord;
}
