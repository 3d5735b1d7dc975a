/*
 * SelectMemberContactSearchResultPresenter compares getUin with its selected uins to mark rows as
 * selected.
 */
package com.tencent.mobileqq.search.model;

/** A result that is a contact: the account and the kind of chat it opens. */
public interface IContactSearchModel
  extends ISearchResultModel
{
  public abstract String getUin();
  
  public abstract int getUinType();
}
