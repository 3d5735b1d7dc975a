/*
 * Immutable record of one capture state: its fragment, its id and the container id the fragment is
 * added to.
 */
package com.tencent.mobileqq.activity.aio.capturecamera;

import android.support.v4.app.Fragment;

public final class AIOCaptureStateRegistry$State
{
  private final int containerId;
  private final Fragment fragment;
  private final int stateId;
  
  public AIOCaptureStateRegistry$State(Fragment paramFragment, int paramInt1, int paramInt2)
  {
    this.fragment = paramFragment;
    this.stateId = paramInt1;
    this.containerId = paramInt2;
  }
  
  /**
   * Id -1 and a null fragment mark no state, and the registry skips fragment work for id -1.
   */
  public static AIOCaptureStateRegistry$State empty()
  {
    return new AIOCaptureStateRegistry$State(null, -1, -1);
  }
  
  public int getStateId()
  {
    return this.stateId;
  }
  
  public Fragment getFragment()
  {
    return this.fragment;
  }
  
  public int getContainerId()
  {
    return this.containerId;
  }
}
