/*
 * Draws the image clipped to a rounded rectangle, with an optional rounded border on top.
 * initPaints picks one of two render modes when the view is built. On Honeycomb and later,
 * drawDirect lets the base image draw normally, then paints a DST_IN rounded shape inside a
 * hardware layer so only pixels under the shape remain. Otherwise drawWithBitmapCache renders the
 * image into an offscreen bitmap and paints that bitmap through a BitmapShader as a rounded
 * rectangle. In the direct mode, onLayout must run before the first draw because it creates and
 * sizes roundRectShape; onDraw adds the setRectStroke border after either mode.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.image.URLDrawable;
import com.tencent.image.URLImageView;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.qphone.base.util.QLog;
import com.tencent.util.VersionUtils;

import java.util.Arrays;

public class RoundRectImageView extends URLImageView {
    /**
     * Random value from 0 to 999, used here only to tag debug log lines.
     */
    public int instanceId;
    /**
     * Null until setRectStroke is called; filled with the view bounds at the first stroke draw and
     * kept at that size afterwards.
     */
    private RectF strokeRect;
    private Paint strokePaint;
    private Resources resources;
    public RoundRectImageView(Context paramContext)
    {
        super(paramContext);
        instanceId = (int)(1000.0D * Math.random());
        initPaints();
    }
    
    public RoundRectImageView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
        instanceId = (int)(1000.0D * Math.random());
        initPaints();
    }
    
    public RoundRectImageView(Context paramContext, AttributeSet paramAttributeSet)
    {
        this(paramContext, paramAttributeSet, 0);
    }
    
    static final int RENDER_XFER = 1;
    static final int RENDER_BITMAP = 2;
    private Paint xferPaint;
    Paint bitmapPaint;
    private Paint overlayPaint;
    /**
     * Either RENDER_XFER or RENDER_BITMAP, fixed at construction, and it decides which branch of
     * onDraw runs.
     */
    private int renderMode;
    /**
     * When true, both modes layer the shader from createOverlayShader over the image before the
     * rounding is applied.
     */
    private boolean hasOverlay;
    /**
     * Allocated only in bitmap mode; it is emptied whenever the cache bitmap is rebuilt, and
     * refilled with the view bounds on the next draw.
     */
    RectF roundRect;
    
    private void initPaints()
    {
        if (VersionUtils.isHoneycomb())
        {
            renderMode = RENDER_XFER;
        }
        else
        {
            renderMode = RENDER_BITMAP;
        }
        
        // Cached so that setRadius and setRectStroke can convert dp values to pixels.
        resources = getResources();
        
        if (renderMode == RENDER_XFER)
        {
            if (VersionUtils.isHoneycomb()) {
                // The DST_IN mask needs an offscreen layer to
                // cut into, or it would clear the window behind the view.
                setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            xferPaint = new Paint();
            xferPaint.setStyle(Paint.Style.FILL);
            xferPaint.setAntiAlias(true);
            xferPaint.setFilterBitmap(true);
            xferPaint.setColor(0xFF000000);
            // DST_IN keeps destination pixels only where this paint covers them, scaled by the
            // paint's alpha; the opaque black fill keeps the content inside the shape fully and
            // clears everything outside it.
            xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        }
        else if (renderMode == RENDER_BITMAP)
        {
            bitmapPaint = new Paint();
            bitmapPaint.setAntiAlias(true);
            roundRect = new RectF();
        }
        
        if (QLog.isDevelopLevel()) {
            QLog.d("RoundRectImageView" + instanceId, 4, "init(): ");
        }
    }

    /**
     * Converts the dp value to pixels. The xfer shape reads radius only when onLayout first builds
     * it, so a later call doesn't change that shape.
     */
    public void setRadius(float rx)
    {
        radius = AIOUtils.dpToPx(rx, resources);
    }

    /**
     * Each call replaces the paint and the rect; the new rect takes the view size again at the
     * next draw.
     */
    public void setRectStroke(int color, float width)
    {
        strokeRect = new RectF();
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(color);
        strokePaint.setStrokeWidth(AIOUtils.dpToPx(width, resources));
    }

    /**
     * Overridable hook; this implementation supplies no overlay shader.
     */
    public Shader createOverlayShader()
    {
        return null;
    }
    
    private Shape roundRectShape;
    int radius;
    int width;
    int height;
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        
        if (renderMode == RENDER_XFER && changed) {
            
            if (roundRectShape == null) {
                // RoundRectShape takes an x and a y radius for each of the four corners, so all
                // eight values get the same pixel radius.
                float[] radiusArray = new float[8];
                Arrays.fill(radiusArray, radius);
                roundRectShape = new RoundRectShape(radiusArray, null, null);
            }
            
            // Sizes the shape to the new view bounds so that the mask covers the whole view.
            roundRectShape.resize(getWidth(), getHeight());
        }
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the hardware layer that onDetachedFromWindow releases.
        if (renderMode == RENDER_XFER && VersionUtils.isHoneycomb()) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the hardware layer set up in initPaints.
        if (renderMode == RENDER_XFER && VersionUtils.isHoneycomb()) {
            setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
    
    Canvas cacheCanvas;
    Bitmap cacheBitmap;
    BitmapShader bitmapShader;
    ComposeShader composeShader;
    Shader currentShader;
    
    /**
     * Falls back to a plain super.onDraw whenever the view has no size or no cache bitmap can be
     * allocated. Example: a 100x60 view with radius 12 gets a 100x60 cache, and the rect
     * (0,0,100,60) is painted with 12px corners.
     */
    private void drawWithBitmapCache(Canvas canvas) {
        long start = System.currentTimeMillis();
        
        width = getWidth();
        height = getHeight();
        if (width <= 0 || height <= 0) {
            super.onDraw(canvas);
            return;
        }
        
        // 尺寸变化时重建缓存
        if (cacheBitmap != null) {
            // A size change drops the cache, the rounded rect and the shader, so that all of them
            // are rebuilt at the new size below.
            if (cacheBitmap.getWidth() != width
                    || cacheBitmap.getHeight() != height) {
                cacheBitmap = null;
                roundRect.setEmpty();
                currentShader = null;
            }
        }
        
        if (cacheBitmap == null) {
            
            // Tries RGB_565 first, then ARGB_4444, then clears the URLDrawable memory cache and
            // tries ARGB_4444 once more; if every attempt fails, cacheBitmap stays null.
            try {
                cacheBitmap = Bitmap.createBitmap(width, height,
                        Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError oom) {
                try {
                    cacheBitmap = Bitmap.createBitmap(width, height,
                            Bitmap.Config.ARGB_4444);
                } catch (OutOfMemoryError oom2) {
                    URLDrawable.clearMemoryCache();
                    try {
                        cacheBitmap = Bitmap.createBitmap(width, height,
                                Bitmap.Config.ARGB_4444);
                    } catch (OutOfMemoryError oom3) {
                    }
                }
            }
            
            // Points the reused canvas at the new bitmap. Both shaders are dropped because they
            // still sample the old bitmap.
            if (cacheCanvas != null) {
                cacheCanvas.setBitmap(cacheBitmap);
            }
            bitmapShader = null;
            composeShader = null;
        }

        if (cacheBitmap == null) {
            super.onDraw(canvas);
            return;
        }

        if (cacheCanvas == null) {
            cacheCanvas = new Canvas(cacheBitmap);
            cacheCanvas.setBitmap(cacheBitmap);
        }
        
        if (bitmapShader == null) {
            // CLAMP tiling and the rect at the origin line the bitmap up one-to-one with the view.
            bitmapShader = new BitmapShader(cacheBitmap, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP);
        }
        
        if (hasOverlay) {
            if (composeShader == null) {
                composeShader = new ComposeShader(bitmapShader,
                        createOverlayShader(), PorterDuff.Mode.SRC_OVER);
            }
            currentShader = composeShader;
        }
        else {
            currentShader = bitmapShader;
        }

        bitmapPaint.setShader(currentShader);
        // The base class draws the image into the cache bitmap that the shader samples, not onto
        // the screen canvas.
        super.onDraw(cacheCanvas);
        long drawTime = System.currentTimeMillis() - start;
        
        if (roundRect.isEmpty()) {
            roundRect.set(0, 0, width, height);
        }
        
        // Only this rounded fill reaches the screen, so the corners outside the radius stay
        // untouched.
        canvas.drawRoundRect(roundRect, radius, radius, bitmapPaint);
        
        long pastTime = System.currentTimeMillis() - start;

        if (VersionUtils.isHoneycomb()) {
            canvas.isHardwareAccelerated();
        }
    }
    
    /**
     * The save and restoreToCount pair keeps whatever the base draw and the mask change from
     * leaking out of this method.
     */
    private void drawDirect(Canvas canvas) {
        
        long start = System.currentTimeMillis();
        
        int saveCount = canvas.getSaveCount();
        canvas.save();
        super.onDraw(canvas);
        
        // The overlay is painted before the mask, so the DST_IN pass clips it to the rounded shape
        // as well.
        if (hasOverlay) {
            if (overlayPaint == null) {
                overlayPaint = new Paint();
                overlayPaint.setShader(createOverlayShader());
            }
            canvas.drawPaint(overlayPaint);
        }
        
        // Needs roundRectShape from onLayout.
        roundRectShape.draw(canvas, xferPaint);
        
        canvas.restoreToCount(saveCount);
        
        long pastTime = System.currentTimeMillis() - start;
        
        if (VersionUtils.isHoneycomb()) {
            canvas.isHardwareAccelerated();
        }
    }

    /**
     * The border is drawn after either render mode, so it sits above the content and the rounding
     * mask does not clip it.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (renderMode == RENDER_BITMAP) {
            drawWithBitmapCache(canvas);
        }
        else {
            drawDirect(canvas);
        }
        
        if (strokePaint != null && strokeRect != null) {
            width = getWidth();
            height = getHeight();
            if (strokeRect.isEmpty()) {
                strokeRect.set(0, 0, width, height);
            }
            canvas.drawRoundRect(strokeRect, radius, radius, strokePaint);
        }
    }
}
