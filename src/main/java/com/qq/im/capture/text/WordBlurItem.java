/*
 * Shows one text as a large, whitespace-wrapped block that blurs in, holds and blurs out. setText
 * cleans the text, builds the layout, renders it once into blurBitmap and sizes the item with 20
 * px of horizontal and 40 px of vertical padding. Three animation states share one timeline (show
 * 0–1200 ms, hold 1200–2000 ms, vanish 2000–3200 ms) and arrive through applyAnimValues. draw
 * picks a phase from them and blurs blurBitmap through RenderScript, with a radius tied to the
 * current value. Static items, and items with no values yet, draw the sharp layout instead.
 */
package com.qq.im.capture.text;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.utils.StringUtil;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

public class WordBlurItem extends DynamicTextItem {
   /**
    * 9 equals the line limit passed in setText, and 10 equals the largest blur radius draw
    * computes.
    */
   private final int maxLines = 9;
   private final int blurLimit = 10;
   private TextPaint textPaint;
   private float itemWidth;
   private float itemHeight;
   private Paint blurPaint;
   private Bitmap blurBitmap;
   private RectF hitBounds;
   private ArrayList animValues;
   private RenderScript renderScript;
   private String currentText;
   private int showAnimIndex;
   private int vanishAnimIndex;
   private int holdAnimIndex;
   private boolean toastShown;
   Resources resources;

   public WordBlurItem(int id, List<String> texts, Typeface typeface) {
      super(id, texts);
      this.resources = BaseApplicationImpl.getContext().getResources();
      // One RenderScript context per item, reused by every blurBitmap call.
      this.renderScript = RenderScript.create(BaseApplicationImpl.getApplication());
      this.hitBounds = new RectF();
      // Stays empty until applyAnimValues runs; while the list is too short to hold the vanish
      // index, draw takes the static path.
      this.animValues = new ArrayList();
      this.initTextPaint(typeface);
      this.initPaint();
      this.initAnimations();

      // Each text goes through setText; only index 0 builds a layout, but currentText ends up
      // holding the last entry.
      for(int index = 0; index < texts.size(); ++index) {
         this.setText(index, texts.get(index));
      }

   }

   private void initPaint() {
      this.blurPaint = new Paint();
      this.blurPaint.setAntiAlias(true);
      this.blurPaint.setStyle(Paint.Style.FILL_AND_STROKE);
   }

   private void initAnimations() {
      this.showAnimIndex = animEvaluator.addAnimState("wordBlurShowAnim", 0L, 1200L, 0, 255, new LinearInterpolator());
      // Hold runs from 0 to 255 while the text stays sharp. Vanish runs from 255 to 0, so a lower
      // vanish value means more blur and less alpha.
      this.holdAnimIndex = animEvaluator.addAnimState("wordBlurHoldOnAnim", 1200L, 800L, 0, 255, new LinearInterpolator());
      this.vanishAnimIndex = animEvaluator.addAnimState("wordBlurVanishAnim", 2000L, 1200L, 255, 0, new LinearInterpolator());
   }

   // the text itself is never reported as hit
   @Override
   public int hitTest(float width, float height, float x, float y) {
      PointF offset = new PointF((width - this.getWidth()) / 2.0F, (height - this.getHeight()) / 2.0F);
      if (this.containsPoint(x, y, this.hitBounds, offset)) {
         ;
      }

      return -1;
   }

   /**
    * Comparisons are strict, so points on an edge miss; a null rect or offset yields false.
    */
   private boolean containsPoint(float x, float y, RectF bounds, PointF offset) {
      boolean miss = false;
      boolean hit = miss;
      if (bounds != null) {
         hit = miss;
         if (offset != null) {
            RectF shifted = new RectF(bounds.left + offset.x, bounds.top + offset.y, bounds.right + offset.x, bounds.bottom + offset.y);
            hit = miss;
            if (x > shifted.left) {
               hit = miss;
               if (x < shifted.right) {
                  hit = miss;
                  if (y > shifted.top) {
                     hit = miss;
                     if (y < shifted.bottom) {
                        hit = true;
                     }
                  }
               }
            }
         }
      }

      return hit;
   }

