/*
 * Pre-draw listener that fits a message, followed by a blue label, within twice the text view's
 * measured width. Both strings are converted to half-width and measured with the view's Paint. The
 * message is trimmed from its end behind "..." until the text fits, and the last label-length
 * characters are colored rgb(26, 144, 240).
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.tencent.mobileqq.activity.aio.item.ActivityChatItemBuilder;

public class TextEllipsizeDrawListener
  implements ViewTreeObserver.OnPreDrawListener
{
  final ActivityChatItemBuilder builder;
  final TextView textView;
  final String text;

  public TextEllipsizeDrawListener(ActivityChatItemBuilder paramActivityChatItemBuilder, TextView paramTextView, String paramString)
  {
    this.builder = paramActivityChatItemBuilder;
    this.textView = paramTextView;
    this.text = paramString;
  }

  // 全角字符转为半角字符
  private String toHalfWidth(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    int i = 0;
    while (i < arrayOfChar.length)
    {
      // Example: 12288 becomes 32, and a character strictly between 65280 and 65375 drops by
      // 65248, so 65281 becomes 33. All other characters are kept.
      if (arrayOfChar[i] == 12288) {
        arrayOfChar[i] = 32;
      } else if ((arrayOfChar[i] > 65280) && (arrayOfChar[i] < 65375)) {
        arrayOfChar[i] = ((char)(arrayOfChar[i] - 65248));
      }
      i += 1;
    }
    return new String(arrayOfChar);
  }

  @Override
  public boolean onPreDraw()
  {
    int i = 0;
    int j = this.textView.getMeasuredWidth() * 2;
    this.textView.setText(this.text);
    Paint localPaint = this.textView.getPaint();
    String str1 = toHalfWidth(this.builder.context.getString(2131363079) + ">");
    String str2 = toHalfWidth(this.text);
    String str3 = "  " + str1;
    String localObject = str2 + str3;
    // Six spaces are added only while measuring and are never shown. Example: a width of 100 gives
    // a limit of 200, and message characters are dropped one at a time until the text measures
    // under 200.
    if (localPaint.measureText(localObject + "      ") >= j)
    {
      String str4 = "..." + str3;
      int k = str2.length();
      // At least one message character is always kept; if even that does not fit, this last
      // attempt is used anyway.
      for (int m = 0; m < k; m++)
      {
        localObject = str2.substring(0, k - m) + str4;
        if (localPaint.measureText(localObject + "      ") < j) {
          break;
        }
      }
    }
    int n = localObject.length();
    if (n > str1.length()) {
      i = n - str1.length();
    }
    SpannableString localSpannableString = new SpannableString(localObject);
    localSpannableString.setSpan(new ForegroundColorSpan(Color.rgb(26, 144, 240)), i, n, 33);
    this.textView.setText(localSpannableString);
    return true;
  }
}
