/*
 * Builds one TextView per entry inside a horizontal LinearLayout and tags each with its index. A
 * click reads the tag back, checks that tab and forwards the index to the listener. The checked
 * index survives rebuilds; its tab is drawn selected in the highlight colour while the rest are
 * white.
 */
package com.qq.im.capture.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.activity.aio.AIOUtils;

import java.util.ArrayList;

/**
 * A strip of text tabs that scrolls sideways; the checked tab is highlighted and a tab may show
 * a red dot. Tapping a tab checks it and tells the listener.
 */
public class QIMSlidingTabView extends HorizontalScrollView implements View.OnClickListener
{
  private final LinearLayout tabs;
  private QIMSlidingTabView$IOnTabCheckListener listener;
  /**
   * -1 means no tab is checked; setSelectedTab then paints every tab as unselected.
   */
  private int selected = -1;

  public QIMSlidingTabView(Context context)
  {
    super(context);
    setHorizontalScrollBarEnabled(false);
    this.tabs = new LinearLayout(context);
    this.tabs.setOrientation(LinearLayout.HORIZONTAL);
    addView(this.tabs);
  }

  public void setTabCheckListener(QIMSlidingTabView$IOnTabCheckListener listener)
  {
    this.listener = listener;
  }

  /**
   * A raw list; every element must be a TabIcon, or the cast throws.
   */
  public void setTabIcons(ArrayList icons)
  {
    this.tabs.removeAllViews();
    // 12 dp of horizontal padding and half that vertically; the red dot is half the padding, 6 dp,
    // across.
    int pad = AIOUtils.dp2px(12.0f, getResources());
    for (int i = 0; i < icons.size(); i++)
    {
      QIMSlidingTabView$TabIcon icon = (QIMSlidingTabView$TabIcon)icons.get(i);
      TextView tab = new TextView(getContext());
      tab.setText(icon.text);
      tab.setGravity(Gravity.CENTER);
      tab.setPadding(pad, pad / 2, pad, pad / 2);
      tab.setTag(Integer.valueOf(i));
      tab.setOnClickListener(this);
      if (icon.showRedDot)
      {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        dot.setSize(pad / 2, pad / 2);
        // The dot goes to the right of the text.
        tab.setCompoundDrawablesWithIntrinsicBounds(null, null, dot, null);
      }
      this.tabs.addView(tab);
    }
    // The checked index is reapplied to the new tabs; an index past the new count leaves every tab
    // unselected but keeps the stored number.
    int keep = this.selected;
    this.selected = -1;
    setSelectedTab(keep);
  }

  public void setSelectedTab(int index)
  {
    this.selected = index;
    for (int i = 0; i < this.tabs.getChildCount(); i++)
    {
      TextView tab = (TextView)this.tabs.getChildAt(i);
      tab.setSelected(i == index);
      tab.setTextColor(i == index ? 0xFF12B7F5 : Color.WHITE);
    }
  }

  public void onClick(View v)
  {
    // The tag set in setTabIcons is the tab's position in the list.
    int index = ((Integer)v.getTag()).intValue();
    setSelectedTab(index);
    if (this.listener != null) {
      this.listener.selectTab(index);
    }
  }
}
