package com.tencent.mobileqq.data;

/** A person the account may know, recommended as a friend. */
public class MayKnowRecommend
{
  public String uin;
  public String nick;
}
