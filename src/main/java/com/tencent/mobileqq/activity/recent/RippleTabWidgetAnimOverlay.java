/*
 * Draws an overlay of two tabs and a ring icon that a progress value from 0 to 1 can animate. The
 * red-tab updaters set the count badge or the red-touch dot, then measure their tab and store a
 * start and end margin, placing the tab at one sixth of the screen width from its edge and then
 * one tenth. animateTransition uses those margins to slide each tab toward its edge, shrinks and
 * recolors the ring, and cross-fades icon pairs. setFocusIndex records whether Conversation is
 * focused, and that flag picks the icon pair for the first part of the animation.
 */
package com.tencent.mobileqq.activity.recent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.activity.Conversation;
import com.tencent.mobileqq.activity.recent.cur.DragTextView;
import com.tencent.mobileqq.app.Frame;
import com.tencent.mobileqq.redtouch.RedTouch;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate$RedTypeInfo;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.CustomWidgetUtil;

public final class RippleTabWidgetAnimOverlay
  extends FrameLayout
{
  /**
   * The two arrays are read in parallel. Entries 0 and 1 are the pair chosen by focus, and entry 2
   * appears once progress passes 0.46.
   */
  private static final int[] normalIcons = {2130844015, 2130844016, 2130840642};
  private static final int[] selectedIcons = {2130844017, 2130844018, 2130840643};
  private final View leftTabView;
  private final View iconContainer;
  private final ImageView innerIcon;
  private final ImageView outerIcon;
  private final ImageView ringIcon;
  private final DragTextView badgeView;
  private final View redTouchAnchor;
  private final RedTouch redTouch;
  private final GradientDrawable ringDrawable;
  /**
   * Stroke color interpolation stores the start channels of #57D4D9 and the per-channel distance
   * to #FFFFFF, so progress 1 gives exactly white.
   */
  private final int startRed;
  private final int startGreen;
  private final int startBlue;
  private final int deltaRed;
  private final int deltaGreen;
  private final int deltaBlue;
  private final int offsetSmall;
  private final int offsetMedium;
  private final int offsetLarge;
  private final int offsetXLarge;
  private final int strokeWidth;
  /**
   * Written by setFocusIndex and read by animateTransition, so the focus should be set before
   * animating.
   */
  private boolean isConversationFocused;
  /**
   * The start and end margins stay 0 until the matching red-tab update runs. Until then
   * animateTransition moves neither tab.
   */
  private int startLeftMargin;
  private int endLeftMargin;
  private int startRightMargin;
  private int endRightMargin;
  
  public RippleTabWidgetAnimOverlay(Context paramContext)
  {
    this(paramContext, null);
  }
  
  public RippleTabWidgetAnimOverlay(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }
  
  public RippleTabWidgetAnimOverlay(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    // The layout must be inflated into this view before any findViewById below. The ring's
    // drawable has to be a GradientDrawable or the cast at the end throws.
    inflate(paramContext, 2130969637, this);
    this.innerIcon = ((ImageView)findViewById(2131367027));
    this.outerIcon = ((ImageView)findViewById(2131367031));
    this.iconContainer = findViewById(2131367028);
    this.leftTabView = findViewById(2131366993);
    this.redTouchAnchor = findViewById(2131367030);
    this.ringIcon = ((ImageView)findViewById(2131367029));
    this.badgeView = ((DragTextView)findViewById(2131366995));
    this.redTouch = new RedTouch(paramContext, this.redTouchAnchor).setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL).setLeftMargin(8).setTopMargin(5).setOverLap(true).build();
    this.badgeView.setDragViewType(2);
    this.offsetSmall = ViewUtils.dip2px(7.0F);
    this.offsetMedium = ViewUtils.dip2px(20.0F);
    this.offsetLarge = ViewUtils.dip2px(30.0F);
    this.offsetXLarge = ViewUtils.dip2px(50.0F);
    paramInt = Color.parseColor("#57D4D9");
    int i = Color.parseColor("#FFFFFF");
    this.startRed = Color.red(paramInt);
    this.startGreen = Color.green(paramInt);
    this.startBlue = Color.blue(paramInt);
    this.deltaRed = (Color.red(i) - this.startRed);
    this.deltaGreen = (Color.green(i) - this.startGreen);
    this.deltaBlue = (Color.blue(i) - this.startBlue);
    this.strokeWidth = ViewUtils.dip2px(3.0F);
    this.ringDrawable = ((GradientDrawable)this.ringIcon.getDrawable());
  }
  
  public void animateTransition(float paramFloat)
  {
    // Each translation is the margin distance scaled by progress. On a 1080 px screen with a 100
    // px tab, the margins are 130 and 58, so progress 0.5 moves the tab 36 px.
    int i = (int)((this.startLeftMargin - this.endLeftMargin) * paramFloat);
    int j = (int)((this.startRightMargin - this.endRightMargin) * paramFloat);
    int k = (int)((this.offsetSmall - this.offsetMedium) * paramFloat);
    float remaining = 1.0F - paramFloat;
    float ringScale;
    // The ring scales as 1 minus progress until it reaches about 0.6, the ratio of 30 dp to 50 dp,
    // and then holds there from progress 0.4 onward.
    if (remaining > this.offsetLarge * 1.0F / this.offsetXLarge) {
      ringScale = 1.0F - paramFloat;
    } else {
      ringScale = this.offsetLarge * 1.0F / this.offsetXLarge;
    }
    int red = (int)(this.startRed + this.deltaRed * paramFloat);
    int green = (int)(this.startGreen + this.deltaGreen * paramFloat);
    int blue = (int)(this.startBlue + this.deltaBlue * paramFloat);
    // The left tab moves left by a negative translation and the red touch moves right by a
    // positive one, so both tabs head toward their own screen edge.
    this.leftTabView.setTranslationX(-i);
    this.redTouch.setTranslationX(j);
    this.iconContainer.setTranslationY(k);
    this.ringIcon.setScaleX(ringScale);
    this.ringIcon.setScaleY(ringScale);
    this.ringDrawable.setStroke(this.strokeWidth, Color.rgb(red, green, blue));
    this.ringIcon.setImageDrawable(this.ringDrawable);
    // Above 0.46 the third icon pair fades in with progress. At or below it, the focus-chosen pair
    // fades out as progress rises.
    if (paramFloat > 0.46F)
    {
      this.innerIcon.setImageResource(normalIcons[2]);
      this.outerIcon.setImageResource(selectedIcons[2]);
      this.innerIcon.setAlpha(paramFloat);
      this.outerIcon.setAlpha(paramFloat);
    }
    else
    {
      this.innerIcon.setImageResource(this.isConversationFocused ? normalIcons[1] : normalIcons[0]);
      this.outerIcon.setImageResource(this.isConversationFocused ? selectedIcons[0] : selectedIcons[1]);
      this.innerIcon.setAlpha(1.0F - paramFloat);
      this.outerIcon.setAlpha(1.0F - paramFloat);
    }
    if (QLog.isColorLevel())
    {
      StringBuilder localStringBuilder = new StringBuilder();
      localStringBuilder.append("animAlter, innerScale=");
      localStringBuilder.append(1.0F + paramFloat);
      localStringBuilder.append(", outerScale=");
      localStringBuilder.append(ringScale);
      QLog.d("TabWidgetAnimOverlay", 2, localStringBuilder.toString());
    }
  }
  
  public void clearRedTouch()
  {
    this.redTouch.clearViews();
  }
  
  public void setFocusIndex(Frame paramFrame)
  {
    this.isConversationFocused = paramFrame instanceof Conversation;
    this.innerIcon.setImageResource(this.isConversationFocused ? normalIcons[1] : normalIcons[0]);
    this.outerIcon.setImageResource(this.isConversationFocused ? selectedIcons[0] : selectedIcons[1]);
  }
  
  public void updateConversationRedTab(BusinessInfoCheckUpdate$RedTypeInfo paramRedTypeInfo)
  {
    String localContent;
    if (paramRedTypeInfo != null) {
      localContent = paramRedTypeInfo.red_content.get();
    } else {
      localContent = null;
    }
    int i = 0;
    String localBadgeText;
    if ((localContent != null) && (!localContent.equals("0")))
    {
      // The content must be a decimal string. null or "0" leaves the count at 0 with no badge
      // text, so the badge is hidden.
      i = Integer.valueOf(localContent).intValue();
      localBadgeText = localContent;
    }
    else
    {
      localBadgeText = null;
    }
    int j;
    int m;
    int k;
    // Counts above 99 pass style 4 to updateBadge and a 15 dp left margin. Otherwise style 3 with
    // 3 dp is used, so 120 gets the wider placement and 42 the narrow one.
    if (i > 99)
    {
      j = 4;
      m = ViewUtils.dpToPx(15.0F);
      k = getResources().getDimensionPixelSize(2131558912);
    }
    else
    {
      j = 3;
      m = ViewUtils.dpToPx(3.0F);
      k = getResources().getDimensionPixelSize(2131558912);
    }
    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)this.badgeView.getLayoutParams();
    if (localLayoutParams != null)
    {
      localLayoutParams.setMargins(m, k, 0, 0);
      this.badgeView.setLayoutParams(localLayoutParams);
    }
    CustomWidgetUtil.updateBadge(this.badgeView, j, i, 0, 99, localBadgeText);
    if (i > 0) {
      i = 0;
    } else {
      i = 8;
    }
    this.badgeView.setVisibility(i);
    // The badge changes the left tab's width, so the tab is measured again and its margins
    // recomputed after the badge is updated.
    updateLeftTabMargin();
    if (QLog.isColorLevel())
    {
      StringBuilder localStringBuilder = new StringBuilder();
      localStringBuilder.append("conversationRedTabParsed, content=");
      localStringBuilder.append(localContent);
      QLog.d("TabWidgetAnimOverlay", 2, localStringBuilder.toString());
    }
  }
  
  public void updateNowRedTab(BusinessInfoCheckUpdate$RedTypeInfo paramRedTypeInfo)
  {
    if (paramRedTypeInfo != null)
    {
      // Red type 0 moves the dot to a 15 dp left margin, and types 4 and 5 add 5 dp to the text
      // overlap margin. Any other type rebuilds as configured. Settings from earlier calls carry over, since the same
      // RedTouch is reused.
      switch (paramRedTypeInfo.red_type.get())
      {
      case 1: 
      case 2: 
      case 3: 
      default: 
        this.redTouch.build();
        break;
      case 4: 
      case 5: 
        this.redTouch.setTextMargin(5).build();
        break;
      case 0: 
        this.redTouch.setLeftMargin(15).build();
      }
      // The dot is drawn only after the rebuild above, so the newly chosen margins apply to it. A
      // null info clears every view.
      this.redTouch.showRedType(paramRedTypeInfo);
    }
    else
    {
      this.redTouch.clearViews();
    }
    // The right tab's width depends on the dot just shown or cleared, so its margins are
    // recomputed after each update.
    updateRightTabMargin();
    if (QLog.isColorLevel())
    {
      StringBuilder localStringBuilder = new StringBuilder();
      localStringBuilder.append("nowRedTabParsed, content=");
      String localContent;
      if (paramRedTypeInfo != null) {
        localContent = paramRedTypeInfo.red_content.get();
      } else {
        localContent = null;
      }
      localStringBuilder.append(localContent);
      QLog.d("TabWidgetAnimOverlay", 2, localStringBuilder.toString());
    }
  }
  
  private void updateLeftTabMargin()
  {
    // Both specs use mode 0, UNSPECIFIED, so the measure returns the tab's natural width whatever
    // its current layout.
    int i = View.MeasureSpec.makeMeasureSpec(0, 0);
    int j = View.MeasureSpec.makeMeasureSpec(0, 0);
    this.leftTabView.measure(i, j);
    i = this.leftTabView.getMeasuredWidth() / 2;
    // Subtracting half the width centres the tab on the line one sixth of the screen width from
    // the left edge. The end margin centres it one tenth from that edge.
    this.startLeftMargin = (ViewUtils.getScreenWidth() / 6 - i);
    this.endLeftMargin = (ViewUtils.getScreenWidth() / 10 - i);
    FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams)this.leftTabView.getLayoutParams();
    // Only the start margin goes into the layout. animateTransition reaches the end position
    // through translation, leaving the layout unchanged.
    localLayoutParams.leftMargin = this.startLeftMargin;
    this.leftTabView.setLayoutParams(localLayoutParams);
  }
  
  private void updateRightTabMargin()
  {
    int i = View.MeasureSpec.makeMeasureSpec(0, 0);
    int j = View.MeasureSpec.makeMeasureSpec(0, 0);
    this.redTouch.measure(i, j);
    i = this.redTouch.getMeasuredWidth() / 2;
    this.startRightMargin = (ViewUtils.getScreenWidth() / 6 - i);
    this.endRightMargin = (ViewUtils.getScreenWidth() / 10 - i);
    FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams)this.redTouch.getLayoutParams();
    // This mirrors the left tab, measured from the right edge.
    localLayoutParams.rightMargin = this.startRightMargin;
    this.redTouch.setLayoutParams(localLayoutParams);
  }
}
