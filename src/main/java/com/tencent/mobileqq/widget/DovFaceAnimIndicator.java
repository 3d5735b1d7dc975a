/*
 * Draws a small face over a centered background drawable, showing one of four expressions (states
 * 0 to 3) and animating the change from one to another. setNextState records the old state in
 * previousState, resets progress to 1 and, for an animated change, restarts the shared
 * ValueAnimator. Each frame, onAnimationUpdate stores the animator's 0..1 value in progress and
 * invalidates. onDraw then picks feature helpers from state, previousState and progress. The
 * helpers share one Paint, Path and RectF, and each sets its own color, style and stroke width
 * before drawing. onMeasure must run before onDraw, which throws while the measured fields still
 * hold -1.
 */
package com.tencent.mobileqq.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.qphone.base.util.QLog;

public class DovFaceAnimIndicator extends View implements ValueAnimator.AnimatorUpdateListener
{
  public DovFaceAnimIndicator(Context context)
  {
    this(context, null);
  }
  
  public DovFaceAnimIndicator(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public DovFaceAnimIndicator(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    Resources res = context.getResources();
    // A 60x30dp default gives the 2:1 width-to-height ratio that onMeasure tries to keep in its
    // recorded size.
    this.defaultHeight = ViewUtils.dip2px(30.0F);
    this.defaultWidth = ViewUtils.dip2px(60.0F);
    this.faceDrawable = res.getDrawable(2130838469);
    this.paint = new Paint();
    this.paint.setAntiAlias(true);
    this.paint.setDither(true);
    this.paint.setStrokeJoin(Paint.Join.ROUND);
    this.paint.setStrokeCap(Paint.Cap.ROUND);
    // Rounds the sharp joints of every path drawn with this shared paint, with a 50px corner
    // radius.
    this.paint.setPathEffect(new CornerPathEffect(50.0F));
    this.path = new Path();
    this.rect = new RectF();
    // The animated value becomes progress. The linear interpolator makes it equal the elapsed
    // fraction, so with 100ms a frame at 50ms gives 0.5.
    this.animator = ValueAnimator.ofFloat(new float[] { 0.0F, 1.0F });
    this.animator.setDuration(100L);
    this.animator.setInterpolator(new LinearInterpolator());
  }
  
  /**
   * Uses the laid-out size, not the measured fields, to find the center; every feature is an
   * offset in dp from that point. For a 60x30dp view the center is (30dp, 15dp), and the
   * background spans 16dp wide, from 7dp above to 3.5dp below it.
   */
  protected void onDraw(Canvas canvas)
  {
    checkMeasured();
    int width = getRight() - getLeft();
    int height = getBottom() - getTop();
    int x = width / 2;
    int y = height / 2;
    this.faceDrawable.setBounds(x - ViewUtils.dip2px(8.0F), y - ViewUtils.dip2px(7.0F), x + ViewUtils.dip2px(8.0F), y + ViewUtils.dip2px(3.5F));
    this.faceDrawable.draw(canvas);
    // While progress < 1 the face is drawn as a transition from previousState to state
    if (this.state == 0)
    {
      // Exactly 1.0 means the change has settled. setNextState stores 1.0F and the animator's last
      // value is its end value 1, so the equality test matches the final frame.
      if (this.progress == 1.0F)
      {
        drawPupils(canvas, x, y);
        drawSmile(canvas, x, y);
      }
      else if (this.previousState == 1)
      {
        drawEyelidsTransition(canvas, x, y, this.progress);
        drawSmileTransition(canvas, x, y, this.progress);
      }
      else if (this.previousState == 2)
      {
        drawPupils(canvas, x, y, this.progress);
        drawMouthTransition(canvas, x, y, this.progress);
      }
      else
      {
        drawPupils(canvas, x, y);
        drawBlush(canvas, x, y, 1.0F - this.progress);
        drawMouthTransition(canvas, x, y, this.progress);
      }
    }
    else if (this.state == 1)
    {
      if (this.progress == 1.0F)
      {
        drawHappyEyes(canvas, x, y);
        drawNeutralMouth(canvas, x, y);
      }
      else if (this.previousState == 0)
      {
        // Reuses the helpers from the state-0-from-1 case with 1 - progress, which plays that
        // change backwards: at progress 0.25 the helpers receive 0.75.
        drawEyelidsTransition(canvas, x, y, 1.0F - this.progress);
        drawSmileTransition(canvas, x, y, 1.0F - this.progress);
      }
      else if (this.previousState == 2)
      {
        drawBrowTransition(canvas, x, y, this.progress);
        drawMouthCurve(canvas, x, y, this.progress);
      }
      else
      {
        drawEyelidsTransition(canvas, x, y, 1.0F - this.progress);
        drawBlush(canvas, x, y, 1.0F - this.progress);
        drawMouthCurve(canvas, x, y, this.progress);
      }
    }
    else if (this.state == 2)
    {
      if (this.progress == 1.0F)
      {
        drawClosedEyes(canvas, x, y);
        drawCheekLines(canvas, x, y);
      }
      else if (this.previousState == 0)
      {
        // Mirrors the state-0-from-2 case with reversed progress, so the mouth and eyes move back
        // toward the state-2 shapes.
        drawPupils(canvas, x, y, 1.0F - this.progress);
        drawMouthTransition(canvas, x, y, 1.0F - this.progress);
      }
      else if (this.previousState == 1)
      {
        drawBrowTransition(canvas, x, y, 1.0F - this.progress);
        drawMouthCurve(canvas, x, y, 1.0F - this.progress);
      }
      else
      {
        drawPupils(canvas, x, y, 1.0F - this.progress);
        drawBlush(canvas, x, y, 1.0F - this.progress);
        drawCheekLines(canvas, x, y);
      }
    }
    else if (this.state == 3) {
      if (this.progress == 1.0F)
      {
        drawPupils(canvas, x, y);
        drawBlush(canvas, x, y, 1.0F);
        drawCheekLines(canvas, x, y);
      }
      else if (this.previousState == 0)
      {
        drawPupils(canvas, x, y);
        drawBlush(canvas, x, y, this.progress);
        drawMouthTransition(canvas, x, y, 1.0F - this.progress);
      }
      else if (this.previousState == 1)
      {
        drawEyelidsTransition(canvas, x, y, this.progress);
        drawBlush(canvas, x, y, this.progress);
        drawMouthCurve(canvas, x, y, 1.0F - this.progress);
      }
      else
      {
        // Under state 3 this branch is the change from state 2, the only remaining previous state.
        drawPupils(canvas, x, y, this.progress);
        drawBlush(canvas, x, y, this.progress);
        drawCheekLines(canvas, x, y);
      }
    } else {
      throw new IllegalStateException("The view state is illegal, state=" + this.state);
    }
  }
  
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int width = measureDimension(this.defaultWidth, widthMeasureSpec);
    int height = measureDimension(this.defaultHeight, heightMeasureSpec);
    // Example: a 200x60px size is wider than 2:1, so the fields become 120x60. A 100x60px size
    // takes the last branch and records 100x50.
    if (width > height * 2)
    {
      this.measuredWidth = (height * 2);
      this.measuredHeight = height;
    }
    else if (width == height * 2)
    {
      this.measuredWidth = width;
      this.measuredHeight = height;
    }
    else
    {
      this.measuredWidth = width;
      // width / 2 is integer division before Math.round, so a width of 61 records 30.
      this.measuredHeight = Math.round(width / 2);
    }
    // The view reports the unclamped width and height. The clamped fields only serve
    // checkMeasured's test that measurement has happened.
    setMeasuredDimension(width, height);
  }
  
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    // Cancelling stops further frames, and removing the listener keeps a later frame from
    // invalidating this detached view. A later setNextState registers it again.
    this.animator.cancel();
    this.animator.removeUpdateListener(this);
  }
  
  public void onAnimationUpdate(ValueAnimator animation)
  {
    float progress = ((Float)animation.getAnimatedValue()).floatValue();
    // Unregistering on the final value leaves the reused animator without this listener between
    // changes; setNextState adds it back before each start.
    if (progress == 1.0F) {
      this.animator.removeUpdateListener(this);
    }
    this.progress = progress;
    invalidate();
  }
  
  private void checkMeasured()
  {
    // -1 is the initial sentinel; onMeasure replaces both fields with real sizes.
    if ((this.measuredHeight == -1) || (this.measuredWidth == -1)) {
      throw new IllegalStateException("The view has not been measured.");
    }
  }
  
  /**
   * AT_MOST ignores the limit and returns the default. With a 180px default and AT_MOST 100px the
   * result is 180; only EXACTLY uses the spec size.
   */
  protected int measureDimension(int defaultSize, int measureSpec)
  {
    int resultSize;
    int specMode = View.MeasureSpec.getMode(measureSpec);
    int specSize = View.MeasureSpec.getSize(measureSpec);
    resultSize = defaultSize;
    switch (specMode)
    {
    case View.MeasureSpec.AT_MOST: 
      break;
    case View.MeasureSpec.EXACTLY: 
      resultSize = specSize;
      break;
    case View.MeasureSpec.UNSPECIFIED: 
      resultSize = defaultSize;
    }
    return resultSize;
  }
  
  public void setNextState(int state, boolean withAnimation, long duration)
  {
    // Only 0..3 are valid, matching the four branches in onDraw.
    if ((state < 0) || (state > 3)) {
      throw new IllegalArgumentException("The state argument is illeagle, state=" + state);
    }
    // Asking for the current state does nothing, so a running animation goes on untouched.
    if (this.state != state)
    {
      if (withAnimation) {
        this.previousState = this.state;
      } else {
        // -1 marks a change with no source, and with progress at 1 onDraw goes straight to the
        // final pose.
        this.previousState = -1;
      }
      this.state = state;
      if (this.animator.isRunning()) {
        // end() jumps the running animation to its end value. That sends a last update of 1.0
        // here, which unregisters this view. In the other case, the removal below keeps the
        // addUpdateListener call from registering it a second time.
        this.animator.end();
      } else {
        this.animator.removeUpdateListener(this);
      }
      // Progress holds 1 until the first animator frame replaces it, so the new state's final pose
      // is what shows before then.
      this.progress = 1.0F;
      if (withAnimation)
      {
        // Passing -1 selects the 100ms default.
        this.animator.setDuration(duration == -1L ? 100L : duration);
        this.animator.addUpdateListener(this);
        this.animator.start();
      }
      if (QLog.isColorLevel()) {
        QLog.d("DovFaceAnimIndicator", 2, "setNextState, cur=" + this.state + ", pre=" + this.previousState + ",anim=" + withAnimation);
      }
      invalidate();
    }
  }
  
  public int getState()
  {
    return this.state;
  }
  
  /**
   * Filled dots of radius 3.5dp, 14dp left and right of center and 6.5dp above it.
   */
  private void drawPupils(Canvas canvas, int x, int y)
  {
    this.paint.setColor(-16777216);
    this.paint.setStyle(Paint.Style.FILL);
    this.paint.setStrokeWidth(0.0F);
    canvas.drawCircle(-ViewUtils.dip2px(14.0F) + x, -ViewUtils.dip2px(6.5F) + y, ViewUtils.dip2px(3.5F), this.paint);
    canvas.drawCircle(ViewUtils.dip2px(14.0F) + x, -ViewUtils.dip2px(6.5F) + y, ViewUtils.dip2px(3.5F), this.paint);
  }
  
  /**
   * Horizontal strokes 7dp long and 2.5dp thick, 7dp above center, spanning the same x range as
   * the eye shapes.
   */
  private void drawClosedEyes(Canvas canvas, int x, int y)
  {
    this.paint.setColor(-16777216);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeWidth(ViewUtils.dip2px(2.5F));
    canvas.drawLine(-ViewUtils.dip2px(17.5F) + x, -ViewUtils.dip2px(7.0F) + y, -ViewUtils.dip2px(10.5F) + x, -ViewUtils.dip2px(7.0F) + y, this.paint);
    canvas.drawLine(ViewUtils.dip2px(10.5F) + x, -ViewUtils.dip2px(7.0F) + y, ViewUtils.dip2px(17.5F) + x, -ViewUtils.dip2px(7.0F) + y, this.paint);
  }
  
  /**
   * Each eye sits in a 7dp square. The arc starts at -20° and sweeps -140° through -90°, the top
   * of the circle, so it draws an upward arch.
   */
  private void drawHappyEyes(Canvas canvas, int x, int y)
  {
    this.paint.setColor(-16777216);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeWidth(ViewUtils.dip2px(2.0F));
    this.path.reset();
    this.rect.set(-ViewUtils.dip2px(17.5F) + x, -ViewUtils.dip2px(10.0F) + y, -ViewUtils.dip2px(10.5F) + x, -ViewUtils.dip2px(3.0F) + y);
    this.path.addArc(this.rect, -20.0F, -140.0F);
    canvas.drawPath(this.path, this.paint);
    this.path.reset();
    this.rect.set(ViewUtils.dip2px(10.5F) + x, -ViewUtils.dip2px(10.0F) + y, ViewUtils.dip2px(17.5F) + x, -ViewUtils.dip2px(3.0F) + y);
    this.path.addArc(this.rect, -20.0F, -140.0F);
    canvas.drawPath(this.path, this.paint);
  }
  
  /**
   * Each eye is a lens made of two quadratic curves between points 7dp apart. A quadratic peaks
   * halfway toward its control point, so at progress 1 the 4dp control offset bows each curve 2dp
   * above and 2dp below the line. At progress 0 both curves collapse into a flat segment, drawn as
   * a 2dp stroke.
   */
  private void drawPupils(Canvas canvas, int x, int y, float progress)
  {
    this.paint.setColor(-16777216);
    this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
    this.paint.setStrokeWidth(ViewUtils.dip2px(2.0F));
    this.path.reset();
    float x1 = -ViewUtils.dip2px(17.5F);
    float y1 = -ViewUtils.dip2px(6.5F);
    float x2 = -ViewUtils.dip2px(10.5F);
    float y2 = -ViewUtils.dip2px(6.5F);
    float cx = -ViewUtils.dip2px(14.0F);
    float cy = -ViewUtils.dip2px(6.5F) - ViewUtils.dip2px(4.0F) * progress;
    this.path.moveTo(x + x1, y + y1);
    this.path.quadTo(x + cx, y + cy, x + x2, y + y2);
    cx = -ViewUtils.dip2px(14.0F);
    cy = -ViewUtils.dip2px(6.5F) + ViewUtils.dip2px(4.0F) * progress;
    this.path.quadTo(x + cx, y + cy, x + x1, y + y1);
    canvas.drawPath(this.path, this.paint);
    
    this.path.reset();
    x1 = ViewUtils.dip2px(17.5F);
    y1 = -ViewUtils.dip2px(6.5F);
    x2 = ViewUtils.dip2px(10.5F);
    y2 = -ViewUtils.dip2px(6.5F);
    cx = ViewUtils.dip2px(14.0F);
    cy = -ViewUtils.dip2px(6.5F) - ViewUtils.dip2px(4.0F) * progress;
    this.path.moveTo(x + x1, y + y1);
    this.path.quadTo(x + cx, y + cy, x + x2, y + y2);
    cx = ViewUtils.dip2px(14.0F);
    cy = -ViewUtils.dip2px(6.5F) + ViewUtils.dip2px(4.0F) * progress;
    this.path.quadTo(x + cx, y + cy, x + x1, y + y1);
    canvas.drawPath(this.path, this.paint);
  }
  
  private void drawEyelidsTransition(Canvas canvas, int x, int y, float progress)
  {
    this.paint.setColor(-16777216);
    this.paint.setStyle(Paint.Style.FILL);
    // Remaps progress to 2p - 1, so 0 gives -1, 0.5 gives 0 and 1 gives 1.
    progress = 1.0F - (1.0F - progress) * 2.0F;
    this.path.reset();
    float cx = -ViewUtils.dip2px(14.0F);
    float cy = -ViewUtils.dip2px(6.5F) + ViewUtils.dip2px(4.0F) * progress;
    float x2 = -ViewUtils.dip2px(11.0F);
    float y2 = -ViewUtils.dip2px(6.5F);
    this.rect.set(-ViewUtils.dip2px(17.5F) + x, -ViewUtils.dip2px(10.0F) + y, -ViewUtils.dip2px(10.5F) + x, -ViewUtils.dip2px(3.0F) + y);
    // forceMoveTo starts a new contour at the arc's start. The arc covers the upper half of a 7dp
    // circle, and the quad then closes the shape at ±11dp.
    this.path.arcTo(this.rect, 0.0F, -180.0F, true);
    // With a remapped 1 the control sits 4dp below the line and the lower edge bulges down. With
    // -1 it sits 4dp above, so the lower edge curves up into the arch.
    this.path.quadTo(x + cx, y + cy, x + x2, y + y2);
    canvas.drawPath(this.path, this.paint);
    this.path.reset();
    cx = ViewUtils.dip2px(14.0F);
    cy = -ViewUtils.dip2px(6.5F) + ViewUtils.dip2px(4.0F) * progress;
    x2 = ViewUtils.dip2px(11.0F);
    y2 = -ViewUtils.dip2px(6.5F);
    this.rect.set(ViewUtils.dip2px(10.5F) + x, -ViewUtils.dip2px(10.0F) + y, ViewUtils.dip2px(17.5F) + x, -ViewUtils.dip2px(3.0F) + y);
    this.path.arcTo(this.rect, 180.0F, 180.0F, true);
    this.path.quadTo(x + cx, y + cy, x + x2, y + y2);
    canvas.drawPath(this.path, this.paint);
  }
  
  /**
   * Strokes only the upper curve of each eye. At progress 0 this is a flat line; at 1 it is an
   * arch peaking 2dp above the line.
   */
  private void drawBrowTransition(Canvas canvas, int x, int y, float progress)
  {
    this.paint.setColor(-16777216);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeWidth(ViewUtils.dip2px(2.0F));
    this.path.reset();
    float x1 = -ViewUtils.dip2px(17.5F);
    float y1 = -ViewUtils.dip2px(6.5F);
    float x2 = -ViewUtils.dip2px(10.5F);
    float y2 = -ViewUtils.dip2px(6.5F);
    float cx = -ViewUtils.dip2px(14.0F);
    float cy = -ViewUtils.dip2px(6.5F) - ViewUtils.dip2px(4.0F) * progress;
    this.path.moveTo(x + x1, y + y1);
    this.path.quadTo(x + cx, y + cy, x + x2, y + y2);
    canvas.drawPath(this.path, this.paint);
    
    this.path.reset();
    x1 = ViewUtils.dip2px(10.5F);
    y1 = -ViewUtils.dip2px(6.5F);
    x2 = ViewUtils.dip2px(17.5F);
    y2 = -ViewUtils.dip2px(6.5F);
    cx = ViewUtils.dip2px(14.0F);
    cy = -ViewUtils.dip2px(6.5F) - ViewUtils.dip2px(4.0F) * progress;
    this.path.moveTo(x + x1, y + y1);
    this.path.quadTo(x + cx, y + cy, x + x2, y + y2);
    canvas.drawPath(this.path, this.paint);
  }
  
  private void drawBlush(Canvas canvas, int x, int y, float progress)
  {
    this.paint.setStyle(Paint.Style.FILL);
    this.paint.setStrokeWidth(0.0F);
    this.paint.setColor(BLUSH_COLOR);
    // Progress scales the opacity: 0.5 gives alpha 127, and 0 draws nothing visible.
    this.paint.setAlpha((int)(255.0F * progress));
    // Ovals 13.5dp wide and 7dp tall, on each side from 15.5dp to 29dp out from center.
    this.rect.set(-ViewUtils.dip2px(29.0F) + x, -ViewUtils.dip2px(2.5F) + y, -ViewUtils.dip2px(15.5F) + x, ViewUtils.dip2px(4.5F) + y);
    canvas.drawOval(this.rect, this.paint);
    this.rect.set(ViewUtils.dip2px(15.5F) + x, -ViewUtils.dip2px(2.5F) + y, ViewUtils.dip2px(29.0F) + x, ViewUtils.dip2px(4.5F) + y);
    canvas.drawOval(this.rect, this.paint);
    // Leaves the shared paint opaque after drawing the blush.
    this.paint.setAlpha(255);
  }
  
  /**
   * Two 100° arcs from the lower halves of 9dp squares that meet at the center line.
   */
  private void drawSmile(Canvas canvas, int x, int y)
  {
    this.paint.setColor(-16777216);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeWidth(ViewUtils.dip2px(2.0F));
    this.path.reset();
    this.rect.set(-ViewUtils.dip2px(9.0F) + x, -ViewUtils.dip2px(1.0F) + y, x, ViewUtils.dip2px(8.0F) + y);
    this.path.addArc(this.rect, 15.0F, 100.0F);
    canvas.drawPath(this.path, this.paint);
    this.path.reset();
    this.rect.set(x, -ViewUtils.dip2px(1.0F) + y, ViewUtils.dip2px(9.0F) + x, ViewUtils.dip2px(8.0F) + y);
    this.path.addArc(this.rect, 165.0F, -100.0F);
    canvas.drawPath(this.path, this.paint);
  }
  
  /**
   * Matches drawSmile but uses squares 0.5dp lower and shorter 90° sweeps.
   */
  private void drawNeutralMouth(Canvas canvas, int x, int y)
  {
    this.paint.setColor(-16777216);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeWidth(ViewUtils.dip2px(2.0F));
    this.path.reset();
    this.rect.set(-ViewUtils.dip2px(9.0F) + x, -ViewUtils.dip2px(0.5F) + y, x, ViewUtils.dip2px(8.5F) + y);
    this.path.addArc(this.rect, 15.0F, 90.0F);
    canvas.drawPath(this.path, this.paint);
    this.path.reset();
    this.rect.set(x, -ViewUtils.dip2px(0.5F) + y, ViewUtils.dip2px(9.0F) + x, ViewUtils.dip2px(8.5F) + y);
    this.path.addArc(this.rect, 165.0F, -90.0F);
    canvas.drawPath(this.path, this.paint);
  }
  
  private void drawCheekLines(Canvas canvas, int x, int y)
  {
    this.paint.setColor(-16777216);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeWidth(ViewUtils.dip2px(2.0F));
    float x1 = 0.0F;
    float y1 = ViewUtils.dip2px(5.0F);
    float x2 = -ViewUtils.dip2px(3.5F);
    float y2 = ViewUtils.dip2px(11.0F);
    this.path.reset();
    this.path.moveTo(x + x1, y + y1);
    // A control point at the chord's midpoint makes the quad a straight line. The result is two
    // strokes from 5dp below center down to 11dp, 3.5dp to each side.
    float cx = 0.5F * (x1 + x2);
    float cy = 0.5F * (y1 + y2);
    this.path.quadTo(x + cx, y + cy, x + x2, y + y2);
    canvas.drawPath(this.path, this.paint);
    
    x1 = 0.0F;
    y1 = ViewUtils.dip2px(5.0F);
    x2 = ViewUtils.dip2px(3.5F);
    y2 = ViewUtils.dip2px(11.0F);
    this.path.reset();
    this.path.moveTo(x + x1, y + y1);
    cx = 0.5F * (x1 + x2);
    cy = 0.5F * (y1 + y2);
    this.path.quadTo(x + cx, y + cy, x + x2, y + y2);
    canvas.drawPath(this.path, this.paint);
  }
  
  private void drawMouthTransition(Canvas canvas, int x, int y, float progress)
  {
    this.paint.setColor(-16777216);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeWidth(ViewUtils.dip2px(2.0F));
    
    float x1 = 0.0F;
    float y1 = ViewUtils.dip2px(5.0F);
    // The end point moves from (∓3.5dp, 11dp) at progress 0 to (∓7dp, 9dp) at progress 1.
    float x2 = -ViewUtils.dip2px(3.5F + 3.5F * progress);
    float y2 = ViewUtils.dip2px(11.0F - 2.0F * progress);
    // The control point is nudged 1dp toward the center line and 1dp down, which bends each stroke
    // slightly. The right stroke subtracts the 1dp to nudge it the same way.
    float cx = 0.5F * (x1 + x2) + ViewUtils.dip2px(1.0F);
    float cy = 0.5F * (y1 + y2) + ViewUtils.dip2px(1.0F);
    this.path.reset();
    this.path.moveTo(x + x1, y + y1);
    this.path.quadTo(x + cx, y + cy, x + x2, y + y2);
    canvas.drawPath(this.path, this.paint);
    
    x1 = 0.0F;
    y1 = ViewUtils.dip2px(5.0F);
    x2 = ViewUtils.dip2px(3.5F + 3.5F * progress);
    y2 = ViewUtils.dip2px(11.0F - 2.0F * progress);
    cx = 0.5F * (x1 + x2) - ViewUtils.dip2px(1.0F);
    cy = 0.5F * (y1 + y2) + ViewUtils.dip2px(1.0F);
    this.path.reset();
    this.path.moveTo(x + x1, y + y1);
    this.path.quadTo(x + cx, y + cy, x + x2, y + y2);
    canvas.drawPath(this.path, this.paint);
  }
  
  /**
   * Interpolates between the other two mouths. At progress 0 the square spans -0.5dp to 8.5dp with
   * a 90° sweep, like drawNeutralMouth. At progress 1 it spans -1dp to 8dp with a 100° sweep,
   * exactly drawSmile.
   */
  private void drawSmileTransition(Canvas canvas, int x, int y, float progress)
  {
    this.paint.setColor(-16777216);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeWidth(ViewUtils.dip2px(2.0F));
    this.path.reset();
    this.rect.set(-ViewUtils.dip2px(9.0F) + x, -ViewUtils.dip2px(0.5F + 0.5F * progress) + y, x, ViewUtils.dip2px(8.5F - 0.5F * progress) + y);
    this.path.addArc(this.rect, 15.0F, 90.0F + 10.0F * progress);
    canvas.drawPath(this.path, this.paint);
    this.path.reset();
    this.rect.set(x, -ViewUtils.dip2px(0.5F + 0.5F * progress) + y, ViewUtils.dip2px(9.0F) + x, ViewUtils.dip2px(8.5F - 0.5F * progress) + y);
    this.path.addArc(this.rect, 165.0F, -90.0F - 10.0F * progress);
    canvas.drawPath(this.path, this.paint);
  }
  
  private void drawMouthCurve(Canvas canvas, int x, int y, float progress)
  {
    this.paint.setColor(-16777216);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeWidth(ViewUtils.dip2px(2.0F));
    float x1 = 0.0F;
    float y1 = ViewUtils.dip2px(5.0F);
    // Only the horizontal reach grows, from 3.5dp at progress 0 to 5dp at 1; the end stays 11dp
    // below center.
    float x2 = -ViewUtils.dip2px(3.5F + 1.5F * progress);
    float y2 = ViewUtils.dip2px(11.0F);
    float cx = 0.5F * (x1 + x2) + ViewUtils.dip2px(1.0F);
    float cy = 0.5F * (y1 + y2) + ViewUtils.dip2px(1.0F);
    this.path.reset();
    this.path.moveTo(x + x1, y + y1);
    this.path.quadTo(x + cx, y + cy, x + x2, y + y2);
    canvas.drawPath(this.path, this.paint);
    
    x1 = 0.0F;
    y1 = ViewUtils.dip2px(5.0F);
    x2 = ViewUtils.dip2px(3.5F + 1.5F * progress);
    y2 = ViewUtils.dip2px(11.0F);
    cx = 0.5F * (x1 + x2) - ViewUtils.dip2px(1.0F);
    cy = 0.5F * (y1 + y2) + ViewUtils.dip2px(1.0F);
    this.path.reset();
    this.path.moveTo(x + x1, y + y1);
    this.path.quadTo(x + cx, y + cy, x + x2, y + y2);
    canvas.drawPath(this.path, this.paint);
  }
  
  /**
   * A light pink, drawn with the opacity that drawBlush sets.
   */
  private static final int BLUSH_COLOR = Color.parseColor("#FFD2D2");
  private final int defaultHeight;
  private final int defaultWidth;
  private final Drawable faceDrawable;
  private final Paint paint;
  private final Path path;
  private final RectF rect;
  private final ValueAnimator animator;
  /**
   * -1 until onMeasure runs; checkMeasured rejects drawing while either field is -1.
   */
  private int measuredHeight = -1;
  private int measuredWidth = -1;
  /**
   * -1 means there is no state to animate from.
   */
  private int previousState = -1;
  private int state = 0;
  /**
   * 1 is the settled value; values below 1 exist only while an animated change is running.
   */
  private float progress = 1.0F;
}
