/*
 * Shows one drawable whose inner drawable is swapped as a load goes on. The constructor uses
 * qqlive params or a cached bitmap when it can, and otherwise stays in LOADING. draw, URLImageView
 * or startDownload then queues load on a three-thread pool. load picks a protocol downloader or
 * fetches a file or http(s) URL itself, decodes with sampling, retries, caches the bitmap and
 * posts onLoaded or onFailed to the main thread. A static pause parks new loads in sWaiting until
 * resume. The inner drawable is only installed through setCurrent, which keeps its callback,
 * bounds, alpha and filter in step.
 */
package com.tencent.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A drawable for an image named by a file:// or http(s):// URL (or a video, qqlive://, with
 * QQLiveDrawable params as the options' extra info). It shows the loading drawable
 * until the image is fetched on a background thread and decoded (then kept in
 * BaseApplicationImpl.sImageCache), then the image, or the failed drawable.
 */
public class URLDrawable extends Drawable implements Drawable.Callback {
    /**
     * Values of mStatus. A drawable built from a cached bitmap or from qqlive params starts at
     * SUCCESSED; any other starts at LOADING.
     */
    public static final int LOADING = 0;
    public static final int SUCCESSED = 1;
    public static final int FAILED = 2;
    public static final int CANCELED = 3;

