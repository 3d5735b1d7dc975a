/*
 * onUpdate maps each type to a typed hook and casts data to the shape the sender used. The hooks
 * do nothing until a subclass overrides them, and types not listed are ignored. The casts tie this
 * class to the payloads CardHandler sends, so changing a payload there needs the matching cast
 * changed here.
 */
package com.tencent.mobileqq.app;

import com.tencent.mobileqq.data.Card;

import java.util.ArrayList;

/**
 * Observer of profile cards: a card was downloaded (type 1); and of CardHandler (2): the first
 * sign-in state, the linked friends already on the app, the phone contacts on the app, the recommended
 * friends and the story (UGC) state.
 */
public class CardObserver
  implements BusinessObserver
{
  /**
   * These share one switch with type 1, so every value must stay distinct from the others.
   */
  public static final int TYPE_QIM_FIRST_LOGIN = 90;
  public static final int TYPE_QIM_USER_INFO = 91;
  public static final int TYPE_QIM_PHONE_CONTACTS = 92;
  public static final int TYPE_QIM_RECOMMEND = 93;
  public static final int TYPE_QIM_UGC_STATE = 94;

  public void onUpdate(int type, boolean isSuccess, Object data)
  {
    switch (type)
    {
    case 1:
      onCardDownload(isSuccess, (Card)data);
      break;
    case TYPE_QIM_FIRST_LOGIN:
      // data must be a non-null Boolean; a null data would throw on unboxing.
      onGetQimFirstLogin(isSuccess, ((Boolean)data).booleanValue());
      break;
    case TYPE_QIM_USER_INFO:
      // a[0] is the friend list and a[1] is the wording, in the order CardHandler.handleUserInfo
      // builds them.
      Object[] a = (Object[])data;
      onGetQimUserInfo(isSuccess, (ArrayList)a[0], (String)a[1]);
      break;
    case TYPE_QIM_PHONE_CONTACTS:
      onGetPhoneContacts(isSuccess, ((Integer)data).intValue());
      break;
    case TYPE_QIM_RECOMMEND:
      onGetQimRecommend(isSuccess, (ArrayList)data);
      break;
    case TYPE_QIM_UGC_STATE:
      onGetQimUgcState(isSuccess, ((Boolean)data).booleanValue());
      break;
    default:
      break;
    }
  }

  protected void onCardDownload(boolean isSuccess, Card card) {}

  /** Whether this is the account's first sign-in to the app. */
  protected void onGetQimFirstLogin(boolean isSuccess, boolean isFirstLogin) {}

  /** FriendFromQQProfiles: the linked account's friends already on the app; wording: the server's line for them. */
  protected void onGetQimUserInfo(boolean isSuccess, ArrayList friends, String wording) {}

  /** How many of the phone's contacts are on the app. */
  protected void onGetPhoneContacts(boolean isSuccess, int count) {}

  /** FriendRecommendAdapter$RecommendFriends. */
  protected void onGetQimRecommend(boolean isSuccess, ArrayList friends) {}

  protected void onGetQimUgcState(boolean isSuccess, boolean hasUgc) {}
}
