/*
 * setTabData builds one equal-width TextView per title and selects the first; setCurrentPosition
 * recolors every tab, and a click reads the tab's index from its tag, selects it and then notifies
 * the listener.
 */
package com.tencent.mobileqq.activity.contacts.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of tab titles; the current tab is drawn highlighted and a tap on a tab tells the listener. */
public class SimpleSlidingIndicator
  extends LinearLayout
  implements View.OnClickListener
{
  private SimpleSlidingIndicator$onTabListener listener;
  /**
   * -1 until setTabData runs, so no tab counts as current before that.
   */
  private int currentPosition = -1;

  public SimpleSlidingIndicator(Context context)
  {
    this(context, null);
  }

  public SimpleSlidingIndicator(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setOrientation(HORIZONTAL);
  }

  public void setTabData(String[] titles, int[] ids)
  {
    removeAllViews();
    // ids must be at least as long as titles.
    for (int i = 0; i < titles.length; i++)
    {
      TextView tab = new TextView(getContext());
      tab.setText(titles[i]);
      tab.setGravity(Gravity.CENTER);
      // The tag holds the index onClick uses, independent of the view id.
      tab.setTag(Integer.valueOf(i));
      // Ids are offset by one, so TAB_IDS {0, 1} become view ids 1 and 2.
      tab.setId(ids[i] + 1);
      tab.setOnClickListener(this);
      // Width 0 with weight 1 shares the row equally among the tabs.
      addView(tab, new LinearLayout.LayoutParams(0, -1, 1.0F));
    }
    setCurrentPosition(0, false);
  }

  public void setOnTabListener(SimpleSlidingIndicator$onTabListener listener)
  {
    this.listener = listener;
  }

  public int getCurrentPosition()
  {
    return this.currentPosition;
  }

  public void setCurrentPosition(int position, boolean animate)
  {
    this.currentPosition = position;
    for (int i = 0; i < getChildCount(); i++) {
      ((TextView)getChildAt(i)).setTextColor(i == position ? Color.parseColor("#12B7F5") : Color.GRAY);
    }
  }

  public void onClick(View v)
  {
    int position = ((Integer)v.getTag()).intValue();
    // Computed before setCurrentPosition changes currentPosition; tapping the current tab gives
    // false.
    boolean isFirst = position != this.currentPosition;
    setCurrentPosition(position, true);
    if (this.listener != null) {
      this.listener.onTabSelected(position, isFirst);
    }
  }
}
