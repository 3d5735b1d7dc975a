/*
 * A fixed search row for the feed list: createView builds a centered bar whose tap starts
 * SearchContactsActivity2 from the holding activity, and bindData has nothing to bind.
 */
package com.qq.im.activityfeeds;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.activity.contact.addcontact.SearchContactsActivity2;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.utils.ViewUtils;

/** The first row of the feed list: the search bar the list keeps scrolled just out of sight; a tap opens the contact search. */
public class ActivityFeedSearchHolder
  extends ActivityFeedsBaseHolder
{
  @Override
  public View createView(final BaseActivity activity)
  {
    TextView bar = new TextView(activity);
    bar.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        activity.startActivity(new Intent(activity, SearchContactsActivity2.class));
      }
    });
    bar.setGravity(Gravity.CENTER);
    // ViewUtils.dpToPx turns the 38 dp height into pixels for this screen.
    bar.setHeight(ViewUtils.dpToPx(38.0F));
    bar.setText("搜索");
    return bar;
  }

  /**
   * The bar shows the same text for any data, so binding leaves it as built.
   */
  @Override
  public void bindData(Object data) {}
}
