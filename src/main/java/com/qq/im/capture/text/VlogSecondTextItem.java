/*
 * Draws one animated text of up to four left-aligned lines that fades from transparent to white
 * over 800 ms. setText builds the layout and the size reported by getWidth and getHeight.
 * applyAnimValues turns the animation value into animValue. draw sets the paint's alpha and shadow
 * from animValue before drawing the layout and, when the text is selected, an outline around it.
 */
package com.qq.im.capture.text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.animation.DecelerateInterpolator;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;

import java.util.ArrayList;
import java.util.List;

public class VlogSecondTextItem extends DynamicTextItem {
   private RectF highlightBounds = new RectF();
   private TextPaint textPaint;
   private float textWidth;
   private float textHeight;
   private int enterAnimIndex;

   public VlogSecondTextItem(int id, List<String> texts, Typeface typeface) {
      super(id, texts);
      BaseApplicationImpl.getContext().getResources();
      this.textPaint = new TextPaint();
      if (typeface != null) {
         this.textPaint.setTypeface(typeface);
      } else {
         this.textPaint.setTypeface(Typeface.defaultFromStyle(1));
      }

      this.textPaint.setTextAlign(Paint.Align.LEFT);
      this.textPaint.setAntiAlias(true);
      this.textPaint.setStyle(Paint.Style.FILL);
      this.textPaint.setTextSize(AIOUtils.dpToPx(36.0F, BaseApplicationImpl.getContext().getResources()));
      this.textPaint.setColor(-1);
      if (!texts.isEmpty()) {
         int count = texts.size();

         for(int index = 0; index < count; ++index) {
            this.setText(index, texts.get(index));
         }
      }

      // Registers an 800 ms decelerating state going from 0 to 255; its slot picks the value out
      // of the list passed to applyAnimValues.
      this.enterAnimIndex = animEvaluator.addAnimState("anim_enter", 0L, 800L, 0, 255, new DecelerateInterpolator());
   }

   @Override
   public void applyAnimValues(ArrayList values) {
      // Example: 51 becomes 0.2.
      this.animValue = (float)(Integer)values.get(this.enterAnimIndex) * 1.0F / 255.0F;
   }

   @Override
   public boolean isSelectable() {
      return true;
   }

   @Override
   public int getTextCount() {
      return 1;
   }

   @Override
   public float getWidth() {
      return this.textWidth;
   }

   @Override
   public float getHeight() {
      return this.textHeight;
   }

   @Override
   public void setText(int index, String text) {
      // Only index 0 is accepted; any other index, including extra constructor texts, is ignored.
      if (index >= 0 && index < this.getTextCount()) {
         super.setText(index, text);
         String current = this.getText(index);
         text = current;
         // Empty text becomes two ideographic spaces, so the layout keeps a visible, selectable
         // size.
         if (TextUtils.isEmpty(current)) {
            text = "\u3000\u3000";
         }

         // The wrap width is the measured width of a fixed eight-character sample in textPaint, so
         // it tracks the font and text size.
         int maxWidth = (int)this.textPaint.measureText("最多八个字换行吧");
         this.textLayout = StaticLayoutWithMaxLines.createStaticLayout(text, 0, text.length(), this.textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false, null, 0, 4);
         this.textWidth = this.getLayoutWidth(this.textLayout);
         this.textHeight = (float)this.textLayout.getHeight();
      }

   }

   @Override
   public void draw(Canvas canvas) {
      if (this.textLayout != null) {
         canvas.save();
         // Alpha follows animValue, so 0.5 gives 127; the glow shadow appears only once the fade
         // is complete.
         int alpha = (int)(255.0F * this.animValue);
         int color = Color.argb(alpha, 255, 255, 255);
         this.textPaint.setColor(color);
         if (this.animValue == 1.0F) {
            this.textPaint.setShadowLayer(2.0F, 0.0F, 0.0F, 2131427389);
         } else {
            this.textPaint.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
         }

         this.textLayout.draw(canvas);
         canvas.restore();
         if (this.isSelected(0)) {
            // The outline matches the layout's content width and full height at the item origin.
            this.highlightBounds.left = 0.0F;
            this.highlightBounds.top = 0.0F;
            this.highlightBounds.right = this.getLayoutWidth(this.textLayout);
            this.highlightBounds.bottom = (float)this.textLayout.getHeight();
            canvas.drawRoundRect(this.highlightBounds, 6.0F, 6.0F, this.getSelectionPaint());
         }

      }
   }
}
