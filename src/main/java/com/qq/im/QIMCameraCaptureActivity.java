/*
 * The launch helpers put the caller's args, the unit's class name and a start timestamp into one
 * intent, adding FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. doOnCreate builds the
 * unit by reflection with this activity as both container and entrance, then calls onCreateUnit
 * with the intent's extras, onCreateView, setContentView and onContainerReady in that order,
 * returning false if the class can't be built. After that the activity forwards its lifecycle,
 * results, new intents, keys, touches and logout to the unit, and the unit calls back onUnitReady,
 * setGuideMode, onInitFailed and onCompleted.
 */
package com.qq.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.qq.im.setting.ICameraEntrance;
import com.qq.im.setting.IQIMCameraContainer;
import com.qq.im.setting.IQIMCameraLifeCallback;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.qphone.base.util.QLog;

import mqq.app.Constants$QIMLogoutReason;

/**
 * The capture screen: hosts one capture unit, named by class in the launch intent and built with
 * (container, entrance), whose view is the whole screen; the unit's arguments ride in the intent's
 * extras, where the unit reads them back.
 */
public class QIMCameraCaptureActivity
  extends BaseActivity
  implements IQIMCameraContainer, ICameraEntrance
{
  private static final String TAG = "QIMCameraCaptureActivity";
  /** The extra naming the unit's class. */
  public static final String KEY_UNIT_CLASS = "capture_unit_class";

  private IQIMCameraLifeCallback unit;

  public static Intent createIntent(Context context, String unitClassName, Bundle args)
  {
    Intent intent = new Intent(context, QIMCameraCaptureActivity.class);
    if (args != null) {
      intent.putExtras(args);
    }
    // Written after the args, so a caller extra with the same key cannot replace the unit class.
    intent.putExtra(KEY_UNIT_CLASS, unitClassName);
    // Read back in onUnitReady to log how long the unit took to become ready.
    intent.putExtra("ACTIVITY_START_TIME", System.currentTimeMillis());
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    return intent;
  }

  public static void startCapture(Context context, String unitClassName, Bundle args)
  {
    context.startActivity(createIntent(context, unitClassName, args));
  }

  public static void startForResult(Activity activity, String unitClassName, Bundle args, int requestCode)
  {
    activity.startActivityForResult(createIntent(activity, unitClassName, args), requestCode);
  }

  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    // Set before super.doOnCreate so the flag is already in place while the base activity's create
    // runs.
    this.mNeedStatusTrans = true;
    super.doOnCreate(savedInstanceState);
    this.unit = createUnit(getIntent().getStringExtra(KEY_UNIT_CLASS));
    if (this.unit == null) {
      // Returning false reports the create as failed, and no view is set.
      return false;
    }
    this.unit.onCreateUnit(getIntent().getExtras());
    View view = this.unit.onCreateView();
    setContentView(view);
    this.unit.onContainerReady();
    return true;
  }

  private IQIMCameraLifeCallback createUnit(String className)
  {
    try
    {
      // The class must have a public (IQIMCameraContainer, ICameraEntrance) constructor and
      // implement IQIMCameraLifeCallback; a null name, a missing class or constructor, a failing
      // constructor or a wrong type all end in the catch below, which logs and yields null.
      return (IQIMCameraLifeCallback)Class.forName(className)
        .getConstructor(IQIMCameraContainer.class, ICameraEntrance.class)
        .newInstance(this, this);
    }
    catch (Exception e)
    {
      QLog.e(TAG, 1, "no capture unit " + className, e);
      return null;
    }
  }

  /** The unit has its view: it is on screen now. */
  @Override
  public void onUnitReady()
  {
    if (QLog.isColorLevel()) {
      // Falling back to the current time makes the logged delay 0 when the extra is missing.
      QLog.d(TAG, 2, "unit ready after " + (System.currentTimeMillis() - getIntent().getLongExtra("ACTIVITY_START_TIME", System.currentTimeMillis())) + "ms");
    }
    this.unit.onCaptureShown();
  }

  @Override
  protected void doOnResume()
  {
    super.doOnResume();
    if (this.unit != null) {
      this.unit.onResume();
    }
  }

  @Override
  protected void doOnPause()
  {
    // The unit pauses before the base activity does, the reverse of resume, where the base runs
    // first.
    if (this.unit != null) {
      this.unit.onPause();
    }
    super.doOnPause();
  }

  @Override
  protected void doOnActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.doOnActivityResult(requestCode, resultCode, data);
    this.unit.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void doOnNewIntent(Intent intent)
  {
    super.doOnNewIntent(intent);
    this.unit.onNewIntent(intent);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event)
  {
    // The unit sees every key and touch first; the activity's default dispatch runs only when the
    // unit leaves the event unhandled or there is no unit.
    boolean handled = this.unit != null && this.unit.onKeyEvent(event.getKeyCode(), event, false);
    return handled || super.dispatchKeyEvent(event);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event)
  {
    boolean handled = this.unit != null && this.unit.dispatchTouchEvent(event, false);
    return handled || super.dispatchTouchEvent(event);
  }

  @Override
  protected void onLogout(Constants$QIMLogoutReason reason)
  {
    // The unit handles logout before the base activity does.
    this.unit.onLogout(reason);
    super.onLogout(reason);
  }

  /** A guided capture keeps the screen on while the user follows the task. */
  @Override
  public void setGuideMode(boolean guideMode)
  {
    if (guideMode) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    } else {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
  }

  /** The camera could not be opened: the screen closes. */
  @Override
  public void onInitFailed()
  {
    finish();
  }

  /** The capture went on to where it was headed: the screen closes. */
  @Override
  public void onCompleted()
  {
    finish();
  }

  /** The screen has no entrance of its own to show. */
  @Override
  public void notifyEntrance() {}
}
