/*
 * Loads a bitmap from a resource id or a file path off the UI thread and hands it to a
 * BackgroundListener on the UI thread. A caller builds one with create and the setters, then calls
 * start2. start2 derives a cache key, delivers any cached bitmap at once, and still queues run on
 * a background thread. run decodes at the requested width and height, stores the result in the
 * shared image cache under the same key and posts it through deliverBitmap, so a cached image can
 * reach the callback twice.
 */
package com.qq.im.capture.textmode;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.util.BitmapManager;
import com.tencent.mobileqq.utils.CommonImageCacheHelper;
import com.tencent.qphone.base.util.QLog;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BackgroundListener;
import unnamed.BitmapDeliverTask;

/**
 * 异步加载Bitmap
 */

public class AsyncLoadBitmap implements Runnable {

    private BackgroundListener callback;
    private Context context;
    private int resId;
    private String filePath;
    private int width, height;
    private String cacheKey;

    /**
     * Set by cancel. run checks it once before decoding, so a decode already under way still
     * caches and posts its result.
     */
    private AtomicBoolean cancelled = new AtomicBoolean();


    public static AsyncLoadBitmap create(Context context) {
        AsyncLoadBitmap load = new AsyncLoadBitmap();
        load.context = context;
        return load;
    }

    public AsyncLoadBitmap setResId(int resId) {
        this.resId = resId;
        return this;
    }

    public AsyncLoadBitmap setWidth(int width) {
        this.width = width;
        return this;
    }

    public AsyncLoadBitmap setHeight(int height) {
        this.height = height;
        return this;
    }

    public AsyncLoadBitmap setCallback(BackgroundListener callback) {
        this.callback = callback;
        return this;
    }


    public AsyncLoadBitmap start2() {
        // A non-zero resId wins over filePath. If neither is set, cacheKey keeps whatever value it
        // already had, and the cache is queried with that value.
        if (resId != 0)//优先使用resId
            cacheKey = "android.resource://" + resId;
        else if (filePath != null)
            cacheKey = "AsyncLoadBitmap" + filePath;

        Bitmap fromCache = CommonImageCacheHelper.getBitmap(cacheKey);//先从缓存中获取bitmap
        if (fromCache != null) {//缓存中存在，先派发
            if (QLog.isColorLevel())
                QLog.d("AsyncLoadBitmap", 2, "start() called bitmapFromCache " + fromCache);
            deliverBitmap(fromCache);
        }

        //丢到后台线程解析bitmap
        ThreadManager.executeInBackground(this, null, false);
        return this;
    }

    @Override
    public void run() {
        if (cancelled.get())
            return;

        //decode bitmap
        Bitmap decoded = null;
        if (resId != 0)//解码resId
            decoded = BitmapManager.decodeResource(context.getResources(), resId, width, height);
        else if (filePath != null)
            //如果resId为空，再解码文件
            decoded = BitmapManager.decodeFile(filePath, width, height);


        CommonImageCacheHelper.putBitmap(cacheKey, decoded);//缓存bitmap
        if (QLog.isColorLevel())
            QLog.d("AsyncLoadBitmap", 2, "run() called decoded " + decoded);
        deliverBitmap(decoded);//派发bitmap
    }

    //post到ui线程
    private void deliverBitmap(Bitmap decoded) {
        // Delivery always goes through the UI handler, even for a cached bitmap found on the
        // calling thread.
        ThreadManager.getUIHandler().post(new BitmapDeliverTask(this, decoded));
    }

    public void cancel() {
        cancelled.set(true);
    }


    public AsyncLoadBitmap setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public static BackgroundListener getCallback(AsyncLoadBitmap load) {
        return load.callback;
    }

    public static AtomicBoolean getCancelled(AsyncLoadBitmap load) {
        return load.cancelled;
    }

}
