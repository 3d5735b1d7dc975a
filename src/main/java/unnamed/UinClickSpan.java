/*
 * Clickable span over a name: onClick takes the context from the tapped widget and the runtime
 * from the application, cast to QQAppInterface, and opens QIMProfileActivity for the uin;
 * updateDrawState only turns off underlining and leaves the paint's colour unchanged.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.qq.im.profile.QIMProfileActivity;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;

/** A user's name in a feed title: a tap opens the user's profile (source 98, the feeds). */
public class UinClickSpan
  extends ClickableSpan
{
  private final String uin;

  public UinClickSpan(String uin)
  {
    this.uin = uin;
  }

  public void onClick(View widget)
  {
    Context context = widget.getContext();
    QIMProfileActivity.launch((QQAppInterface)BaseApplicationImpl.getApplication().getRuntime(), context, this.uin, 98);
  }

  public void updateDrawState(TextPaint paint)
  {
    paint.setUnderlineText(false);
  }
}
