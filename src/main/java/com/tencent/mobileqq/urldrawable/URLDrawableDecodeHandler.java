/*
 * Supplies ready-made DownloadParams$DecodeHandler instances that reshape a downloaded bitmap,
 * plus helpers that build their tags. Each handler reads its target size from the params, either
 * the tag or the requested size. It runs scaleCrop to fill that size by cropping the centre and,
 * for the rounded handlers, roundCorner to clip the corners. A missing or short tag, or a
 * non-positive size, leaves the bitmap as it came.
 */
package com.tencent.mobileqq.urldrawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.tencent.image.DownloadParams;
import com.tencent.image.DownloadParams$DecodeHandler;

/**
 * Decode handlers of URLDrawables: the drawable's tag says the size (and corner radius) wanted.
 */
public class URLDrawableDecodeHandler {

    /** Tag int[]{width, height, radius}: scaled to width x height, corners rounded by radius. */
    public static final DownloadParams$DecodeHandler roundCornerDecoder = (params, bitmap) -> {
        if (!(params.tag instanceof int[]) || ((int[]) params.tag).length < 3) {
            return bitmap;
        }
        int[] p = (int[]) params.tag;
        // Crops first so the radius applies to the final size.
        return roundCorner(scaleCrop(bitmap, p[0], p[1]), p[2]);
    };

    /** Round avatar: the centre square, cut to a circle. */
    public static final DownloadParams$DecodeHandler avatarDecodeHandler = (params, bitmap) -> {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        if (params.reqWidth > 0 && params.reqHeight > 0) {
            // A requested size, when both sides are set, overrides the bitmap's own. For example,
            // a 300x200 bitmap with no request gives side 200 and radius 100, a full circle of its
            // centre.
            side = Math.min(params.reqWidth, params.reqHeight);
        }
        return roundCorner(scaleCrop(bitmap, side, side), side / 2);
    };

    /** Scaled and cropped to the requested width and height of the load. */
    public static final DownloadParams$DecodeHandler defaultHandler = (params, bitmap) ->
            params.reqWidth > 0 && params.reqHeight > 0 ? scaleCrop(bitmap, params.reqWidth, params.reqHeight) : bitmap;

    /** Tag int[]{width, height}: scaled and cropped to that size. */
    public static final DownloadParams$DecodeHandler SIZED_DECODER = (params, bitmap) -> {
        if (!(params.tag instanceof int[]) || ((int[]) params.tag).length < 2) {
            return bitmap;
        }
        int[] p = (int[]) params.tag;
        return scaleCrop(bitmap, p[0], p[1]);
    };

    /**
     * Tag for roundCornerDecoder.
     */
    public static int[] makeRoundCornerParams(int width, int height, int radius) {
        return new int[] { width, height, radius };
    }

    /**
     * Tag for SIZED_DECODER.
     */
    public static int[] makeSizeTag(int width, int height) {
        return new int[] { width, height };
    }

    /** Scales to cover width x height and crops the middle; a non-positive size keeps the bitmap. */
    static Bitmap scaleCrop(Bitmap src, int width, int height) {
        if (width <= 0 || height <= 0 || (src.getWidth() == width && src.getHeight() == height)) {
            return src;
        }
        // Takes the larger of the two ratios so the scaled picture covers the target; for example,
        // 200x100 into 100x100 gives max(0.5, 1.0) = 1.0.
        float scale = Math.max((float) width / src.getWidth(), (float) height / src.getHeight());
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Centres the scaled picture; in the example it shifts by (100 - 200) / 2 = -50, so equal
        // strips are cut off both sides.
        canvas.translate((width - src.getWidth() * scale) / 2f, (height - src.getHeight() * scale) / 2f);
        canvas.scale(scale, scale);
        canvas.drawBitmap(src, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    static Bitmap roundCorner(Bitmap src, int radius) {
        if (radius <= 0) {
            return src;
        }
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader paints the source inside a rounded rectangle of its full size, and pixels
        // outside the corners stay transparent.
        new Canvas(out).drawRoundRect(new RectF(0, 0, src.getWidth(), src.getHeight()), radius, radius, paint);
        return out;
    }
}
