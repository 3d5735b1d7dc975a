/*
 * Holds call cards by uin; getPstnCardInfo returns null for a uin with no card. getPstnSwitch
 * always answers 0, and onDestroy empties the map.
 */
package com.tencent.mobileqq.qcall;

import java.util.HashMap;

import mqq.manager.Manager;

/** Phone calls (manager 142): the accounts' call cards and the call switch (off: no call service here). */
public class PstnManager
  implements Manager
{
  private final HashMap<String, PstnCardInfo> cards = new HashMap<String, PstnCardInfo>();

  public PstnCardInfo getPstnCardInfo(String uin)
  {
    return this.cards.get(uin);
  }

  public int getPstnSwitch()
  {
    return 0;
  }

  public void onDestroy()
  {
    this.cards.clear();
  }
}
