package com.tencent.mobileqq.app;

import com.tencent.mobileqq.data.Card;

/** Observer of profile cards: a card was downloaded (type 1). */
public class CardObserver
  implements BusinessObserver
{
  public void onUpdate(int type, boolean isSuccess, Object data)
  {
    if (type == 1) {
      onCardDownload(isSuccess, (Card)data);
    }
  }

  protected void onCardDownload(boolean isSuccess, Card card) {}
}
