/*
 * Draws a two-text animated caption: a short text centered inside a hexagon outline, a wrapped
 * text of up to three lines below it, and a small bar under that. setText builds each StaticLayout
 * and recomputes the shared geometry (maxTextWidth, totalHeight and the bounds rects) that draw,
 * getWidth, getHeight and the hit tests all read. applyAnimValues turns the 0–255 enter animation
 * into animValue in [0,1]. draw uses animValue to slide each element into place while erasing with
 * DST_OUT paints inside a saved layer. Selection outlines and touch areas come from the bounds
 * computed in setText, so setText has to run before draw or a hit test gives a meaningful result.
 */
package com.qq.im.capture.text;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import com.tencent.biz.qqstory.takevideo.doodle.layer.TextLayer;
import com.tencent.biz.qqstory.takevideo.doodle.layer.TextLayer$TextItem;
import com.tencent.biz.qqstory.takevideo.doodle.util.GestureHelper;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;

import java.util.ArrayList;
import java.util.List;

public class VlogFirstTextItem extends DynamicTextItem {
   /**
    * Resting box of the index-0 text inside the ring; draw uses it for that text's selection
    * outline.
    */
   private RectF titleLayoutBounds = new RectF();
   /**
    * Area of the index-1 text below the ring, starting at ringSize + smallGap and one layout
    * height tall; it is both the selection outline and the touch area for index 1.
    */
   private RectF subtitleBounds = new RectF();
   /**
    * Touch area for index 0: same vertical extent as titleLayoutBounds but spanning the full item
    * width from 0 to maxTextWidth, so taps beside the short text still select it.
    */
   private RectF titleTouchBounds = new RectF();
   /**
    * Layout of the index-0 text; it is built with subtitlePaint (18dp), while textLayout for index
    * 1 uses titlePaint (24dp).
    */
   private StaticLayout titleLayout;
   private TextPaint titlePaint;
   private TextPaint subtitlePaint;
   private float titleWidth;
   private float titleHeight;
   private float subtitleWidth;
   private float subtitleHeight;

   /**
    * DST_OUT paint: whatever is drawn with it erases the layer beneath, which draw uses as sliding
    * masks.
    */
   private Paint clearPaint;
   private Paint accentPaint;
   private Paint ringPaint;
   /**
    * Thick DST_OUT stroke whose arc erases the part of the hexagon not yet revealed; with DST_OUT
    * only its alpha matters, not its hue.
    */
   private Paint progressPaint;
   private Paint basePaint;
   /**
    * Item width in px: the measured width of a fixed six-character sample in titlePaint; every
    * element is centered on half of it.
    */
   private int maxTextWidth;
   /**
    * Item height: ring, gap, index-1 text, gap, then dotOffset plus the bar height, so the bar
    * still fits at its lowest starting position.
    */
   private float totalHeight;
   /**
    * Slot of the enter state in the value list passed to applyAnimValues.
    */
   private int enterAnimIndex;
   private float ringRadius;
   private float minWidth;
   private float ringSize;
   private float smallGap;
   private float dotWidth;
   private float dotHeight;
   private float ringOffset;
   private float dotOffset;