   @Override
   public void applyAnimValues(ArrayList values) {
      // Keeps the whole list for draw; animValue follows only the show state, so 255 gives 1.
      this.animValues = values;
      this.animValue = (float)(Integer)this.animValues.get(this.showAnimIndex) / 255.0F;
   }

   private void initTextPaint(Typeface typeface) {
      this.textPaint = new TextPaint();
      if (typeface != null) {
         this.textPaint.setTypeface(typeface);
      } else {
         this.textPaint.setTypeface(Typeface.defaultFromStyle(1));
      }

      this.textPaint.setColor(-1);
      this.textPaint.setAntiAlias(true);
      this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
      this.textPaint.setTextSize(AIOUtils.dpToPx(72.0F, this.resources));
      this.textPaint.setTextAlign(Paint.Align.LEFT);
      // Black drop shadow with a 6 px blur, offset 4 px right and down; it is baked into
      // blurBitmap when setText renders it.
      this.textPaint.setShadowLayer(6.0F, 4.0F, 4.0F, -16777216);
   }

   @Override
   public void draw(Canvas canvas) {
      // The layer covers from (-40, -80) to the item size, and everything drawn below is clipped
      // to it.
      int saveCount = canvas.saveLayer(-40.0F, -80.0F, this.itemWidth, this.itemHeight, null, 31);
      // In static mode, or without a complete value list, the sharp layout is drawn with the same
      // 40 px downward shift that drawBitmapOffset uses.
      if (this.isStatic || this.animValues.size() <= this.vanishAnimIndex) {
         canvas.save();
         canvas.translate(0.0F, 40.0F);
         this.textLayout.draw(canvas);
         canvas.restore();
      } else {
         int showValue = (Integer)this.animValues.get(this.showAnimIndex);
         int holdValue = (Integer)this.animValues.get(this.holdAnimIndex);
         int vanishValue = (Integer)this.animValues.get(this.vanishAnimIndex);
         if (QLog.isColorLevel()) {
            QLog.i("WordBlurItem", 2, "onDraw: invoked.  vanishAnimVal: " + vanishValue + " holdOnVal: " + holdValue + " showAnimVal: " + showValue);
         }

         // Sharp phase: show has finished, vanish is at 0 and hold has not reached 255, so the
         // cached bitmap is drawn unblurred at full alpha.
         if (holdValue < 255 && showValue == 255 && vanishValue == 0) {
            this.blurPaint.setAlpha(255);
            this.drawBitmapOffset(canvas, this.blurBitmap);
         } else {
            Bitmap source;
            // Blur-in: alpha equals showValue and the radius shrinks from 10 toward 0, so
            // showValue 128 gives alpha 128 and a radius of about 4.98. Once show reaches 255, a
            // positive vanish value takes over; with show at 255, vanish at 0 and hold at 255,
            // nothing is drawn.
            if (showValue < 255) {
               this.blurPaint.setAlpha(showValue);
               float radius = (1.0F - showValue / 255.0F) * 10.0F;
               source = this.blurBitmap;
               this.drawBitmapOffset(canvas, this.blurBitmap(source, radius));
            } else if (vanishValue > 0) {
               this.blurPaint.setAlpha(vanishValue);
               source = this.blurBitmap;
               // The blur-out radius is 10 × (1 − vanishValue / 255), so vanishValue 51 gives
               // radius 8 at alpha 51.
               this.drawBitmapOffset(canvas, this.blurBitmap(source, 10.0F * (1.0F - vanishValue / 255.0F)));
            }
         }
      }

      canvas.restoreToCount(saveCount);
   }

   private void drawBitmapOffset(Canvas canvas, Bitmap bitmap) {
      canvas.save();
      canvas.translate(0.0F, 40.0F);
      canvas.drawBitmap(bitmap, 0.0F, 0.0F, this.blurPaint);
      canvas.restore();
   }

