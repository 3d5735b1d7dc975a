/*
 * Inflates a header layout once in the constructor and keeps its title, detail, icon and
 * banner-container views in final fields. Subclasses such as ConvBannerHeader add their own
 * content to rootView and bannerContainer. The title is set immediately, and the detail line is
 * shown only when setDetail receives non-empty text.
 */
package com.tencent.mobileqq.activity.recent;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class FrameBannerHeader
{
  protected final FrameLayout bannerContainer;
  protected final Context context;
  protected final TextView detailView;
  protected final ImageView iconView;
  protected final ViewGroup rootView;
  protected final TextView titleView;

  public FrameBannerHeader(Context context, CharSequence title)
  {
    this.context = context;
    this.rootView = ((ViewGroup)LayoutInflater.from(this.context).inflate(2130903376, null));
    this.titleView = ((TextView)this.rootView.findViewById(2131296364));
    this.detailView = ((TextView)this.rootView.findViewById(2131298243));
    this.iconView = ((ImageView)this.rootView.findViewById(2131297786));
    this.bannerContainer = ((FrameLayout)this.rootView.findViewById(2131298242));
    this.titleView.setText(title);
  }

  public ImageView getIconView()
  {
    return this.iconView;
  }

  public View getView()
  {
    return this.rootView;
  }

  public void setDetail(CharSequence detail)
  {
    // Null and empty text both hide the detail view instead of showing a blank line, and the
    // previous text is left in place.
    if (TextUtils.isEmpty(detail))
    {
      this.detailView.setVisibility(View.GONE);
      return;
    }
    this.detailView.setVisibility(View.VISIBLE);
    this.detailView.setText(detail);
  }
}
