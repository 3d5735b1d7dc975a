package com.tencent.mobileqq.search.model;

/** A group-chat result; its rows show no subtitle. */
public abstract class ContactSearchModelTroopMember
  implements IContactSearchModel
{
}
