/*
 * Shows a title-bar screen for a group's files. openTroopFileList retargets the caller's intent at
 * this activity and adds the uin. doOnCreate shows the intent's troop_uin extra as plain text
 * under a fixed title.
 */
package cooperation.troop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.mobileqq.app.IphoneTitleBarActivity;

/** Plain screen for the group files (troop_uin). */
public class TroopFileProxyActivity
  extends IphoneTitleBarActivity
{
  /** Opens the group files of the intent's troop uin for the signed-in uin. */
  public static void openTroopFileList(Activity activity, Intent intent, String uin)
  {
    // setClass keeps the caller's extras, so the troop_uin it carries reaches doOnCreate.
    intent.setClass(activity, TroopFileProxyActivity.class);
    intent.putExtra("uin", uin);
    activity.startActivity(intent);
  }

  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    TextView text = new TextView(this);
    text.setText(getIntent().getStringExtra(TroopProxyActivity.KEY_TROOP_UIN));
    setContentView(text);
    setTitle("群文件");
    return true;
  }
}
