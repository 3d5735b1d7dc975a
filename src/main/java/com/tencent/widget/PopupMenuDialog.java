/*
 * A focusable popup wraps the given content, with a white background and outside touches enabled.
 * build makes one text row per item in list order. Each row's click closes the popup and then
 * tells the listener which item was chosen. Where the popup appears is left to whoever calls the
 * popup's show methods.
 */
package com.tencent.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/** A drop-down menu under the title bar: one row per item; a tap closes it and tells the listener. */
public class PopupMenuDialog
  extends PopupWindow
{
  public PopupMenuDialog(View content)
  {
    super(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    setBackgroundDrawable(new ColorDrawable(0xffffffff));
    setOutsideTouchable(true);
  }

  public static PopupMenuDialog build(Context context, List<PopupMenuDialog$MenuItem> items, final PopupMenuDialog$OnClickActionListener listener)
  {
    LinearLayout list = new LinearLayout(context);
    list.setOrientation(LinearLayout.VERTICAL);
    final PopupMenuDialog dialog = new PopupMenuDialog(list);
    // 12 dp in pixels: at density 2.0, pad is 24 px and the right padding 48 px.
    int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
    for (final PopupMenuDialog$MenuItem item : items)
    {
      TextView row = new TextView(context);
      row.setText(item.title);
      row.setContentDescription(item.contentDescription);
      row.setGravity(Gravity.CENTER_VERTICAL);
      row.setPadding(pad, pad, pad * 2, pad);
      row.setCompoundDrawablePadding(pad);
      // A drawable takes precedence over a resource id; with neither set, the row has no icon.
      if (item.iconDrawable != null) {
        row.setCompoundDrawablesWithIntrinsicBounds(item.iconDrawable, null, null, null);
      } else if (item.iconId != 0) {
        row.setCompoundDrawablesWithIntrinsicBounds(item.iconId, 0, 0, 0);
      }
      row.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          // The popup closes even when no listener was given.
          dialog.dismiss();
          if (listener != null) {
            listener.onClickAction(item);
          }
        }
      });
      list.addView(row);
    }
    return dialog;
  }
}
