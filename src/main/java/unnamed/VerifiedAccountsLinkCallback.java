/*
 * Builds an explicit Intent that names the browser activity class as a string within this
 * activity's package, puts the stored url under the "url" extra and starts it from the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tencent.biz.qqstory.pgc.VerifiedAccountsActivity;

/** The title bar's link: opens the certification page in the app's browser. */
public class VerifiedAccountsLinkCallback
  implements View.OnClickListener
{
  private final VerifiedAccountsActivity activity;
  private final String url;

  public VerifiedAccountsLinkCallback(VerifiedAccountsActivity activity, String url)
  {
    this.activity = activity;
    this.url = url;
  }

  public void onClick(View v)
  {
    Intent intent = new Intent();
    // Because the class is given as a string, a renamed or missing activity is not caught when
    // compiling; the problem only appears when the click starts it.
    intent.setClassName(this.activity, "com.tencent.mobileqq.activity.QQBrowserActivity");
    intent.putExtra("url", this.url);
    this.activity.startActivity(intent);
  }
}
