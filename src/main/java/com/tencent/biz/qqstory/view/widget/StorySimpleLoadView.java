/*
 * A white RelativeLayout that builds a loading placeholder in code: an image centred in the layout
 * and a fixed line of text centred horizontally below it.
 */
package com.tencent.biz.qqstory.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class StorySimpleLoadView extends RelativeLayout {
   public StorySimpleLoadView(Context context) {
      // Both shorter constructors chain to the three-argument one, so initViews runs exactly once
      // for any constructor.
      this(context, null);
   }

   public StorySimpleLoadView(Context context, AttributeSet set) {
      this(context, set, 0);
   }

   public StorySimpleLoadView(Context context, AttributeSet set, int defStyle) {
      super(context, set, defStyle);
      this.initViews();
   }

   private void initViews() {
      super.setBackgroundColor(Color.WHITE);
      ImageView imageView = new ImageView(this.getContext());
      imageView.setImageResource(2130838473);
      imageView.setId(2131299463);
      // The image spans the full width and wraps its height, and CENTER_IN_PARENT centres it
      // vertically as well.
      LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      this.addView(imageView, imageParams);
      TextView textView = new TextView(this.getContext());
      textView.setText("\u9A6C\u4E0A\u5C31\u597D\uFF0C\u8BF7\u7A0D\u5019...");
      LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      // The text is centred horizontally below the image, which is why the image needs an id.
      textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      textParams.addRule(RelativeLayout.BELOW, imageView.getId());
      this.addView(textView, textParams);
   }
}