   // radius is clamped to the range accepted by ScriptIntrinsicBlur
   private Bitmap blurBitmap(Bitmap bitmap, float radius) {
      if (radius <= 0.0F) {
         radius = 0.01F;
      } else if (radius > 25.0F) {
         radius = 25.0F;
      }

      // Each call creates input and output allocations and a new output bitmap sized to the
      // layout. The allocations are destroyed after copying, and the returned bitmap is not kept.
      Allocation input = Allocation.createFromBitmap(this.renderScript, bitmap);
      Allocation output = Allocation.createTyped(this.renderScript, input.getType());
      ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(this.renderScript, Element.U8_4(this.renderScript));
      blur.setRadius(radius);
      blur.setInput(input);
      blur.forEach(output);
      bitmap = Bitmap.createBitmap(this.textLayout.getWidth(), this.textLayout.getHeight(), Bitmap.Config.ARGB_8888);
      output.copyTo(bitmap);
      input.destroy();
      output.destroy();
      return bitmap;
   }

   @Override
   public int getLineTypeAt(int index) {
      return 3;
   }

   @Override
   public void setText(int index, String text) {
      // The toast appears at most once per item, even if later texts also contain such characters;
      // the removal below runs on every call.
      if (StringUtil.containsIllegalChars(text) && !this.toastShown) {
         QQToast.makeText(BaseActivity.sTopActivity, 2131368340, 0).show();
         this.toastShown = true;
      }

      text = StringUtil.removeIllegalChars(text);
      // Stored before the index check, so isEmpty reflects the last call even for an index the
      // layout ignores.
      this.currentText = text;
      if (index >= 0 && index < this.getTextCount()) {
         super.setText(index, text);
         // The layout width is the widest whitespace-separated word plus 40 px, with the word
         // width capped at 980 px, so the widest word fits on one line. For example, a widest word
         // of 300 px gives a 340 px layout.
         String[] words = text.split("\\s+");
         float maxWordWidth = 0.0F;
         int wordCount = words.length;

         for(int wordIndex = 0; wordIndex < wordCount; ++wordIndex) {
            String word = words[wordIndex];
            maxWordWidth = Math.max(maxWordWidth, this.textPaint.measureText(word));
         }

         if (maxWordWidth > 980.0F) {
            maxWordWidth = 980.0F;
         }

         // Centered, with 0.2 px of extra spacing per line and at most 9 lines.
         this.textLayout = StaticLayoutWithMaxLines.createStaticLayout(text, 0, text.length(), this.textPaint, (int)(40.0F + maxWordWidth), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.2F, false, null, 0, 9);
         // A sharp copy of the text, rendered once per setText and drawn 40 px down inside the
         // bitmap; draw blurs this bitmap instead of the layout.
         this.blurBitmap = Bitmap.createBitmap(this.textLayout.getWidth(), this.textLayout.getHeight(), Bitmap.Config.ARGB_8888);
         Canvas bitmapCanvas = new Canvas(this.blurBitmap);
         bitmapCanvas.save();
         bitmapCanvas.translate(0.0F, 40.0F);
         this.textLayout.draw(bitmapCanvas);
         bitmapCanvas.restore();
         if (this.textLayout != null) {
            this.computeBounds();
         }

      }
   }

   /**
    * The item size is the layout plus 20 px on each side and 40 px above and below, with the
    * layout width capped at 980 px: a 340 × 200 layout gives 380 × 280.
    */
   private void computeBounds() {
      RectF bounds = new RectF();
      bounds.left = -20.0F;
      float layoutWidth = (float)this.textLayout.getWidth();
      if (layoutWidth > 980.0F) {
         layoutWidth = 980.0F;
      }

      bounds.right = 20.0F + layoutWidth;
      bounds.top = -40.0F;
      bounds.bottom = 40.0F + (float)this.textLayout.getHeight();
      this.itemWidth = bounds.width();
      this.itemHeight = bounds.height();
      this.hitBounds.left = bounds.left;
      this.hitBounds.top = bounds.top;
      this.hitBounds.right = bounds.right;
      this.hitBounds.bottom = bounds.bottom;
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
      return this.itemWidth;
   }

   @Override
   public float getHeight() {
      return this.itemHeight;
   }

   @Override
   public boolean isEmpty() {
      // Uses the cleaned text from the last setText call rather than the base class's text.
      return TextUtils.isEmpty(this.currentText);
   }
}
