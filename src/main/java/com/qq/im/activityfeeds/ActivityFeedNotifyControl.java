/*
 * Builds one notice view for each place the feeds page asks for, and shows at most one of them.
 * All the views share this object as their click listener. createNotifyView registers a view, and
 * attachNotifyView picks which one may show. refresh reads the unread count and applies text and
 * visibility to every registered view; init and attachNotifyView both end in it.
 */
package com.qq.im.activityfeeds;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.mobileqq.activity.contacts.ContactCountManager;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The notice of new contacts above the feeds: a view per place it can show (the list's unread row
 * or the banner over an empty page); only the attached one shows, and only while the contacts
 * entry has unread items. A tap tells the listener.
 */
public class ActivityFeedNotifyControl
  implements View.OnClickListener
{
  private final QQAppInterface app;
  private final BaseActivity activity;
  private final ActivityFeedNotifyControl$NotifControlListener listener;
  /**
   * Every view createNotifyView made; refresh walks all of them.
   */
  private final List<ViewGroup> views = new ArrayList<ViewGroup>();
  private View attached;

  public ActivityFeedNotifyControl(QQAppInterface app, BaseActivity activity, ActivityFeedNotifyControl$NotifControlListener listener)
  {
    this.app = app;
    this.activity = activity;
    this.listener = listener;
  }

  public View createNotifyView(ViewGroup parent)
  {
    FrameLayout view = new FrameLayout(this.activity);
    TextView text = new TextView(this.activity);
    text.setGravity(Gravity.CENTER);
    view.addView(text);
    view.setOnClickListener(this);
    this.views.add(view);
    // The first view made stays the attached one until attachNotifyView picks another.
    if (this.attached == null) {
      this.attached = view;
    }
    return view;
  }

  public void init()
  {
    refresh();
  }

  public void attachNotifyView(View view)
  {
    this.attached = view;
    refresh();
  }

  public void refresh()
  {
    // Read fresh on each refresh from the manager the app returns for 225.
    int count = ((ContactCountManager)this.app.getManager(225)).getUnreadCount();
    for (ViewGroup view : this.views)
    {
      ((TextView)view.getChildAt(0)).setText(count + "个新朋友");
      // Only the attached view shows, and only for a positive count. With 3 unread and two views,
      // the attached one is VISIBLE and the other GONE; with 0 unread, both are GONE.
      view.setVisibility((count > 0) && (view == this.attached) ? View.VISIBLE : View.GONE);
    }
  }

  public void onClick(View v)
  {
    if (this.listener != null) {
      this.listener.onNotifyClick();
    }
  }
}
