package com.tencent.mobileqq.app;

/** Observer of PublicAccountDataManager (55): the followed public accounts came from the server. */
public class PublicAccountObserver
  implements BusinessObserver
{
  public static final int TYPE_FOLLOW_LIST = 1;

  public void onUpdate(int type, boolean isSuccess, Object data)
  {
    if (type == TYPE_FOLLOW_LIST) {
      onUpdateUserFollowList(isSuccess);
    }
  }

  protected void onUpdateUserFollowList(boolean isSuccess) {}
}
