/*
 * Titles and ids pair by index, so both arrays must keep the same length and order.
 */
package com.tencent.mobileqq.activity.contacts;

/** The tabs of the contact pickers: friends (by friend group) and groups (with discussions). */
public class ContactsConstant
{
  public static final String[] TAB_TITLES = { "好友", "群聊" };
  public static final int[] TAB_IDS = { 0, 1 };
}