   public VlogFirstTextItem(int id, List<String> texts, Typeface typeface) {
      super(id, texts);
      Resources resources = BaseApplicationImpl.getContext().getResources();
      this.titlePaint = new TextPaint();
      if (typeface != null) {
         this.titlePaint.setTypeface(typeface);
      } else {
         this.titlePaint.setTypeface(Typeface.defaultFromStyle(1));
      }

      this.titlePaint.setTextAlign(Paint.Align.LEFT);
      this.titlePaint.setAntiAlias(true);
      this.titlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
      this.titlePaint.setTextSize(AIOUtils.dpToPx(24.0F, BaseApplicationImpl.getContext().getResources()));
      this.titlePaint.setColor(-1);
      this.subtitlePaint = new TextPaint();
      if (typeface != null) {
         this.subtitlePaint.setTypeface(typeface);
      } else {
         this.subtitlePaint.setTypeface(Typeface.defaultFromStyle(1));
      }

      this.subtitlePaint.setTextAlign(Paint.Align.LEFT);
      this.subtitlePaint.setAntiAlias(true);
      this.subtitlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
      this.subtitlePaint.setTextSize(AIOUtils.dpToPx(18.0F, resources));
      this.subtitlePaint.setColor(-1);
      this.clearPaint = new Paint();
      this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
      this.accentPaint = new Paint();
      this.accentPaint.setStyle(Paint.Style.FILL);
      this.accentPaint.setColor(-1);
      this.ringPaint = new Paint();
      this.ringPaint.setStrokeWidth(AIOUtils.dpToPx(1.5F, BaseApplicationImpl.getApplication().getResources()));
      this.ringPaint.setStyle(Paint.Style.STROKE);
      this.ringPaint.setColor(-1);
      this.progressPaint = new Paint();
      this.progressPaint.setStrokeWidth(AIOUtils.dpToPx(25.0F, BaseApplicationImpl.getApplication().getResources()));
      this.progressPaint.setStyle(Paint.Style.STROKE);
      this.progressPaint.setColor(-65536);
      this.progressPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
      this.basePaint = new Paint();
      this.basePaint.setAntiAlias(true);
      // Pixel sizes converted from dp: hexagon box and circumradius inputs (ringRadius, ringSize),
      // the gap, the bar size, and how far the ring and bar slide during entry.
      this.ringRadius = AIOUtils.dpToPx(46.0F, resources);
      this.ringSize = AIOUtils.dpToPx(52.0F, resources);
      this.smallGap = AIOUtils.dpToPx(15.0F, resources);
      this.dotWidth = AIOUtils.dpToPx(8.0F, resources);
      this.dotHeight = AIOUtils.dpToPx(3.0F, resources);
      this.ringOffset = AIOUtils.dpToPx(8.0F, resources);
      this.dotOffset = AIOUtils.dpToPx(16.0F, resources);
      int count;
      // Runs each provided text through setText so layouts and bounds exist after construction;
      // entries past index 1 are dropped by setText's range check, and a missing entry leaves that
      // layout null.
      if (!texts.isEmpty()) {
         count = texts.size();

         for(int index = 0; index < count; ++index) {
            this.setText(index, texts.get(index));
         }
      }

      // Registers an 800 ms decelerating state going from 0 to 255 starting at time 0; the
      // returned slot is what applyAnimValues reads.
      this.enterAnimIndex = animEvaluator.addAnimState("anim_enter", 0L, 800L, 0, 255, new DecelerateInterpolator());
   }

   @Override
   public void applyAnimValues(ArrayList values) {
      // Maps the 0–255 Integer to [0,1]; for example 128 gives about 0.502. Other entries in the
      // list are ignored.
      this.animValue = (float)(Integer)values.get(this.enterAnimIndex) * 1.0F / 255.0F;
   }

   /**
    * Called at the start of every draw: ring and bar alpha follow animValue, and the glow shadow
    * is applied only when animValue is exactly 1.
    */
   public void updatePaints() {
      int color;
      if (this.animValue == 1.0F) {
         color = 2131427389;
         this.titlePaint.setShadowLayer(2.0F, 0.0F, 0.0F, 2131427389);
         this.subtitlePaint.setShadowLayer(2.0F, 0.0F, 0.0F, color);
         this.accentPaint.setShadowLayer(2.0F, 0.0F, 0.0F, color);
         this.ringPaint.setShadowLayer(2.0F, 0.0F, 0.0F, color);
      } else {
         this.titlePaint.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
         this.subtitlePaint.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
         this.accentPaint.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
         this.ringPaint.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
      }

      // Example: animValue 0.5 gives white at alpha 127. The text paints keep full alpha; the
      // texts are revealed by masks instead.
      color = Color.argb((int)(this.animValue * 255.0F), 255, 255, 255);
      this.ringPaint.setColor(color);
      this.accentPaint.setColor(color);
   }

   @Override
   public boolean isSelectable() {
      return true;
   }

   @Override
   public int getTextCount() {
      return 2;
   }

