/*
 * Runs face decodes on a shared pool of two daemon threads and reports the results on the main
 * thread. requestDecodeFace builds a task per cache key and either starts it, tracked in running,
 * or parks it in pending while paused; resume starts the parked ones in request order. Each task
 * calls loadFace, which looks in the memory cache, then the face file, then downloads the face,
 * and posts the bitmap to onDecoded. onDecoded updates the counts and tells the listener. destroy
 * stops new requests and reporting, though tasks already started still finish.
 */
package com.tencent.mobileqq.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.tencent.common.app.AppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes the faces (avatars) of uins in the background. A face is read from the account's face
 * folder; when it is missing and the caller allows the network it is fetched from the face server
 * (the setting FACE_URL: base URL, then "type/uin"). Decoded faces are kept in
 * BaseApplicationImpl.sImageCache; each finished decode is told to the listener on the UI thread.
 */
public class FaceDecoder {
    private static final String TAG = "FaceDecoder";
    /** Setting: where faces are fetched from (a local server in tests and tries). */
    public static String FACE_URL = System.getProperty("qim.faceUrl", "http://localhost:8080/face/");

    /**
     * Static, so all decoders share these two threads; daemon threads do not keep the process
     * alive.
     */
    static final ExecutorService sFaceExecutor = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "FaceDecoder");
        t.setDaemon(true);
        return t;
    });
    static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final Context context;
    private FaceDecoder$DecodeTaskCompletionListener listener;
    private final LinkedHashMap<String, Runnable> pending = new LinkedHashMap<>();
    private final List<String> running = new ArrayList<>();
    private boolean pausing;
    private boolean destroyed;

    public FaceDecoder(Context context, AppInterface app) {
        // The application context is kept so tasks do not hold on to an activity.
        this.context = context != null ? context.getApplicationContext() : BaseApplicationImpl.getContext();
    }

    public FaceDecoder(AppInterface app) {
        this(BaseApplicationImpl.getContext(), app);
    }

    public void setDecodeTaskCompletionListener(FaceDecoder$DecodeTaskCompletionListener listener) {
        this.listener = listener;
    }

    static String cacheKey(int type, String uin, int shape) {
        // Any shape other than 1 maps to 0; for example, type 1, uin "123", shape 2 gives
        // "face_1_123_0".
        return "face_" + type + "_" + uin + "_" + (shape == 1 ? 1 : 0);
    }

    public Bitmap getBitmapFromCache(int type, String uin) {
        return getBitmapFromCache(type, uin, 0);
    }

    public Bitmap getBitmapFromCache(int type, String uin, int shape) {
        Object cached = BaseApplicationImpl.sImageCache.get(cacheKey(type, uin, shape));
        // Anything cached under the key that is not a Bitmap counts as missing.
        return cached instanceof Bitmap ? (Bitmap) cached : null;
    }

    public boolean requestDecodeFace(String uin, int type, boolean requestNet) {
        return requestDecodeFace(uin, type, requestNet, (byte) 0);
    }

    /** Queues the decode of a face; false when uin is empty, the decoder is destroyed or it is already queued. */
    public synchronized boolean requestDecodeFace(final String uin, final int type, final boolean requestNet, final byte shape) {
        if (this.destroyed || uin == null || uin.length() == 0) {
            return false;
        }
        final String key = cacheKey(type, uin, shape);
        // A key that is already queued or running is not requested twice.
        if (this.pending.containsKey(key) || this.running.contains(key)) {
            return false;
        }
        Runnable task = () -> {
            Bitmap bitmap = null;
            try {
                bitmap = loadFace(this.context, type, uin, shape, requestNet);
            } catch (IOException e) {
                // Failures are logged, and the task still posts with a null bitmap, so the key
                // leaves running.
                QLog.d(TAG, 2, "decode face failed " + key + " " + e);
            }
            final Bitmap result = bitmap;
            // Posted to the main thread so onDecoded and the listener run there.
            sMainHandler.post(() -> onDecoded(key, type, uin, result));
        };
        if (this.pausing) {
            // Later requests for the same key while paused are refused, so the first request's
            // requestNet is the one used.
            this.pending.put(key, task);
        } else {
            this.running.add(key);
            sFaceExecutor.execute(task);
        }
        return true;
    }

    private void onDecoded(String key, int type, String uin, Bitmap bitmap) {
        int remaining;
        synchronized (this) {
            // Removed before the destroyed check so the bookkeeping stays right after destroy.
            this.running.remove(key);
            if (this.destroyed) {
                return;
            }
            // remaining counts the tasks still running plus those parked by pause.
            remaining = this.running.size() + this.pending.size();
        }
        // Failed decodes, which give null, are counted but not reported.
        if (bitmap != null && this.listener != null) {
            this.listener.onDecodeTaskCompleted(remaining, type, uin, bitmap);
        }
    }

    public synchronized boolean isPausing() {
        return this.pausing;
    }

    public synchronized boolean isDecodeRunning() {
        return !this.running.isEmpty();
    }

    /** Holds new requests back (e.g. while a list flings) until resume(). */
    public synchronized void pause() {
        this.pausing = true;
    }

    public synchronized void resume() {
        this.pausing = false;
        // LinkedHashMap keeps request order, so parked tasks start in that order.
        for (java.util.Map.Entry<String, Runnable> e : this.pending.entrySet()) {
            this.running.add(e.getKey());
            sFaceExecutor.execute(e.getValue());
        }
        this.pending.clear();
    }

    public synchronized void cancelPendingRequests() {
        // Only parked tasks are dropped; those already on the pool still run and report.
        this.pending.clear();
    }

    public synchronized void destroy() {
        this.destroyed = true;
        this.pending.clear();
        // Tasks already on the pool still finish and fill the cache, but onDecoded drops their
        // results.
        this.listener = null;
    }

    static File faceFile(Context context, int type, String uin) {
        File dir = new File(context.getFilesDir(), "head");
        // Creates the face folder on first use; the file name joins type and uin, as in
        // "1_123.png".
        dir.mkdirs();
        return new File(dir, type + "_" + uin + ".png");
    }

    /**
     * The face of uin: from the memory cache, else the face file, else (if allowed) the face
     * server. Shape 1 keeps the square picture; the others cut it round.
     */
    static Bitmap loadFace(Context context, int type, String uin, int shape, boolean requestNet) throws IOException {
        String key = cacheKey(type, uin, shape);
        Object cached = BaseApplicationImpl.sImageCache.get(key);
        // A task from another decoder may already have filled the cache, so it is checked again
        // before the disk is touched.
        if (cached instanceof Bitmap) {
            return (Bitmap) cached;
        }
        File file = faceFile(context, type, uin);
        if (!file.exists()) {
            if (!requestNet) {
                return null;
            }
            download(new URL(FACE_URL + type + "/" + uin), file);
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            // A file that does not decode is deleted so a later request can fetch it again.
            file.delete();
            throw new IOException("not an image " + file);
        }
        if (shape != 1) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // The file keeps the square picture; rounding to a circle of the smaller side is
            // redone on each load, and only the result is cached.
            bitmap = ImageUtil.getRoundedBitmap(bitmap, side / 2f, side, side);
        }
        BaseApplicationImpl.sImageCache.put(key, bitmap);
        return bitmap;
    }

    private static void download(URL url, File target) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            // Any status other than 200 fails the load with an IOException.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            // The body is written to a side file first, so the real name only appears once the
            // whole body has been written and renamed.
            File tmp = new File(target.getPath() + ".tmp");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            if (!tmp.renameTo(target)) {
                throw new IOException("cannot keep " + target);
            }
        } finally {
            // The connection is released whether the copy succeeded or not.
            connection.disconnect();
        }
    }
}
