/*
 * Tracks the current fragment state of a FragmentActivity and swaps fragments when it changes.
 * changeState hides or removes the old state's fragment, adds or shows the new one, and records it
 * by state id; release later removes each recorded fragment still in the manager. Fragments are
 * added and found under their class name as tag, so that tag decides what is hidden or removed. A
 * single observer gets the flag passed to notifyStateChanged.
 */
package com.tencent.mobileqq.activity.aio.capturecamera;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;

import com.tencent.util.VersionUtils;

public class AIOCaptureStateRegistry
{
  private AIOCaptureStateRegistry$StateObserver stateObserver;
  private AIOCaptureStateRegistry$State currentState = AIOCaptureStateRegistry$State.empty();
  /**
   * Fragments of entered states keyed by state id, with initial capacity 3; leaving with removal
   * deletes an entry, and release clears them all.
   */
  private SparseArray stateFragments = new SparseArray(3);
  private FragmentActivity activity;
  
  public AIOCaptureStateRegistry(FragmentActivity paramFragmentActivity)
  {
    this.activity = paramFragmentActivity;
  }
  
  public AIOCaptureStateRegistry$State getCurrentState()
  {
    return this.currentState;
  }
  
  /**
   * Nothing happens when the new id equals the current one, even if the fragment differs. The flag
   * chooses removal (true) or hiding (false). Example: current id 1, new id 2 with false: fragment
   * 1 is hidden, fragment 2 is added or shown, and key 2 is mapped to it.
   */
  public void changeState(AIOCaptureStateRegistry$State paramState, boolean paramBoolean)
  {
    if (this.currentState.getStateId() != paramState.getStateId())
    {
      leaveState(this.currentState, paramBoolean);
      enterState(paramState);
      this.currentState = paramState;
      if (paramState.getStateId() != -1) {
        this.stateFragments.put(paramState.getStateId(), paramState.getFragment());
      }
    }
  }
  
  public void setStateObserver(AIOCaptureStateRegistry$StateObserver paramStateObserver)
  {
    this.stateObserver = paramStateObserver;
  }
  
  public void notifyStateChanged(boolean paramBoolean)
  {
    if (this.stateObserver != null) {
      this.stateObserver.onStateChanged(paramBoolean);
    }
  }
  
  public boolean switchToFragment(String paramString, int paramInt, boolean paramBoolean)
  {
    // Returns false when no fragment carries the tag; the switch goes through the registry that
    // CameraPanel returns for the activity.
    Fragment localFragment = this.activity.getSupportFragmentManager().findFragmentByTag(paramString);
    if (localFragment == null) {
      return false;
    }
    // A new fragment is always placed in this same container (R.id.main).
    AIOCaptureStateRegistry$State localState = new AIOCaptureStateRegistry$State(localFragment, paramInt, 2131296296);
    CameraPanel.getStateRegistry(this.activity).changeState(localState, paramBoolean);
    return true;
  }
  
  public void release()
  {
    // In every path the observer is dropped and the current state reset; recorded fragments are
    // removed from the manager only when the activity is still held.
    if ((this.stateFragments != null) && (this.stateFragments.size() > 0))
    {
      if (this.activity == null)
      {
        this.stateObserver = null;
        this.stateFragments.clear();
        this.currentState = AIOCaptureStateRegistry$State.empty();
        return;
      }
      FragmentManager localFragmentManager = this.activity.getSupportFragmentManager();
      FragmentTransaction localFragmentTransaction = localFragmentManager.beginTransaction();
      boolean removed = false;
      for (int i = 0; i < this.stateFragments.size(); i++)
      {
        Fragment stateFragment = (Fragment)this.stateFragments.valueAt(i);
        if (stateFragment != null)
        {
          // Each fragment is looked up by its class name, so one no longer in the manager is
          // skipped. Example: recorded {1: A, 2: B} with only A present gives one remove and one
          // commit.
          Fragment addedFragment = localFragmentManager.findFragmentByTag(stateFragment.getClass().getName());
          if (addedFragment != null)
          {
            localFragmentTransaction.remove(addedFragment);
            removed = true;
          }
        }
      }
      // Commits only when something was removed and the activity is not destroyed;
      // commitAllowingStateLoss avoids the exception commit throws after state is saved.
      if ((removed) && (!this.activity.isDestroyed()))
      {
        if (VersionUtils.isHoneycombOrLater()) {
          localFragmentTransaction.commitAllowingStateLoss();
        } else {
          localFragmentTransaction.commit();
        }
      }
      this.stateObserver = null;
      this.stateFragments.clear();
      this.currentState = AIOCaptureStateRegistry$State.empty();
      return;
    }
    this.stateObserver = null;
    this.currentState = AIOCaptureStateRegistry$State.empty();
  }
  
  private void leaveState(AIOCaptureStateRegistry$State paramState, boolean paramBoolean)
  {
    // Id -1 or a missing activity, fragment or tagged fragment ends the method before any commit.
    if ((paramState.getStateId() == -1) || (this.activity == null)) {
      return;
    }
    FragmentManager localFragmentManager = this.activity.getSupportFragmentManager();
    FragmentTransaction localFragmentTransaction = localFragmentManager.beginTransaction();
    Fragment localFragment = paramState.getFragment();
    if (localFragment == null) {
      return;
    }
    localFragment = localFragmentManager.findFragmentByTag(localFragment.getClass().getName());
    if (localFragment == null) {
      return;
    }
    if (!paramBoolean)
    {
      localFragmentTransaction.hide(localFragment);
    }
    else
    {
      // Removal also drops the state's entry, so release will not look for it again.
      localFragmentTransaction.remove(localFragment);
      if ((this.stateFragments != null) && (this.stateFragments.size() > 0) && (this.stateFragments.indexOfKey(paramState.getStateId()) != -1)) {
        this.stateFragments.remove(paramState.getStateId());
      }
    }
    if (VersionUtils.isHoneycombOrLater()) {
      localFragmentTransaction.commitAllowingStateLoss();
    } else {
      localFragmentTransaction.commit();
    }
  }
  
  private void enterState(AIOCaptureStateRegistry$State paramState)
  {
    if ((paramState.getStateId() == -1) || (this.activity == null)) {
      return;
    }
    FragmentTransaction localFragmentTransaction = this.activity.getSupportFragmentManager().beginTransaction();
    Fragment localFragment = paramState.getFragment();
    if (localFragment == null) {
      return;
    }
    // The flag avoids committing an empty transaction when the fragment is already added and
    // visible.
    boolean changed = true;
    if (!localFragment.isAdded()) {
      localFragmentTransaction.add(paramState.getContainerId(), localFragment, localFragment.getClass().getName());
    } else if (localFragment.isHidden()) {
      localFragmentTransaction.show(localFragment);
    } else {
      changed = false;
    }
    if (changed)
    {
      if (VersionUtils.isHoneycombOrLater()) {
        localFragmentTransaction.commitAllowingStateLoss();
      } else {
        localFragmentTransaction.commit();
      }
    }
  }
}