   @Override
   public void setText(int index, String text) {
      // Indices outside 0..1 are silently ignored.
      if (index >= 0 && index < this.getTextCount()) {
         super.setText(index, text);
         // Reads back what the base class stored and substitutes two ideographic spaces (U+3000)
         // for empty text, so the layout keeps a nonzero width and height and the item stays
         // visible and selectable.
         String current = this.getText(index);
         text = current;
         if (TextUtils.isEmpty(current)) {
            text = "\u3000\u3000";
         }

         // Recomputed on every call but depends only on titlePaint, so both texts share the same
         // item width.
         this.maxTextWidth = (int)this.titlePaint.measureText("最多六个字啊");
         int titleMaxWidth;
         if (index == 0) {
            // The wrap width is the rounded width of two digits in subtitlePaint, and the final
            // argument limits the layout to one line, so lines past the first are dropped.
            titleMaxWidth = (int)(this.subtitlePaint.measureText("44") + 0.5D);
            this.titleLayout = StaticLayoutWithMaxLines.createStaticLayout(text, 0, text.length(), this.subtitlePaint, titleMaxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false, null, 0, 1);
            this.titleWidth = this.getLayoutWidth(this.titleLayout);
            this.titleHeight = (float)this.titleLayout.getHeight();
         } else if (index == 1) {
            // The index-1 text wraps at maxTextWidth, centered, at most three lines.
            this.textLayout = StaticLayoutWithMaxLines.createStaticLayout(text, 0, text.length(), this.titlePaint, this.maxTextWidth, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false, null, 0, 3);
            this.subtitleWidth = this.getLayoutWidth(this.textLayout);
            this.subtitleHeight = (float)this.textLayout.getHeight();
         }

         this.minWidth = Math.max(this.subtitleWidth, this.ringRadius);
         // Example with one 24dp line of height h: 52 + 15 + h + 15 + 16 + 3 = 101dp + h in
         // pixels. subtitleHeight stays 0 until index 1 has been set.
         this.totalHeight = this.ringSize + this.smallGap + this.subtitleHeight + this.smallGap + this.dotOffset + this.dotHeight;
         // The bounds of both texts are refreshed on every call, whichever index changed.
         if (this.textLayout != null) {
            this.subtitleBounds.left = 0.0F;
            this.subtitleBounds.top = this.ringSize + this.smallGap;
            this.subtitleBounds.right = (float)this.maxTextWidth;
            this.subtitleBounds.bottom = this.subtitleBounds.top + this.subtitleHeight;
         }

         if (this.titleLayout != null) {
            // Centers the index-0 layout horizontally in the item and vertically on the ring's
            // midline at ringSize / 2.
            this.titleLayoutBounds.left = (float)this.maxTextWidth * 0.5F - this.titleWidth * 0.5F;
            this.titleLayoutBounds.top = this.ringSize * 0.5F - this.titleHeight * 0.5F;
            this.titleLayoutBounds.right = this.titleLayoutBounds.left + this.titleWidth;
            this.titleLayoutBounds.bottom = this.titleLayoutBounds.top + this.titleHeight;
            this.titleTouchBounds.left = 0.0F;
            this.titleTouchBounds.top = this.titleLayoutBounds.top;
            this.titleTouchBounds.right = (float)this.maxTextWidth;
            this.titleTouchBounds.bottom = this.titleLayoutBounds.bottom;
         }
      }

   }

