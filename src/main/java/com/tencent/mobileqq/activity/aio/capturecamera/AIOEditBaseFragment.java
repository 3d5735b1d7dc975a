/*
 * Base for edit fragments: it forwards view creation, start, resume, pause, stop and destroy to an
 * EditVideoPartManager and keeps an edit bundle behind a getter and setter.
 */
package com.tencent.mobileqq.activity.aio.capturecamera;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tencent.biz.qqstory.takevideo.EditVideoPartManager;

public abstract class AIOEditBaseFragment
  extends Fragment
{
  private Bundle editBundle;
  protected EditVideoPartManager editVideoPartManager;
  
  public Bundle getEditBundle()
  {
    return this.editBundle;
  }
  
  public void setEditBundle(Bundle paramBundle)
  {
    this.editBundle = paramBundle;
  }
  
  /**
   * Subclasses must assign editVideoPartManager before calling super.onCreate, or this throws
   * IllegalStateException.
   */
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    if (this.editVideoPartManager == null) {
      throw new IllegalStateException("mEditVideoPartManager is null");
    }
  }
  
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    this.editVideoPartManager.onViewCreated();
  }
  
  /**
   * The manager is destroyed before the fragment's own onDestroy, while every other event reaches
   * it after super.
   */
  public void onDestroy()
  {
    this.editVideoPartManager.onDestroy();
    super.onDestroy();
  }
  
  public void onPause()
  {
    super.onPause();
    this.editVideoPartManager.onPause();
  }
  
  public void onResume()
  {
    super.onResume();
    this.editVideoPartManager.onResume();
  }
  
  public void onStart()
  {
    super.onStart();
    this.editVideoPartManager.onStart();
  }
  
  public void onStop()
  {
    super.onStop();
    this.editVideoPartManager.onStop();
  }
}
