/*
 * Provides a base frame layout for pages shown inside a new-friend host. Each page reaches its
 * app, activity and navigation through the INewFriendContext given to init, so init must run
 * before any method that uses friendContext. A finish flag records whether the page asked its
 * activity to finish, and finishOrBack only goes back when it has not. handleBack clears that flag
 * and then either reports cancellation, when a refresh is pending, or goes back.
 */
package com.tencent.mobileqq.activity.contact.newfriend;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tencent.mobileqq.app.QQAppInterface;

public class BaseNewFriendView
  extends FrameLayout
{
  public QQAppInterface app;
  public BaseNewFriendView$INewFriendContext friendContext;
  protected Intent intent;
  private boolean isFinish;
  private boolean isNeedRefresh;
  
  public BaseNewFriendView(Context context)
  {
    super(context);
  }
  
  /**
   * The flag is set after finishOrBack, so cancel asks the host to go back unless a finish was
   * already requested.
   */
  protected void cancel()
  {
    finishOrBack();
    this.isFinish = true;
  }
  
  protected void finishActivity()
  {
    this.isFinish = true;
    this.friendContext.getActivity().finish();
  }
  
  protected final void finishOrBack()
  {
    this.isNeedRefresh = false;
    if (!isFinishRequested()) {
      this.friendContext.goBack();
    }
  }
  
  protected void handleBack()
  {
    this.isFinish = false;
    if (this.isNeedRefresh)
    {
      this.friendContext.onCancelled();
      return;
    }
    this.friendContext.goBack();
  }
  
  protected void init(Intent intent, BaseNewFriendView$INewFriendContext friendContext)
  {
    this.intent = intent;
    this.friendContext = friendContext;
    this.app = this.friendContext.getApp();
  }
  
  protected final void inflateLayout(int layoutId)
  {
    ((LayoutInflater)getContext().getSystemService("layout_inflater")).inflate(layoutId, this, true);
  }
  
  protected final boolean isFinishRequested()
  {
    return this.isFinish;
  }
  
  protected void onDestroy() {}
  
  protected void onHide() {}
  
  protected void onResume() {}
  
  public final void startResultActivity(Intent intent, int requestCode)
  {
    this.friendContext.getActivity().startActivityForResult(intent, requestCode);
  }
  
  /**
   * For request code 20000, a result code of 0 is ignored; any other result is passed to the host
   * activity, which is then finished.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if ((20000 == requestCode) && (resultCode != 0))
    {
      this.friendContext.getActivity().setResult(resultCode, data);
      finishActivity();
    }
  }
}