   @Override
   public void draw(Canvas canvas) {
      // Offscreen layer over the item bounds, so the DST_OUT masks erase only this item's own
      // pixels and not what is already on the canvas; restoreToCount at the end composites it
      // back.
      int saveCount = canvas.saveLayer(0.0F, 0.0F, (float)this.maxTextWidth, this.totalHeight, null, 31);
      this.updatePaints();
      // Bar top when there is no index-1 text; it grows by the text height and a further gap
      // otherwise.
      float dotTop = this.ringSize + this.smallGap;
      if (this.titleLayout != null) {
         float layoutHeight = (float)this.titleLayout.getHeight();
         canvas.save();
         // Slides the text up from one layout height below its rest position: at animValue 0 it
         // sits a full height lower, and at 1 exactly on titleLayoutBounds.
         float titleTop = this.ringSize * 0.5F - this.titleHeight * 0.5F + (1.0F - this.animValue) * layoutHeight;
         canvas.translate((float)this.maxTextWidth * 0.5F - this.titleWidth * 0.5F, titleTop);
         this.titleLayout.draw(canvas);
         canvas.restore();
         canvas.save();
         // The mask starts at the bottom of the rest box and is (1 − animValue) layout heights
         // tall, erasing whatever has not yet risen into the box. At 0 the whole text is erased;
         // at 1 the rect is empty.
         canvas.translate((float)this.maxTextWidth * 0.5F - this.titleWidth * 0.5F, this.ringSize * 0.5F - this.titleHeight * 0.5F + layoutHeight);
         canvas.drawRect(0.0F, 0.0F, this.titleWidth, (1.0F - this.animValue) * layoutHeight, this.clearPaint);
         canvas.restore();
      }

      if (this.textLayout != null) {
         float lineHeight;
         if (this.textLayout.getLineCount() > 0) {
            // Lines are treated as equal in height: for example 3 lines in 180 px give 60 px per
            // line.
            lineHeight = this.subtitleHeight / (float)this.textLayout.getLineCount();
         } else {
            lineHeight = 0.0F;
         }

         // Every line starts one line height lower and rises as animValue grows.
         float subtitleTop = this.ringSize + this.smallGap + (1.0F - this.animValue) * lineHeight;
         canvas.save();
         canvas.translate(0.0F, subtitleTop);
         this.textLayout.draw(canvas);
         canvas.restore();
         // The bar moves below the text plus another gap.
         dotTop += this.subtitleHeight + this.smallGap;

         // mask the lower part of each subtitle line while it slides in
         for(int line = 0; line < this.textLayout.getLineCount(); ++line) {
            // The mask for line i starts at that line's rest bottom (base + (i + 1) × lineHeight)
            // and erases the part pushed below its own slot. With animValue 0.25 and 60 px lines,
            // each mask is 45 px tall.
            float lineTop = this.ringSize + this.smallGap + lineHeight;
            canvas.save();
            canvas.translate(0.0F, lineTop + line * lineHeight);
            canvas.drawRect(0.0F, 0.0F, this.subtitleWidth, lineHeight - this.animValue * lineHeight, this.clearPaint);
            canvas.restore();
         }
      }

      canvas.save();
      // The hexagon box is ringRadius wide, centered horizontally and on the ring midline, and
      // sits ringOffset (8dp) lower at animValue 0.
      float hexagonTop = (1.0F - this.animValue) * this.ringOffset + (this.ringSize * 0.5F - this.ringRadius * 0.5F);
      canvas.translate((float)this.maxTextWidth * 0.5F - this.ringRadius * 0.5F, hexagonTop);
      this.drawHexagon(canvas, this.ringSize * 0.5F, this.ringRadius * 0.5F);
      canvas.restore();
      canvas.save();
      float arcShift = (1.0F - this.animValue) * this.ringOffset;
      // The arc's oval is ringSize + 20 px square and follows the hexagon's vertical slide; the 20
      // is raw pixels, not dp.
      canvas.translate((float)this.maxTextWidth * 0.5F - this.ringSize * 0.5F - 20.0F, arcShift + this.ringRadius * 0.5F - this.ringSize * 0.5F - 20.0F);
      // The erased sweep starts at 12 o'clock and runs clockwise for 360 × (1 − animValue)
      // degrees: at 0.5 the right half of the hexagon is erased, and at 1 nothing is.
      canvas.drawArc(new RectF(0.0F, 0.0F, this.ringSize + 20.0F, this.ringSize + 20.0F), -90.0F, 360.0F + -360.0F * this.animValue, false, this.progressPaint);
      canvas.restore();
      canvas.save();
      // The bar starts dotOffset (16dp) lower and rises to dotTop; when index-1 text exists, its
      // bottom at animValue 0 lands exactly on totalHeight.
      dotTop += (1.0F - this.animValue) * this.dotOffset;
      canvas.translate((float)this.maxTextWidth * 0.5F - this.dotWidth * 0.5F, dotTop);
      canvas.drawRect(0.0F, 0.0F, this.dotWidth, this.dotHeight, this.accentPaint);
      canvas.restore();
      canvas.restoreToCount(saveCount);
      // Selection outlines are drawn after the layer is restored, so the masks cannot erase them.
      if (this.isSelected(0)) {
         canvas.drawRoundRect(this.titleLayoutBounds, 6.0F, 6.0F, this.getSelectionPaint());
      }

      if (this.isSelected(1)) {
         canvas.drawRoundRect(this.subtitleBounds, 6.0F, 6.0F, this.getSelectionPaint());
      }

   }

