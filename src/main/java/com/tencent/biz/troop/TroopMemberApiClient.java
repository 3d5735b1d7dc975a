/*
 * Gives callers group data for the signed-in account. getInstance returns a fresh client each
 * time, so the bound flag belongs to that one object. bind must be called first: openSetJoinType
 * and getUinByOpenId return without calling back while unbound. openSetJoinType reads the stored
 * TroopInfo and calls back before returning, on the caller's thread. getUinByOpenId packs a binary
 * body, sends it through ProtoUtils, and calls back from the observer's onResult. openTroopApp
 * does not check the bound flag.
 */
package com.tencent.biz.troop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.biz.ProtoUtils;
import com.tencent.biz.ProtoUtils$TroopProtocolObserver;
import com.tencent.common.app.AppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.data.TroopInfo;
import com.tencent.mobileqq.persistence.EntityManager;

import java.nio.ByteBuffer;

import cooperation.troop.TroopProxyActivity;

/**
 * The web pages' way to group data of the signed-in account. This build runs in one process, so a
 * bound client asks the account's runtime directly; answers come to the callback on the main looper.
 */
public class TroopMemberApiClient
{
  /**
   * Gate for the two query methods; bind and unbind only flip it.
   */
  private boolean bound;
  public boolean poiMapOpened;

  public static TroopMemberApiClient getInstance()
  {
    // No shared instance: a client bound elsewhere says nothing about this one.
    return new TroopMemberApiClient();
  }

  public void bind()
  {
    this.bound = true;
  }

  public void unbind()
  {
    this.bound = false;
  }

  public void onPoiMapOpened()
  {
    this.poiMapOpened = true;
  }

  /** The group's join option from the account's stored group ("troop_uin", "cGroupOption", "isSetFee"). */
  public void openSetJoinType(String troopUin, TroopMemberApiClient$Callback callback)
  {
    if (!this.bound) {
      // While unbound the callback is never called, so callers waiting on it get nothing.
      return;
    }
    AppInterface app = (AppInterface) BaseApplicationImpl.getApplication().getRuntime();
    EntityManager em = app.getEntityManagerFactory(app.getAccount()).createEntityManager();
    // The group is looked up by troopUin as the key; the result is null when this account has not
    // stored that group.
    TroopInfo troop = (TroopInfo) em.find(TroopInfo.class, troopUin);
    // The manager is closed before the callback runs; only the plain values read from troop go
    // out.
    em.close();
    Bundle result = new Bundle();
    result.putString("troop_uin", troopUin);
    // -1 stands in the Bundle when the group was not found.
    result.putInt("cGroupOption", troop == null ? -1 : troop.cGroupOption);
    callback.callback(result);
  }

  /** Asks the server (OidbSvc.0x716_48) whose open id it is for the app; the callback gets "uin" ("" when unknown). */
  public void getUinByOpenId(Integer appId, final String openId, String accessToken, final TroopMemberApiClient$Callback callback)
  {
    if (!this.bound) {
      return;
    }
    byte[] id = openId.getBytes();
    // The body is a big-endian 4-byte appId, a 2-byte length, then the openId bytes. The capacity
    // of id.length + 6 fits exactly; a 10-byte openId gives a 16-byte body.
    ByteBuffer body = ByteBuffer.allocate(id.length + 6).putInt(appId).putShort((short) id.length).put(id);
    ProtoUtils.sendOidbRequest(BaseApplicationImpl.getApplication().getRuntime(), new ProtoUtils$TroopProtocolObserver()
    {
      public void onResult(int code, byte[] data, Bundle extras)
      {
        Bundle result = new Bundle();
        result.putString("openId", openId);
        // A reply counts only with code 0 and at least 8 bytes, whose first 8 are read as a
        // big-endian long. Anything else yields "".
        result.putString("uin", code == 0 && data != null && data.length >= 8 ? String.valueOf(ByteBuffer.wrap(data).getLong()) : "");
        callback.callback(result);
      }
    }, body.array(), "OidbSvc.0x716_48", 1814, 48, null);
  }

  /** Opens a group app (g_homework, g_troop_reward) of the group. */
  public void openTroopApp(String troopUin, String app)
  {
    Context context = BaseApplicationImpl.getContext();
    Intent intent = new Intent(context, TroopProxyActivity.class);
    intent.putExtra(TroopProxyActivity.KEY_TROOP_UIN, troopUin);
    intent.putExtra("troop_app", app);
    // The start comes from the application context rather than an activity, which Android allows
    // only with NEW_TASK.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
}
