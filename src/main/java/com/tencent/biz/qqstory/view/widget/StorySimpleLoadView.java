package com.tencent.biz.qqstory.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class StorySimpleLoadView extends RelativeLayout {
   public StorySimpleLoadView(Context context) {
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
      // -1 is the ARGB value 0xFFFFFFFF, so the background is opaque white.
      super.setBackgroundColor(-1);
      ImageView imageView = new ImageView(this.getContext());
      imageView.setImageResource(2130838473);
      imageView.setId(2131299463);
      LayoutParams imageParams = new LayoutParams(-1, -2);
      // Rule 13 is CENTER_IN_PARENT for the image.
      imageParams.addRule(13);
      this.addView(imageView, imageParams);
      TextView textView = new TextView(this.getContext());
      textView.setText("\u9A6C\u4E0A\u5C31\u597D\uFF0C\u8BF7\u7A0D\u5019...");
      LayoutParams textParams = new LayoutParams(-2, -2);
      // Rule 14 centers the text horizontally, and rule 3 places it below the image, which is why
      // the image needs an id.
      textParams.addRule(14);
      textParams.addRule(3, imageView.getId());
      this.addView(textView, textParams);
   }
}
