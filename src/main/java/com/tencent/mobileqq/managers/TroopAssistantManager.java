/*
 * Lazily creates one shared instance. That instance reads and writes the assistant's on/off
 * preference and asks the group manager whether the group list still has to load. The switch
 * counts as on until a value has been stored.
 */
package com.tencent.mobileqq.managers;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.TroopManager;

/**
 * The troop assistant: groups in message mode 4 are folded into it. Its master switch is kept in
 * the signed-in account's preferences.
 */
public class TroopAssistantManager
{
  private static final String KEY_ENABLED = "troop_assistant_enabled";
  private static TroopAssistantManager sInstance;

  public static synchronized TroopAssistantManager getInstance()
  {
    if (sInstance == null) {
      sInstance = new TroopAssistantManager();
    }
    return sInstance;
  }

  public boolean isSettingEnabled()
  {
    // Reads through the application's current runtime rather than through a passed app, and an
    // absent key yields true.
    return BaseApplicationImpl.getApplication().getRuntime().getPreferences().getBoolean(KEY_ENABLED, true);
  }

  public void setSettingEnabled(QQAppInterface app, boolean enabled)
  {
    // Writes through the given app's preferences, while isSettingEnabled reads the runtime's. Pass
    // the app of the account whose setting is meant.
    app.getPreferences().edit().putBoolean(KEY_ENABLED, enabled).apply();
  }

  /** Whether the group list (with the groups' modes) has yet to come from the server. */
  public boolean needsRefresh(QQAppInterface app)
  {
    return !((TroopManager)app.getManager(51)).isTroopListLoaded();
  }

  /**
   * Returns nothing. Once TroopManager's isTroopListLoaded turns true, needsRefresh reports false.
   */
  public void refresh(QQAppInterface app)
  {
    ((TroopManager)app.getManager(51)).refreshTroopList();
  }
}
