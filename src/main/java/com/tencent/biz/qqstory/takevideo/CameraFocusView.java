package com.tencent.biz.qqstory.takevideo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The focus ring drawn where the preview was tapped; it fades after a second. */
public class CameraFocusView
  extends View
{
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private float focusX = -1.0F;
  private float focusY = -1.0F;
  private final Runnable hide = new Runnable()
  {
    @Override
    public void run()
    {
      CameraFocusView.this.focusX = -1.0F;
      CameraFocusView.this.invalidate();
    }
  };

  public CameraFocusView(Context context)
  {
    this(context, null);
  }

  public CameraFocusView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeWidth(3.0F * getResources().getDisplayMetrics().density);
    this.paint.setColor(0xFFFFD700);
  }

  public void showFocusAt(float x, float y)
  {
    this.focusX = x;
    this.focusY = y;
    removeCallbacks(this.hide);
    postDelayed(this.hide, 1000L);
    invalidate();
  }


  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    if (this.focusX >= 0.0F) {
      canvas.drawCircle(this.focusX, this.focusY, 36.0F * getResources().getDisplayMetrics().density, this.paint);
    }
  }
}
