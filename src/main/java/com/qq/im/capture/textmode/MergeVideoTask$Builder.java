/*
 * Collects the inputs for a video merge and turns them into a MergeVideoTask. Callers start with
 * create, chain the setters and call build last. build reads area, previewView and stickerView, so
 * those must be set first. It snapshots the preview view into a bitmap, describes the sticker view
 * as one dynamic sticker on a layer widened or heightened to the target aspect ratio, and adds a
 * watermark bitmap only when requested.
 */
package com.qq.im.capture.textmode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.qq.im.capture.paster.ApngDecodeWrapper;
import com.tencent.mobileqq.richmedia.capture.data.DynamicStickerData;

import java.util.ArrayList;

public class MergeVideoTask$Builder
{
    private Activity activity;
    private View previewView;
    private Rect area;
    private View stickerView;
    private int targetWidth;
    private int targetHeight;

    private MergeVideoTask$MergeVideoListener listener;
    private String inputPath;
    private String musicPath;
    private long durationMillis;
    private String stickerPath;
    private int frameRate;
    private boolean withOverlay;

    public static MergeVideoTask$Builder create(Activity activity)
    {
        MergeVideoTask$Builder builder = new MergeVideoTask$Builder();
        builder.activity = activity;
        return builder;
    }

    public MergeVideoTask$Builder setPreviewView(View previewView)
    {
        this.previewView = previewView;
        return this;
    }

    public MergeVideoTask build()
    {
        // Each build draws the view again and creates new bitmaps and a new sticker decoder, so
        // tasks from repeated builds share none of them.
        MergeVideoTask task = new MergeVideoTask();
        task.activity = activity;
        task.listener = listener;
        task.width = targetWidth;
        task.height = targetHeight;
        task.stickers = buildStickerList();
        task.viewBitmap = captureViewBitmap();
        task.overlayBitmap = createTextBitmap();
        task.inputPath = inputPath;
        task.musicPath = musicPath;
        task.durationMillis = durationMillis;
        return task;
    }

    private Bitmap createTextBitmap()
    {
        // No watermark unless setWithOverlay(true); it is drawn at the target size, not the area
        // size.
        return !withOverlay ? null : CaptureTextController.createWatermarkBitmap(activity, targetWidth, targetHeight);
    }

    private Bitmap captureViewBitmap()
    {
        // The bitmap has the area's size while the view is drawn shifted by its own left and top;
        // e.g. a view at (0, 100) lands 100 px lower.
        Bitmap bitmap = Bitmap.createBitmap(area.width(), area.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(previewView.getLeft(), previewView.getTop());
        previewView.draw(canvas);
        // Detaches the bitmap so the canvas keeps no reference to it.
        canvas.setBitmap(null);
        return bitmap;
    }

    private ArrayList buildStickerList()
    {
        ArrayList stickers = new ArrayList<DynamicStickerData>();
        DynamicStickerData stickerData = new DynamicStickerData();

        // Expand the layer to the target aspect ratio
        int bmWidth = area.width();
        int bmHeight = area.height();
        int targetWidth = this.targetWidth;
        int targetHeight = this.targetHeight;
        float areaRatio = (area.width() * 1.0f / area.height());
        float targetRatio = targetWidth * 1.0f / targetHeight;
        // Equal ratios keep the layer at the area size.
        if (targetRatio != areaRatio)
        {
            if (areaRatio > targetRatio)
            {
                bmWidth = area.width();
                // Wider area: width kept, height grown; e.g. area 1080x1080, target 720x1280
                // (ratio 0.5625) gives a 1080x1920 layer.
                bmHeight = Math.round(area.width() / targetRatio);
                int startY = (bmHeight - area.height()) / 2;

            }
            else
            {
                // Narrower area: height kept, width grown; e.g. area 720x1280, target 1080x1080
                // gives a 1280x1280 layer.
                bmWidth = Math.round(area.height() * targetRatio);
                bmHeight = area.height();
                int startX = (bmWidth - area.width()) / 2;
            }
        }
        PointF centerP = new PointF();
        // Center from the sticker view's left and top plus half its size, in its parent's
        // coordinates.
        centerP.x = (float) (stickerView.getLeft() + stickerView.getWidth() * 0.5);
        centerP.y = (float) (stickerView.getTop() + stickerView.getHeight() * 0.5);

        stickerData.centerP = centerP;
        stickerData.scale = 1.2f;
        stickerData.rotate = 0;
        stickerData.width = stickerView.getWidth();
        stickerData.height = stickerView.getHeight();

        // The sticker is placed against this layer size, not the area size.
        stickerData.layerWidth = bmWidth;
        stickerData.layerHeight = bmHeight;
        stickerData.path = stickerPath;
        stickerData.type = 1;
        stickerData.decodeFlag = 0;
        stickerData.data = "";

        // The decoder is built from the sticker path, so setStickerPath must come before build.
        stickerData.mGifDecoder = new ApngDecodeWrapper(stickerData.path, stickerData.decodeFlag);
        stickers.add(stickerData);
        return stickers;
    }

    public MergeVideoTask$Builder setListener(MergeVideoTask$MergeVideoListener listener)
    {
        this.listener = listener;
        return this;
    }

    public MergeVideoTask$Builder setTargetWidth(int targetWidth)
    {
        this.targetWidth = targetWidth;
        return this;
    }

    public MergeVideoTask$Builder setTargetHeight(int targetHeight)
    {
        this.targetHeight = targetHeight;
        return this;
    }

    /**
     * Sizes the captured bitmap and the base of the sticker layer; build needs it non-null.
     */
    public MergeVideoTask$Builder setArea(Rect area)
    {
        this.area = area;
        return this;
    }

    public MergeVideoTask$Builder setStickerView(ImageView stickerView)
    {
        this.stickerView = stickerView;
        return this;
    }

    public MergeVideoTask$Builder setInputPath(String inputPath)
    {
        this.inputPath = inputPath;
        return this;
    }

    public MergeVideoTask$Builder setStickerPath(String stickerPath)
    {
        this.stickerPath = stickerPath;
        return this;
    }

    public MergeVideoTask$Builder setFrameRate(int frameRate)
    {
        this.frameRate = frameRate;
        return this;
    }

    public MergeVideoTask$Builder setMusicPath(String musicPath)
    {
        this.musicPath = musicPath;
        return this;
    }

    public MergeVideoTask$Builder setDurationMillis(long durationMillis)
    {
        this.durationMillis = durationMillis;
        return this;
    }

    public MergeVideoTask$Builder setWithOverlay(boolean withOverlay)
    {
        this.withOverlay = withOverlay;
        return this;
    }
}
