/*
 * Decodes, draws and reshapes bitmaps, and links saved images to the gallery. The default face is
 * drawn once at 100x100 from its resource and shared by every getDefaultFaceDrawable.
 * preloadDefaultFace can fill it early on a worker thread. Decoding catches OutOfMemoryError and
 * answers null, and the sized decode first reads only the bounds to pick a sample size. The
 * remaining methods are single-purpose helpers on the platform graphics, media and content APIs.
 */
package com.tencent.mobileqq.utils;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qim.R;
import com.tencent.qphone.base.util.QLog;

import java.io.IOException;

/**
 * Bitmap helpers: the default face, decoding with sampling, rounding, the gallery.
 */
public class ImageUtil {
    private static final String TAG = "ImageUtil";
    private static final int DEFAULT_FACE_SIZE = 100;
    /**
     * One bitmap shared by every default face drawable; it is created only inside the synchronized
     * getDefaultFaceBitmap.
     */
    private static Bitmap sDefaultFace;

    /** The default face, drawn once from its drawable resource. */
    public static synchronized Bitmap getDefaultFaceBitmap() {
        // The class lock makes the preload thread and the UI thread draw it once between them; a
        // caller arriving during the preload waits for it.
        if (sDefaultFace == null) {
            Drawable face = BaseApplicationImpl.getContext().getResources().getDrawable(R.drawable.img_default_face);
            sDefaultFace = drawableToBitmap(face, DEFAULT_FACE_SIZE, DEFAULT_FACE_SIZE);
        }
        return sDefaultFace;
    }

    public static BitmapDrawable getDefaultFaceDrawable() {
        // Each call gives a new drawable over the same bitmap, so per-view bounds and alpha do not
        // clash.
        return new BitmapDrawable(BaseApplicationImpl.getContext().getResources(), getDefaultFaceBitmap());
    }

    /** Makes the default face ready off the UI thread so that the first list shows it at once. */
    public static void preloadDefaultFace() {
        // Starts a plain new thread per call. A second call is harmless, because it either finds
        // the bitmap already made or waits for the lock.
        new Thread(ImageUtil::getDefaultFaceBitmap, "preloadDefaultFace").start();
    }

    public static Bitmap decodeBitmap(String path, BitmapFactory.Options options) {
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            QLog.e(TAG, 1, "decodeBitmap OOM " + path);
            return null;
        }
    }

    /** Decodes with the largest power-of-two sampling that keeps at least width x height. */
    public static Bitmap decodeBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass fills only outWidth and outHeight. An unreadable file leaves them at -1, so
        // the loop never runs.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // E.g. 4000x3000 for 500x500: a sample of 2 gives 2000x1500 and 4 gives 1000x750. A sample
        // of 8 would give 500x375, below 500 high, so the sample stays 4. A width or height of 0
        // or less keeps the sample at 1.
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return decodeBitmap(path, options);
    }

    public static Bitmap decodeResource(Resources resources, int id) {
        try {
            return BitmapFactory.decodeResource(resources, id);
        } catch (OutOfMemoryError e) {
            QLog.e(TAG, 1, "decodeResource OOM " + id);
            return null;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable that holds a bitmap returns that bitmap itself instead of drawing a new
        // one.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1, which the private overload raises to 1,
        // giving a 1x1 bitmap.
        return drawableToBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    private static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the drawable passed in, so it keeps these bounds afterwards.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /** The bitmap scaled to width x height with corners of the given radius (half the side: a circle). */
    public static Bitmap getRoundedBitmap(Bitmap bitmap, float radius, int width, int height) {
        // width and height must be positive, or Bitmap.createBitmap throws.
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // The shader is scaled to fill width x height, which stretches the image when the aspect
        // ratios differ.
        matrix.setScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // The radius is capped at half the shorter side, e.g. 100x80 with radius 60 uses 40.
        float r = Math.min(radius, Math.min(width, height) / 2f);
        new Canvas(out).drawRoundRect(new RectF(0, 0, width, height), r, r, paint);
        return out;
    }

    /** The path of a file:// or content:// image URI, or null. */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file URI needs no query; any other scheme is looked up in the DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null)) {
            // A null cursor or a cursor with no row gives null, and try-with-resources closes the
            // cursor either way.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            QLog.e(TAG, 1, "getRealPathFromUri " + uri, e);
        }
        return null;
    }

    /** The clockwise rotation the image's EXIF orientation asks for. */
    public static int getRotationDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Mirrored and transposed orientations, and a missing tag, give 0.
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file counts as no rotation.
            return 0;
        }
    }

    /** Has the media scanner add the saved file to the gallery. */
    public static void notifyGallery(Context context, String path) {
        // The application context keeps the scan from holding on to an activity; no completion
        // callback is given.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[] { path }, null, null);
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        // mutate() gives this drawable its own state so the tint does not spread to other
        // drawables from the same resource. SRC_IN keeps the shape's alpha and fills it with the
        // color.
        Drawable tinted = drawable.mutate();
        tinted.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return tinted;
    }
}
