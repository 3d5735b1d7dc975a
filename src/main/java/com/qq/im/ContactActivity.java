/*
 * Shows the contacts screen and marks FansManager (manager 218) as entered while the screen lives:
 * true on create, false on destroy. The fans fragment is added only on a fresh start, because on
 * recreation the fragment manager restores the existing one and a second add would stack a
 * duplicate.
 */
package com.qq.im;

import android.os.Bundle;

import com.qq.im.contact.FansContactFragment;
import com.qq.im.contact.FansManager;
import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.qim.R;

/**
 * The contacts screen, opened from the feed's title bar and the profile (extra "reportEntry"). It
 * hosts the contacts pages; the page here is the fans list (FansContactFragment, tab type 2).
 */
public class ContactActivity
  extends IphoneTitleBarActivity
{
  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    setContentView(R.layout.contact_activity);
    setTitle(R.string.contact_title);
    ((FansManager)this.app.getManager(218)).setContactEntered(true);
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction().add(R.id.contact_fragment_container, new FansContactFragment()).commit();
    }
    return true;
  }

  @Override
  protected void doOnDestroy()
  {
    super.doOnDestroy();
    if (this.app != null) {
      ((FansManager)this.app.getManager(218)).setContactEntered(false);
    }
  }
}
