/*
 * Shows a title-bar screen for the user's group apps. openMyApps retargets the caller's intent at
 * this activity, keeping its extras, and doOnCreate shows the troop_uin extra as plain text under
 * a fixed title.
 */
package cooperation.troop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.mobileqq.app.IphoneTitleBarActivity;

/** Plain screen for the group plugin's screens (my group apps). */
public class TroopProxyActivity
  extends IphoneTitleBarActivity
{
  /**
   * TroopFileProxyActivity reads the same extra key, so renaming it changes both screens.
   */
  public static final String KEY_TROOP_UIN = "troop_uin";

  /** Opens the apps the user added to groups. */
  public static void openMyApps(Activity activity, Intent intent)
  {
    intent.setClass(activity, TroopProxyActivity.class);
    activity.startActivity(intent);
  }

  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    TextView text = new TextView(this);
    text.setText(getIntent().getStringExtra(KEY_TROOP_UIN));
    setContentView(text);
    setTitle("我的群应用");
    return true;
  }
}
