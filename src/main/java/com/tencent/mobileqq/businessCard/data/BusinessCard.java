/*
 * A plain holder of a card's id and picture address.
 */
package com.tencent.mobileqq.businessCard.data;

/** A business card attached to a profile. */
public class BusinessCard
{
  public String cardId;
  public String picUrl;
}
