/*
 * Drawable that fills its bounds with a rounded rectangle, optionally with a white border. The
 * fill is either a two-colour linear gradient or a bitmap loaded asynchronously from a resource
 * id. setColorData picks the source: a non-zero start value starts an AsyncLoadBitmap whose result
 * arrives in onBitmapLoaded; otherwise the start and end colours are stored and the gradient is
 * rebuilt lazily in draw. setVisible re-applies the colour data when shown and drops the bitmap
 * when hidden. Shaders are cached and cleared when their source changes.
 */
package com.qq.im.capture.textmode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.qq.im.capture.ColorData;

import unnamed.BackgroundListener;

/**
 * 支持由两种颜色渐变
 */

public class ColorGridientDrawable extends Drawable implements BackgroundListener {

    private ColorData colorData;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radiusX;
    private float radiusY;
    private RectF rect;
    private boolean hasBorder;
    private int startColor;
    private int endColor;
    private Bitmap bitmap;
    private BitmapShader bitmapShader;
    LinearGradient gradient;
    private AsyncLoadBitmap loader;
    private Context context;

    public ColorGridientDrawable() {
    }


    private void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        // Clearing the cached gradient forces getGradient to build a new one with these colours on
        // the next draw.
        this.gradient = null;
    }


    /**
     * @param context force application context
     */
    public void setContext(Context context) {
        // setContext must run before any bitmap load, since loadBitmap hands this context to
        // AsyncLoadBitmap. The application context is kept, so the drawable holds no Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();

        if (rect == null) {
            rect = new RectF(bounds);
        }


        Shader shader = bitmap != null ? getBitmapShader() : getGradient();

        if (hasBorder) {
            paint.setColor(Color.WHITE);
            paint.setShader(null);
            rect.set(bounds);
            canvas.drawRoundRect(rect, radiusX, radiusY, paint);
        }


        paint.setShader(shader);
        if (hasBorder) {
            // With a border, the fill is shrunk by 4 px on every side, leaving a 4 px white ring
            // from the rounded rect drawn above.
            rect.inset(4f, 4f);
        }
        canvas.drawRoundRect(rect, radiusX, radiusY, paint);

    }

    private Shader getBitmapShader() {
        if (bitmapShader == null)
            bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        return bitmapShader;
    }

    private Shader getGradient() {
        if (gradient == null) {
            Rect bounds = getBounds();
            // Offsets the gradient's end point by tan(30°) times the height. For example, bounds
            // 100 px tall give 57, so the gradient runs from the bottom-right corner toward a
            // point 57 px right of the top-left corner.
            int gradientOffsetX = (int) (Math.tan(Math.toRadians(30)) * bounds.height());
            gradient = new LinearGradient(bounds.right, bounds.bottom,
                    (bounds.left + gradientOffsetX), bounds.top,
                    startColor,
                    endColor,
                    Shader.TileMode.CLAMP);
        }
        return gradient;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    public void setColorData(ColorData data) {
        if (data != null) {
            if (data.getStartValue() != 0) {
                // The bitmap is decoded at the bounds size current at this call; if the bounds are
                // still empty, width and height are 0.
                loadBitmap(data.getStartValue(), getBounds().width(), getBounds().height());
            } else {
                if (loader != null) {
                    loader.cancel();
                }
                bitmap = null;
                this.setColors(data.getStartColor(), data.getEndColor());
            }
        } else {
            bitmap = null;
            this.setColors(0, 0);
        }

        this.colorData = data;
    }

    private void loadBitmap(final int value, int width, int height) {
        if (loader != null) {
            loader.cancel();
        }
        loader = AsyncLoadBitmap.create(context)
                .setResId(value)
                .setWidth(width)
                .setHeight(height)
                .setCallback(this)
                .start2();

    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        this.bitmap = bitmap;
        // The cached shader wraps the old bitmap, so it is cleared and rebuilt from the new one in
        // the next draw.
        bitmapShader = null;
        invalidateSelf();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (changed) {
            if (visible) {
                setColorData(colorData);
            }else{
                bitmap = null;
            }

        }

        return changed;
    }
}
