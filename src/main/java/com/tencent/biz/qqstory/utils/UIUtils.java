/*
 * Collects stateless helpers for the story screens: dp to pixel conversion, screen and bar sizes,
 * touch area widening, count and date text, and image loading. Every image loader funnels into one
 * getUrlDrawable overload. That overload builds URLDrawable options from a size, a fallback
 * drawable and a cache tag, and the loader may then attach a round-corner decoder. The bitmap
 * helpers decode resources at a reduced sample size and crop a bitmap into a rounded rectangle.
 * The only shared state is defaultDrawable.
 */
package com.tencent.biz.qqstory.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;

import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.mobileqq.urldrawable.URLDrawableDecodeHandler;

import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;

/** Sizes, images by URL, counts and dates as the story screens show them. */
public class UIUtils {
    /**
     * Light grey placeholder, used as both the loading and the failed image when a caller passes
     * none. A single instance is reused across all views.
     */
    public static final Drawable defaultDrawable = new ColorDrawable(0xFFE6E6E6);

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 25dp when the platform has no status_bar_height dimension.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : dip2px(context, 25F);
    }

    /** The height of the action bar of the context's theme. */
    public static int getAppBarHeight(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        // 48dp is used when the theme leaves actionBarSize unset; the array is recycled right
        // after the single read.
        int height = a.getDimensionPixelSize(0, dip2px(context, 48F));
        a.recycle();
        return height;
    }

    /** Widens the view's touch area by the given dp on each side, through its parent. */
    public static void expandTouchArea(final View view, final int top, final int left, final int bottom, final int right) {
        // A view that has no parent yet gets no delegate at all.
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        // Posting defers the work until after the pending layout, so getHitRect reads the laid-out
        // bounds. A parent holds only one TouchDelegate, so a later call for another child of the
        // same parent replaces this one.
        parent.post(() -> {
            Rect rect = new Rect();
            view.getHitRect(rect);
            Context c = view.getContext();
            rect.top -= dip2px(c, top);
            rect.left -= dip2px(c, left);
            rect.bottom += dip2px(c, bottom);
            rect.right += dip2px(c, right);
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        });
    }

    /** 9999 as it is, then "1.2万", then "1.2亿". */
    public static String formatCount(long count) {
        // Below ten thousand the count is shown whole; above that it is shown in units of 万 (ten
        // thousand) or 亿 (hundred million).
        if (count < 10000L) {
            return String.valueOf(count);
        }
        if (count < 100000000L) {
            return trimZero(count / 10000.0) + "万";
        }
        return trimZero(count / 100000000.0) + "亿";
    }

    private static String trimZero(double value) {
        // Floors to one decimal rather than rounding, so 12,399 gives 1.2, never 1.3. Locale.US
        // keeps a dot as the separator, and a trailing ".0" is dropped, so 10,000 reads as 1万.
        String s = String.format(java.util.Locale.US, "%.1f", Math.floor(value * 10) / 10);
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    /** A date "yyyyMMdd" or "yyyy-MM-dd" as {year, month 1-12, day}. */
    public static int[] parseDate(String date) {
        int[] out = new int[3];
        if (TextUtils.isEmpty(date)) {
            return out;
        }
        // Splitting on runs of non-digits turns "yyyy-MM-dd" into three number parts. "yyyyMMdd"
        // stays one part of eight digits, which is cut by position below.
        String[] parts = date.trim().split("\\D+");
        try {
            if (parts.length >= 3) {
                for (int i = 0; i < 3; i++) {
                    out[i] = Integer.parseInt(parts[i]);
                }
            } else if (parts.length == 1 && parts[0].length() == 8) {
                out[0] = Integer.parseInt(parts[0].substring(0, 4));
                out[1] = Integer.parseInt(parts[0].substring(4, 6));
                out[2] = Integer.parseInt(parts[0].substring(6, 8));
            }
        } catch (NumberFormatException e) {
            // A part that is not a number, such as the empty first part left by a leading
            // non-digit, gives all zeros, as empty input does. Any other shape, such as two parts,
            // also ends with zeros in the untouched array.
            return new int[3];
        }
        return out;
    }

    /**
     * The time of a video at its own zone: "HH:mm" today, "昨天 HH:mm" yesterday, "M月d日" this
     * year, else "yyyy年M月d日". showTime adds the time to older dates, showYear the year to this
     * year's.
     */
    public static String formatTime(long timeMillis, long zoneOffsetMillis, boolean showTime, boolean showYear) {
        TimeZone zone = TimeZone.getDefault();
        Calendar now = Calendar.getInstance(zone);
        // Each instant is moved by the difference between the target zone and the device zone, so
        // the device-zone calendar reads the wall clock of the target zone. Worked example: with
        // the device at UTC and an offset of +8 hours, 16:00 UTC reads as 00:00 of the next day.
        now.setTimeInMillis(System.currentTimeMillis() - zone.getOffset(System.currentTimeMillis()) + zoneOffsetMillis);
        Calendar at = Calendar.getInstance(zone);
        at.setTimeInMillis(timeMillis - zone.getOffset(timeMillis) + zoneOffsetMillis);
        String time = String.format(java.util.Locale.US, "%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        boolean sameYear = now.get(Calendar.YEAR) == at.get(Calendar.YEAR);
        // Day of year is compared only within the same year, so the same day number in another
        // year is not today.
        if (sameYear && now.get(Calendar.DAY_OF_YEAR) == at.get(Calendar.DAY_OF_YEAR)) {
            return time;
        }
        // Yesterday is worked out on a clone so that now stays untouched. Calendar rolls the year
        // back too, so on the first day of a year the last day of the prior year still matches.
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(Calendar.YEAR) == at.get(Calendar.YEAR) && yesterday.get(Calendar.DAY_OF_YEAR) == at.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + time;
        }
        String day = (at.get(Calendar.MONTH) + 1) + "月" + at.get(Calendar.DAY_OF_MONTH) + "日";
        // Dates in other years always get the year; this year's dates get it only when showYear
        // asks for it.
        if (!sameYear || showYear) {
            day = at.get(Calendar.YEAR) + "年" + day;
        }
        return showTime ? day + " " + time : day;
    }

    /** As formatTime() with a zone, at the device's zone. */
    public static String formatTime(long timeMillis) {
        // Passing the device's own offset cancels the shift, so times read in the device zone.
        return formatTime(timeMillis, TimeZone.getDefault().getOffset(timeMillis), false, false);
    }

    public static Drawable getUrlDrawable(Context context, String url, int width, int height, Drawable defaultDrawable, String tag) {
        if (TextUtils.isEmpty(url)) {
            // An empty url returns the fallback itself, not a URLDrawable, so loadImage applies no
            // corner rounding to it.
            return defaultDrawable;
        }
        URLDrawable$URLDrawableOptions options = URLDrawable$URLDrawableOptions.obtain();
        options.mRequestWidth = width;
        options.mRequestHeight = height;
        options.mLoadingDrawable = defaultDrawable;
        options.mFailedDrawable = defaultDrawable;
        // The tag becomes a suffix of the memory cache key, so the same url loaded under different
        // tags is cached separately.
        options.mMemoryCacheKeySuffix = tag;
        // A url starting with "/" is treated as a local file path and loaded from that file;
        // anything else goes through the url loader.
        return url.startsWith("/") ? URLDrawable.getDrawable(new File(url), options) : URLDrawable.getDrawable(url, options);
    }

    /** A URLDrawable of the url; syncLoad starts its download at once. */
    public static Drawable getUrlDrawable(Context context, String url, int width, int height, boolean syncLoad, String tag) {
        URLDrawable$URLDrawableOptions options = URLDrawable$URLDrawableOptions.obtain();
        options.mRequestWidth = width;
        options.mRequestHeight = height;
        options.mLoadingDrawable = defaultDrawable;
        options.mFailedDrawable = defaultDrawable;
        options.mMemoryCacheKeySuffix = tag;
        URLDrawable drawable = url != null && url.startsWith("/") ? URLDrawable.getDrawable(new File(url), options) : URLDrawable.getDrawable(url, options);
        if (syncLoad) {
            drawable.downloadImediatly();
        }
        return drawable;
    }

    /** Shows the url's image in the view, scaled to width x height with corners of radius px. */
    public static void loadImage(ImageView view, String url, int width, int height, int radius, Drawable defaultDrawable, String tag) {
        Drawable drawable = getUrlDrawable(view.getContext(), url, width, height, defaultDrawable, tag);
        // Rounding works through a decode handler, so corners are cut when the image is decoded.
        // Width, height and radius travel as the drawable's tag, and a radius of 0 skips the step.
        if (drawable instanceof URLDrawable && radius > 0) {
            URLDrawable urlDrawable = (URLDrawable) drawable;
            urlDrawable.setTag(URLDrawableDecodeHandler.makeRoundCornerParams(width, height, radius));
            urlDrawable.setDecodeHandler(URLDrawableDecodeHandler.roundCornerDecoder);
        }
        view.setImageDrawable(drawable);
    }

    public static void loadImage(ImageView view, String url, int width, int height, int radius) {
        loadImage(view, url, width, height, radius, defaultDrawable, null);
    }

    public static void loadImage(ImageView view, String url, int width, int height, Drawable defaultDrawable) {
        loadImage(view, url, width, height, 0, defaultDrawable, null);
    }

    public static void loadImageWithCache(ImageView view, String url, int width, int height, Drawable defaultDrawable, String tag) {
        // This wrapper and the other loader overloads differ only in which radius, fallback and
        // tag they pass. All of them end in the seven-argument loadImage.
        loadImage(view, url, width, height, 0, defaultDrawable, tag);
    }

    public static void loadRoundImage(ImageView view, String url, int width, int height, int radius, Drawable defaultDrawable, String tag) {
        loadImage(view, url, width, height, radius, defaultDrawable, tag);
    }

    public static void setImageUrl(ImageView view, String url, int width, int height, Drawable defaultDrawable, String tag) {
        loadImage(view, url, width, height, 0, defaultDrawable, tag);
    }

    public static void resetImageView(ImageView view) {
        // Clearing the drawable lets the view drop its reference to the previous image.
        view.setImageDrawable(null);
    }

    /** Decodes the resource at the largest power-of-two reduction that still covers width x height. */
    public static Bitmap decodeSampledBitmap(Resources res, int resId, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the dimensions into outWidth and outHeight; no pixels are
        // decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int sample = 1;
        // The sample doubles while one more halving would still cover the request. Worked example:
        // a 4000x3000 image asked for at 1000x700 goes to 2, then 4 (1000x750), and stops before 8
        // (500 wide). A zero or negative size keeps sample 1, the full image.
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /** The bitmap scaled to cover width x height, cropped to it, with corners of the radius. */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float radius, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Taking the larger scale covers both sides, and the translate centres the overflow.
        // Worked example: a 200x100 bitmap drawn into 100x100 gets scale 1 and shifts left by 50,
        // so its sides are cropped.
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2F, (height - bitmap.getHeight() * scale) / 2F);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(shader);
        // The shader paints only inside the rounded rectangle, so pixels outside the corners stay
        // transparent in the ARGB_8888 output.
        new Canvas(out).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return out;
    }

    public static Bitmap roundBitmap(Bitmap bitmap, int radius, int width, int height) {
        // The int radius is widened to float.
        return getRoundedCornerBitmap(bitmap, radius, width, height);
    }
}