    private static final String TAG = "URLDrawable";
    private static final long FADE_IN_MS = 200;
    /**
     * Every load runs on these three daemon threads, so at most three fetch or decode at once and
     * the rest wait in the queue; daemon threads do not keep the process alive.
     */
    private static final ExecutorService sExecutor = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "URLDrawable-load");
        t.setDaemon(true);
        return t;
    });
    /**
     * Results are posted here, so onLoaded and onFailed, which swap the inner drawable and call
     * listeners, run on the main thread.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    /** qqlive://msgId=<source> names a video that a QQLiveDrawable plays; it is never fetched. */
    private static final java.net.URLStreamHandler QQLIVE_HANDLER = new java.net.URLStreamHandler() {
        // java.net.URL has no handler of its own for qqlive, so this one lets such a URL be built;
        // opening it always throws.
        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            throw new IOException("not fetched: " + u);
        }
    };
    /** The handler of URLs whose protocol an AbsDownloader serves (never opened as a connection). */
    public static final java.net.URLStreamHandler PROTOCOL_HANDLER = QQLIVE_HANDLER;

    private final URL mUrl;
    private final String mUrlStr;
    /**
     * The key into BaseApplicationImpl.sImageCache, fixed at construction. It combines the URL,
     * the requested size and the suffix (see cacheKey), so one URL requested at two sizes is
     * cached twice.
     */
    private final String mCacheKey;
    private final URLDrawable$URLDrawableOptions mOptions;
    private Drawable mCurrDrawable;
    /**
     * volatile because it is written on the caller's thread and in posted callbacks, and read from
     * draw and startDownload.
     */
    private volatile int mStatus;
    private Object mTag;
    private DownloadParams$DecodeHandler mDecodeHandler;
    private URLDrawable$URLDrawableListener mListener;
    private URLDrawable$DownloadListener mDownloadListener;
    /**
     * Set and cleared by URLImageView.setImageDrawable. It is the view told when a load succeeds
     * or fails, and null when no URLImageView shows this drawable.
     */
    URLImageView mView;
    private boolean mAutoDownload = true;
    /**
     * Stops a second load while one is queued or running. onFailed resets it so a later start can
     * retry; after success it stays true, and mStatus blocks reloads anyway.
     */
    private volatile boolean mDownloadStarted;
    private boolean mFadeInImage;
    private boolean mIgnorePause;
    /**
     * A LinkedHashMap keeps headers in the order they were added. A repeated name keeps its first
     * position but takes the latest value.
     */
    private final java.util.Map<String, String> mHeaders = new java.util.LinkedHashMap<>();
    /** While paused (a list flinging), new loads wait for resume() unless they ignore the pause. */
    private static boolean sPaused;
    /**
     * Drawables whose start came during a pause. resume starts them in the order they were parked,
     * and the contains check keeps each one in the list once.
     */
    private static final java.util.List<URLDrawable> sWaiting = new java.util.ArrayList<>();
    /**
     * The uptime when the fade began, or 0 when no fade runs.
     */
    private long mFadeInStart;
    private Drawable mProgressDrawable;
    /**
     * The alpha the host asked for. setCurrent applies it to each new inner drawable, and the fade
     * ends at it.
     */
    private int mAlpha = 255;
    private ColorFilter mColorFilter;

    private URLDrawable(URL url, URLDrawable$URLDrawableOptions options) {
        this.mUrl = url;
        this.mUrlStr = url.toString();
        // Null options become defaults, so no later code has to null-check mOptions.
        this.mOptions = options != null ? options : URLDrawable$URLDrawableOptions.obtain();
        this.mCacheKey = cacheKey(this.mUrlStr, this.mOptions);
        // The cache is only consulted here. A hit means no load at all, and each instance wraps
        // the shared cached bitmap in its own RegionDrawable.
        Object cached = BaseApplicationImpl.sImageCache.get(this.mCacheKey);
        // This check comes first, so a video with params never uses a cached bitmap; a qqlive URL
        // without params falls through to the other branches.
        if ("qqlive".equals(url.getProtocol()) && this.mOptions.mExtraInfo instanceof QQLiveDrawable$QQLiveDrawableParams) {
            // a video played in place: nothing to fetch, the drawable plays its params' source
            this.mStatus = SUCCESSED;
            setCurrent(new QQLiveDrawable((QQLiveDrawable$QQLiveDrawableParams) this.mOptions.mExtraInfo));
        } else if (cached instanceof Bitmap) {
            this.mStatus = SUCCESSED;
            setCurrent(new RegionDrawable(resources(), (Bitmap) cached));
        } else {
            // Nothing is fetched yet; the first draw, a URLImageView or an explicit start begins
            // the load.
            this.mStatus = LOADING;
            setCurrent(this.mOptions.mLoadingDrawable);
        }
    }

    public static URLDrawable getDrawable(URL url, URLDrawable$URLDrawableOptions options) {
        return new URLDrawable(url, options);
    }

    public static URLDrawable getDrawable(String url, URLDrawable$URLDrawableOptions options) {
        try {
            // new URL(String) throws MalformedURLException for an unknown scheme such as qqlive,
            // so these strings are built with the refusing handler instead.
            if (url.startsWith("qqlive://")) {
                return new URLDrawable(new URL(null, url, QQLIVE_HANDLER), options);
            }
            return new URLDrawable(new URL(url), options);
        } catch (MalformedURLException e) {
            // A malformed string becomes an unchecked exception, so callers need no try block; a
            // string with no scheme, such as "abc", ends here.
            throw new IllegalArgumentException("not a URL: " + url, e);
        }
    }

    public static URLDrawable getDrawable(String url) {
        return getDrawable(url, (URLDrawable$URLDrawableOptions) null);
    }

    public static URLDrawable getDrawable(File file, URLDrawable$URLDrawableOptions options) {
        try {
            // toURI gives an absolute file: URL with special characters percent-encoded, and fetch
            // decodes them back with Uri.decode.
            return new URLDrawable(file.toURI().toURL(), options);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("not a file: " + file, e);
        }
    }

    public static URLDrawable getDrawable(String url, int reqWidth, int reqHeight) {
        URLDrawable$URLDrawableOptions options = URLDrawable$URLDrawableOptions.obtain();
        options.mRequestWidth = reqWidth;
        options.mRequestHeight = reqHeight;
        return getDrawable(url, options);
    }

    /**
     * Drops every cached bitmap; drawables already showing one keep their own RegionDrawable.
     */
    public static void clearMemoryCache() {
        BaseApplicationImpl.sImageCache.evictAll();
    }

    private static String cacheKey(String url, URLDrawable$URLDrawableOptions options) {
        StringBuilder key = new StringBuilder(url);
        if (options.mRequestWidth > 0 || options.mRequestHeight > 0) {
            key.append('#').append(options.mRequestWidth).append('x').append(options.mRequestHeight);
        }
        if (options.mMemoryCacheKeySuffix != null) {
            key.append(options.mMemoryCacheKeySuffix);
        }
        return key.toString();
    }

    /**
     * Null when BaseApplicationImpl has no context, in which case RegionDrawable gets no
     * Resources.
     */
    private static android.content.res.Resources resources() {
        Context context = BaseApplicationImpl.getContext();
        return context != null ? context.getResources() : null;
    }

    public URL getURL() {
        return this.mUrl;
    }

    public int getStatus() {
        return this.mStatus;
    }

    public Drawable getCurrDrawable() {
        return this.mCurrDrawable;
    }

    public Object getTag() {
        return this.mTag;
    }

    public void setTag(Object tag) {
        this.mTag = tag;
    }

    public void setDecodeHandler(DownloadParams$DecodeHandler handler) {
        this.mDecodeHandler = handler;
    }

    public void setURLDrawableListener(URLDrawable$URLDrawableListener listener) {
        this.mListener = listener;
    }

    public void setDownloadListener(URLDrawable$DownloadListener listener) {
        this.mDownloadListener = listener;
    }

    public void setAutoDownload(boolean autoDownload) {
        this.mAutoDownload = autoDownload;
    }

    public void setFadeInImage(boolean fadeIn) {
        this.mFadeInImage = fadeIn;
    }

    public void setProgressDrawable(Drawable progressDrawable) {
        this.mProgressDrawable = progressDrawable;
    }

    public void setIgnorePause(boolean ignorePause) {
        this.mIgnorePause = ignorePause;
    }

    /** A request header sent with the HTTP download. */
    public void addHeader(String name, String value) {
        this.mHeaders.put(name, value);
    }

    public static void pause() {
        sPaused = true;
    }

    public static void resume() {
        if (!sPaused) {
            return;
        }
        sPaused = false;
        java.util.List<URLDrawable> waiting = new java.util.ArrayList<>(sWaiting);
        sWaiting.clear();
        for (URLDrawable d : waiting) {
            d.startDownload();
        }
    }

    public boolean isDownloadStarted() {
        return this.mDownloadStarted;
    }

    /** The local file the image was read from (the file itself, or the downloaded copy). */
    public File getFileInLocal() {
        // A file URL is its own local copy. Any other URL maps to its disk cache name, whether or
        // not that file exists yet.
        if ("file".equals(this.mUrl.getProtocol())) {
            return new File(this.mUrl.getPath());
        }
        return diskCacheFile(this.mUrlStr);
    }

    /** Starts loading unless it is loaded, or already loading. */
    public void startDownload() {
        // A loaded drawable and a load already started both stop here, which makes calling this
        // from every draw cheap.
        if (this.mStatus == SUCCESSED || this.mDownloadStarted) {
            return;
        }
        // During a pause the request is parked instead. mDownloadStarted stays false, so the call
        // that resume makes later passes this same check.
        if (sPaused && !this.mIgnorePause) {
            if (!sWaiting.contains(this)) {
                sWaiting.add(this);
            }
            return;
        }
        this.mDownloadStarted = true;
        // A failed drawable being retried goes back to LOADING and shows its loading drawable.
        if (this.mStatus != LOADING) {
            this.mStatus = LOADING;
            setCurrent(this.mOptions.mLoadingDrawable);
        }
        // When set, the progress drawable replaces the loading drawable until the load ends.
        if (this.mProgressDrawable != null) {
            setCurrent(this.mProgressDrawable);
        }
        // A snapshot of the URL, tag, size and retries for the worker thread. fetch still reads
        // mHeaders and mDownloadListener from this drawable when it runs.
        final DownloadParams params = new DownloadParams();
        params.url = this.mUrl;
        params.urlStr = this.mUrlStr;
        params.tag = this.mTag;
        params.reqWidth = this.mOptions.mRequestWidth;
        params.reqHeight = this.mOptions.mRequestHeight;
        params.retryCount = this.mOptions.mRetryCount;
        // Headers are also copied into params as an array, for protocol downloaders.
        params.headers = new org.apache.http.Header[this.mHeaders.size()];
        int h = 0;
        for (java.util.Map.Entry<String, String> header : this.mHeaders.entrySet()) {
            params.headers[h++] = new org.apache.http.message.BasicHeader(header.getKey(), header.getValue());
        }
        // Copied to a local, so a handler set after this call does not change the queued load.
        final DownloadParams$DecodeHandler decodeHandler = this.mDecodeHandler;
        sExecutor.execute(() -> load(params, decodeHandler));
    }

    public void downloadImediatly() {
        startDownload();
    }

    /** Loads again, whatever the state; a failed or canceled load starts over. */
    public void restartDownload() {
        // A loaded drawable is left as it is.
        if (this.mStatus == SUCCESSED) {
            return;
        }
        this.mDownloadStarted = false;
        startDownload();
    }

    private void load(DownloadParams params, DownloadParams$DecodeHandler decodeHandler) {
        Throwable error = null;
        // retryCount counts extra tries: 2 gives three attempts, and 0 or a negative count gives
        // one. The error of the last attempt is the one onFailed receives.
        for (int attempt = 0; attempt <= Math.max(0, params.retryCount); attempt++) {
            try {
                com.tencent.mobileqq.transfile.AbsDownloader downloader =
                        com.tencent.mobileqq.transfile.AbsDownloader.forProtocol(params.url.getProtocol());
                Bitmap bitmap;
                if (downloader != null) {
                    // a protocol the app serves: its downloader fetches and decodes
                    Object decoded = downloader.decodeFile(downloader.downloadImage(null, params, null), params, null);
                    bitmap = decoded instanceof Bitmap ? (Bitmap) decoded : null;
                } else {
                    File file = fetch(params.url);
                    bitmap = decode(file, params.reqWidth, params.reqHeight);
                    // Only downloaded copies are removed; a file: URL points at the caller's own
                    // file, which is left alone.
                    if (bitmap == null && !"file".equals(params.url.getProtocol())) {
                        // an undecodable download is not kept, so that the next load fetches it again
                        file.delete();
                    }
                }
                // Both paths meet here. A null bitmap becomes an exception, so it uses up an
                // attempt just like a network error.
                if (bitmap == null) {
                    throw new IOException("cannot decode " + params.urlStr);
                }
                // The handler runs on the worker thread, and its returned bitmap, not the decoded
                // one, is what gets cached and shown.
                if (decodeHandler != null) {
                    bitmap = decodeHandler.run(params, bitmap);
                }
                // Cached before the result is posted, so any drawable built for this key from now
                // on starts already loaded.
                BaseApplicationImpl.sImageCache.put(this.mCacheKey, bitmap);
                final Bitmap result = bitmap;
                sMainHandler.post(() -> onLoaded(result));
                // Skips the remaining attempts and the failure post.
                return;
            } catch (Throwable t) {
                error = t;
                if (QLog.isColorLevel()) {
                    QLog.d(TAG, 2, "load failed " + params.urlStr + " attempt " + attempt, t);
                }
            }
        }
        final Throwable cause = error;
        // Reached only after the last attempt threw, so cause holds that last throwable.
        sMainHandler.post(() -> onFailed(cause));
    }

    /** The file the image is in; an http(s) URL is downloaded into the disk cache first. */
    private File fetch(URL url) throws IOException {
        String protocol = url.getProtocol();
        if ("file".equals(protocol)) {
            // Uri.decode undoes the percent-encoding that File.toURI added, for example turning
            // %20 back into a space.
            File file = new File(android.net.Uri.decode(url.getPath()));
            if (!file.exists()) {
                throw new IOException("no such file " + file);
            }
            return file;
        }
        if (!"http".equals(protocol) && !"https".equals(protocol)) {
            throw new IOException("unsupported protocol " + protocol);
        }
        File target = diskCacheFile(url.toString());
        // A non-empty cache file counts as already downloaded, so there is no network call and no
        // listener call; an empty file is fetched again.
        if (target.exists() && target.length() > 0) {
            return target;
        }
        URLDrawable$DownloadListener dl = this.mDownloadListener;
        if (dl != null) {
            dl.onFileDownloadStarted();
        }
        // A connection not made within 15 seconds, or a read that waits 30 seconds for data,
        // raises an IOException that uses up an attempt.
        URLConnection connection = url.openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        // The cast holds because only http and https get past the protocol check above, and
        // HttpsURLConnection is a subclass of HttpURLConnection.
        HttpURLConnection http = (HttpURLConnection) connection;
        for (java.util.Map.Entry<String, String> header : this.mHeaders.entrySet()) {
            http.setRequestProperty(header.getKey(), header.getValue());
        }
        try {
            int code = http.getResponseCode();
            // Any code other than 200 is a failure, and the listener receives that code.
            if (code != HttpURLConnection.HTTP_OK) {
                if (dl != null) {
                    dl.onFileDownloadFailed(code);
                }
                throw new IOException("HTTP " + code + " for " + url);
            }
            // a file of its own for each load, so that two loads of one URL do not write one file
            File tmp = File.createTempFile(target.getName(), ".tmp", target.getParentFile());
            long size = 0;
            try (InputStream in = http.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    size += n;
                }
            }
            // The finished temp file takes the cache name in one rename. A concurrent load's
            // existence check never sees a half-written image under the final name.
            if (!tmp.renameTo(target)) {
                throw new IOException("cannot keep " + target);
            }
            if (dl != null) {
                dl.onFileDownloadSucceed(size);
            }
            return target;
        } finally {
            // Runs on success and on every exception inside the try, so the connection is always
            // released.
            http.disconnect();
        }
    }

    /** Where a downloaded image of url is kept. */
    public static File diskCacheFile(String url) {
        Context context = BaseApplicationImpl.getContext();
        // One directory under the app cache dir holds every download, and mkdirs is repeated on
        // each call so a deleted directory is recreated.
        File dir = new File(context.getCacheDir(), "urldrawable");
        dir.mkdirs();
        // The name is the CRC-64 text of the full URL string, so the same URL always maps to the
        // same file.
        return new File(dir, Utils.Crc64String(url));
    }

    /** Decodes with the largest power-of-two sampling that still covers the requested size. */
    private static Bitmap decode(File file, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Sampling happens only when both sides are requested; otherwise the whole image is
        // decoded.
        if (reqWidth > 0 && reqHeight > 0) {
            options.inJustDecodeBounds = true;
            // This first pass fills only outWidth and outHeight; no pixels are allocated.
            BitmapFactory.decodeFile(file.getPath(), options);
            int sample = 1;
            // The sample doubles while the image halved once more still covers both requested
            // sides. For 1000x800 requested at 200x200: sample 2 gives 500x400, 4 gives 250x200,
            // and 8 would give 125x100, which is too small, so the image is decoded at sample 4 as
            // 250x200.
            while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
        }
        // Returns null when the file is not a decodable image, and load turns that into a failed
        // attempt.
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    private void onLoaded(Bitmap bitmap) {
        this.mStatus = SUCCESSED;
        setCurrent(new RegionDrawable(resources(), bitmap));
        // The fade starts now only when it was asked for; otherwise 0 tells draw to skip it.
        this.mFadeInStart = this.mFadeInImage ? android.os.SystemClock.uptimeMillis() : 0;
        invalidateSelf();
        // The drawable's own listener is told before the view, and both on the main thread.
        if (this.mListener != null) {
            this.mListener.onLoadSuccessed(this);
        }
        if (this.mView != null) {
            this.mView.onLoadSuccessed(this);
        }
    }

    private void onFailed(Throwable cause) {
        this.mStatus = FAILED;
        // Cleared so that restartDownload or startDownload can run again. draw does not retry,
        // because it only starts drawables in LOADING.
        this.mDownloadStarted = false;
        // Falls back to the loading drawable when no failed drawable is set; if both are null,
        // nothing is drawn.
        setCurrent(this.mOptions.mFailedDrawable != null ? this.mOptions.mFailedDrawable : this.mOptions.mLoadingDrawable);
        invalidateSelf();
        if (this.mListener != null) {
            this.mListener.onLoadFialed(this, cause);
        }
        if (this.mView != null) {
            this.mView.onLoadFialed(this, cause);
        }
    }

    private void setCurrent(Drawable drawable) {
        if (this.mCurrDrawable != null) {
            // Detaching the old drawable stops it from invalidating this one after it is replaced.
            this.mCurrDrawable.setCallback(null);
        }
        this.mCurrDrawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
            // The new drawable takes the current bounds, alpha and filter at once, since those
            // were only ever set on the drawable it replaces.
            drawable.setBounds(getBounds());
            drawable.setAlpha(this.mAlpha);
            if (this.mColorFilter != null) {
                drawable.setColorFilter(this.mColorFilter);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing is what starts an automatic load. A drawable that is never drawn, never set on a
        // URLImageView and never started stays in LOADING.
        if (this.mStatus == LOADING && this.mAutoDownload && !this.mDownloadStarted) {
            startDownload();
        }
        if (this.mCurrDrawable == null) {
            return;
        }
        if (this.mFadeInStart > 0) {
            long elapsed = android.os.SystemClock.uptimeMillis() - this.mFadeInStart;
            if (elapsed < FADE_IN_MS) {
                // Alpha rises linearly over FADE_IN_MS. With a host alpha of 255, 100 ms in gives
                // 255*100/200 = 127. invalidateSelf requests the next frame until 200 ms have
                // passed.
                this.mCurrDrawable.setAlpha((int) (this.mAlpha * elapsed / FADE_IN_MS));
                invalidateSelf();
            } else {
                this.mFadeInStart = 0;
                // At the end the full host alpha is restored, and clearing the start stops the
                // fade.
                this.mCurrDrawable.setAlpha(this.mAlpha);
            }
        }
        this.mCurrDrawable.draw(canvas);
    }

    boolean isAutoDownload() {
        return this.mAutoDownload;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (this.mCurrDrawable != null) {
            this.mCurrDrawable.setBounds(bounds);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // Before any inner drawable is set, the requested size is reported (0 if none was given);
        // after a load it is the bitmap's size.
        return this.mCurrDrawable != null ? this.mCurrDrawable.getIntrinsicWidth() : this.mOptions.mRequestWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.mCurrDrawable != null ? this.mCurrDrawable.getIntrinsicHeight() : this.mOptions.mRequestHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        this.mAlpha = alpha;
        if (this.mCurrDrawable != null) {
            this.mCurrDrawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.mColorFilter = colorFilter;
        if (this.mCurrDrawable != null) {
            this.mCurrDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // TRANSPARENT when there is nothing to draw.
        return this.mCurrDrawable != null ? this.mCurrDrawable.getOpacity() : PixelFormat.TRANSPARENT;
    }

    /**
     * Inner drawables, such as an animated progress drawable, invalidate and schedule through this
     * drawable's own host.
     */
    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
