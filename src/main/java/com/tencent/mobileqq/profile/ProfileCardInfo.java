/*
 * Plain holder of public fields, all null until assigned. Nothing here keeps names in step with
 * nameRef or the cards, so whoever sets one must update the others.
 */
package com.tencent.mobileqq.profile;

import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.mobileqq.data.Card;
import com.tencent.mobileqq.data.ContactCard;
import com.tencent.mobileqq.unifiedname.MQQProfileName;

/** What a profile card shows: the AllInOne, the name slots and the name list made of them, the cards behind them. */
public class ProfileCardInfo
{
  public ProfileActivity$AllInOne allInOne;
  public String[] names;
  public MQQProfileName nameRef;
  public ContactCard contactCard;
  public Card friendCard;
}
