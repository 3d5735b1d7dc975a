/*
 * getBusinessCard ignores its arguments and always returns null, so every caller must cope with a
 * missing card.
 */
package com.tencent.mobileqq.businessCard.utilities;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.businessCard.data.BusinessCard;
import com.tencent.mobileqq.profile.ProfileCardInfo;

/** Business card lookups: no account has one in this build. */
public class BusinessCardUtils
{
  public static BusinessCard getBusinessCard(QQAppInterface app, ProfileCardInfo cardInfo)
  {
    return null;
  }
}
