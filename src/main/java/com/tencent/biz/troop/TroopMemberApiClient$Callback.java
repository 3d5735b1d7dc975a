/*
 * Single-method callback that receives a TroopMemberApiClient answer as a Bundle.
 */
package com.tencent.biz.troop;

import android.os.Bundle;

/** Gets the answer of a TroopMemberApiClient call. */
public interface TroopMemberApiClient$Callback
{
  void callback(Bundle result);
}
