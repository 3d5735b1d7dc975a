/*
 * Lays out a location line, an icon plus text, under a picture or short-video thumbnail in a chat
 * item. bind resets the thumbnail's left margin and sets the text. If the text is empty it hides
 * both views; otherwise it calls showLocation, which measures and then hands off to handleSend or
 * handleReceive by direction. The send path keeps the text on one line and pushes the thumbnail
 * right so the icon and text fit. The receive path wraps the text to two ellipsized lines, capped
 * at the thumbnail width minus the icon.
 */
package com.tencent.mobileqq.activity.aio.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.qphone.base.util.QLog;

public class PicAndShortVideoLocationBinder
{
  private void showLocation(Context context, View thumbView, ImageView iconView, TextView locationView, int[] thumbSize, boolean isSend)
  {
    iconView.setVisibility(View.VISIBLE);
    locationView.setVisibility(View.VISIBLE);
    // Both handlers give the icon this top margin and the text 4px less.
    int topMargin = AIOUtils.dp2px(12.0F, context.getResources());
    int iconWidth = iconView.getLayoutParams().width;
    // Mode 0 is MeasureSpec.UNSPECIFIED, so the text measures to its natural width up to its max
    // width. handleSend needs that measured width to work out how far the thumbnail must shift.
    int widthSpec = View.MeasureSpec.makeMeasureSpec(2048, 0);
    int heightSpec = View.MeasureSpec.makeMeasureSpec(128, 0);
    if (isSend)
    {
      handleSend(thumbView, iconView, locationView, topMargin, iconWidth, widthSpec, heightSpec, thumbSize[0]);
      return;
    }
    // Example: a 300px thumbnail with a 36px icon leaves 264px for the wrapped text.
    handleReceive(iconView, locationView, thumbSize[0] - iconWidth, topMargin, iconWidth, widthSpec, heightSpec);
  }
  
  private void handleSend(View thumbView, ImageView iconView, TextView locationView, int topMargin, int iconSize, int widthSpec, int heightSpec, int thumbWidth)
  {
    locationView.setMaxLines(1);
    locationView.setMaxWidth(2048);
    locationView.measure(widthSpec, heightSpec);
    RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    textParams.addRule(RelativeLayout.BELOW, 2131299519);
    textParams.addRule(RelativeLayout.ALIGN_RIGHT, 2131299519);
    textParams.topMargin = (topMargin - 4);
    locationView.setLayoutParams(textParams);
    RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
    iconParams.addRule(RelativeLayout.BELOW, 2131299519);
    iconParams.addRule(RelativeLayout.LEFT_OF, 2131296351);
    iconParams.topMargin = topMargin;
    iconView.setLayoutParams(iconParams);
    RelativeLayout.LayoutParams thumbParams = (RelativeLayout.LayoutParams)thumbView.getLayoutParams();
    // iconParams is freshly created, so rightMargin is 0 and this equals iconSize.
    int iconWidth = iconParams.width + iconParams.rightMargin;
    // shift the thumbnail when the icon and text are wider than it
    thumbParams.leftMargin = (iconWidth + locationView.getMeasuredWidth() - thumbWidth);
    if (QLog.isColorLevel()) {
      QLog.d("PicAndShortVideoLocationBinder", 2, "handleSend() called with: iconWidth = [" + iconWidth + "], textWidth = [" + locationView.getMeasuredWidth() + "], thumbWidth = [" + thumbWidth + "]");
    }
    // Example: icon 36 + text 150 − thumbnail 120 gives 66, which moves the thumbnail right. Text
    // 60 gives −24, clamped to 0, so a short location never pulls the thumbnail left.
    if (thumbParams.leftMargin < 0) {
      thumbParams.leftMargin = 0;
    }
    thumbView.setLayoutParams(thumbParams);
  }
  
  private void handleReceive(ImageView iconView, TextView locationView, int maxTextWidth, int topMargin, int iconSize, int widthSpec, int heightSpec)
  {
    locationView.setMaxLines(2);
    locationView.setEllipsize(TextUtils.TruncateAt.END);
    locationView.setMaxWidth(maxTextWidth);
    locationView.measure(widthSpec, heightSpec);
    RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
    iconParams.addRule(RelativeLayout.BELOW, 2131299519);
    iconParams.addRule(RelativeLayout.ALIGN_LEFT, 2131299519);
    iconParams.topMargin = topMargin;
    iconView.setLayoutParams(iconParams);
    RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    textParams.addRule(RelativeLayout.BELOW, 2131299519);
    textParams.addRule(RelativeLayout.RIGHT_OF, 2131296352);
    textParams.topMargin = (topMargin - 4);
    locationView.setLayoutParams(textParams);
  }
  
  public void bind(Context context, View thumbView, ImageView iconView, TextView locationView, int[] thumbSize, boolean isSend, CharSequence location)
  {
    RelativeLayout.LayoutParams thumbParams = (RelativeLayout.LayoutParams)thumbView.getLayoutParams();
    // The margin is reset first because a recycled view may still carry the shift from an earlier
    // sent message; the empty-text path returns without touching the margin again.
    thumbParams.leftMargin = 0;
    thumbView.setLayoutParams(thumbParams);
    locationView.setText(location);
    // Empty or null location hides both views.
    if (TextUtils.isEmpty(location))
    {
      iconView.setVisibility(View.GONE);
      locationView.setVisibility(View.GONE);
      return;
    }
    showLocation(context, thumbView, iconView, locationView, thumbSize, isSend);
  }
}