   /**
    * Draws a closed hexagon outline with ringPaint, with circumradius radius around the point
    * (center, center) of the translated canvas and the first vertex straight above that point. Six
    * steps of π/3 radians (60°) visit each vertex; moveTo and the first lineTo hit the same point.
    */
   private void drawHexagon(Canvas canvas, float radius, float center) {
      Path path = new Path();
      path.moveTo(center, center - radius);

      for(int corner = 0; corner < 6; ++corner) {
         double centerValue = (double)center;
         double angle = corner * 1.0471975511965976;
         double sin = Math.sin(angle);
         double radiusValue = (double)radius;
         double cos = Math.cos(angle);
         path.lineTo((float)(centerValue + radiusValue * sin), (float)(centerValue - radiusValue * cos));
      }

      path.close();
      canvas.drawPath(path, this.ringPaint);
   }

   @Override
   public float getWidth() {
      return (float)this.maxTextWidth;
   }

   @Override
   public float getHeight() {
      return this.totalHeight;
   }

   @Override
   public boolean isEmpty() {
      // The item is empty when both texts are empty, or when the base class reports empty.
      String first = this.getText(0);
      String second = this.getText(1);
      return TextUtils.isEmpty(first) && TextUtils.isEmpty(second) || super.isEmpty();
   }

   @Override
   public int hitTest(float width, float height, float x, float y) {
      // Bounds are stored at item scale; scaling by width / getWidth() maps them to the displayed
      // size, so a width of twice maxTextWidth doubles every coordinate.
      float scale = width / this.getWidth();
      RectF subtitleRect = new RectF(this.subtitleBounds.left * scale, this.subtitleBounds.top * scale, this.subtitleBounds.right * scale, this.subtitleBounds.bottom * scale);
      RectF titleRect = new RectF(this.titleTouchBounds.left * scale, this.titleTouchBounds.top * scale, this.titleTouchBounds.right * scale, this.titleTouchBounds.bottom * scale);
      // x and y are measured from the item's center, so the rects are shifted back by half the
      // size.
      PointF offset = new PointF(-width / 2.0F, -height / 2.0F);
      byte hit;
      // Index 0 is checked first and wins where the two areas overlap; -1 means no text was hit.
      if (this.containsPoint(x, y, titleRect, offset)) {
         hit = 0;
      } else if (this.containsPoint(x, y, subtitleRect, offset)) {
         hit = 1;
      } else {
         hit = -1;
      }

      return hit;
   }

   @Override
   public int hitTestTouch(MotionEvent event, float width, float height, TextLayer$TextItem item, GestureHelper helper) {
      float x = event.getX();
      float y = event.getY();
      int hit;
      // With a layer item the gesture helper decides. Otherwise the item is assumed to be centered
      // and unscaled inside a width × height view.
      if (item != null) {
         hit = helper.getTextHitIndex(item, x, y);
      } else {
         PointF offset = new PointF((width - this.getWidth()) / 2.0F, (height - this.getHeight()) / 2.0F);
         if (this.containsPoint(x, y, this.titleTouchBounds, offset)) {
            hit = 0;
         } else if (this.containsPoint(x, y, this.subtitleBounds, offset)) {
            hit = 1;
         } else {
            hit = -1;
         }
      }

      return hit;
   }

   /**
    * Comparisons are strict, so points on an edge miss; a null rect or offset gives false.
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
   public int getLineTypeAt(int index) {
      byte lineType;
      if (index == 0) {
         lineType = 2;
      } else {
         lineType = 1;
      }

      return lineType;
   }
}
