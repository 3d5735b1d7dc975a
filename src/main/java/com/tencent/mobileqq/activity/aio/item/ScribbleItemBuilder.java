/*
 * Shows doodle messages as images. getBubbleView builds a doodlemsg URL from the message's
 * combined-file MD5 and has URLDrawable load it at 160 dp square, with the message attached as the
 * drawable's tag. loadScribble fetches the stroke file on a posted task, caches it at the
 * message's local path and hands the replayed bitmap to a callback. drawOverGif composes strokes
 * over an optional background bitmap into a new picture.
 */
package com.tencent.mobileqq.activity.aio.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.activity.aio.BaseBubbleBuilder;
import com.tencent.mobileqq.activity.aio.BaseBubbleBuilder$ViewHolder;
import com.tencent.mobileqq.activity.aio.BaseChatItemLayout;
import com.tencent.mobileqq.activity.aio.OnLongClickAndTouchListener;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.activity.aio.anim.AIOAnimationConatiner;
import com.tencent.mobileqq.activity.aio.doodle.DoodleDrawableDownloader$DataBus;
import com.tencent.mobileqq.activity.aio.doodle.DoodleDrawer;
import com.tencent.mobileqq.activity.aio.doodle.DoodleResHelper;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.data.ChatMessage;
import com.tencent.mobileqq.data.MessageForScribble;
import com.tencent.mobileqq.scribble.ScribbleMsgUtils;
import com.tencent.mobileqq.transfile.URLDrawableHelper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import unnamed.ScribbleLoadCallback;

/**
 * The bubble of a doodle message: the strokes replayed into a picture (doodlemsg://<md5>, loaded
 * by DoodleDrawableDownloader through AbsDownloader.forProtocol; it waits for loadScribble to download and
 * replay them).
 */
public class ScribbleItemBuilder
  extends BaseBubbleBuilder
{
  public static final String PROTOCOL = "doodlemsg";

  public ScribbleItemBuilder(QQAppInterface app, BaseAdapter adapter, Context context, SessionInfo sessionInfo, AIOAnimationConatiner animContainer)
  {
    super(app, adapter, context, sessionInfo, animContainer);
  }

  @Override
  protected BaseBubbleBuilder$ViewHolder createViewHolder()
  {
    return new BaseBubbleBuilder$ViewHolder();
  }

  @Override
  protected View getBubbleView(ChatMessage message, BaseBubbleBuilder$ViewHolder holder, View convertView, BaseChatItemLayout itemLayout, OnLongClickAndTouchListener listener)
  {
    ImageView view = convertView instanceof ImageView ? (ImageView)convertView : new ImageView(this.context);
    // Width and height are requested as the same 160 dp in pixels, e.g. 480 px at density 3.0.
    int size = AIOUtils.dp2px(160.0F, this.context);
    URLDrawable$URLDrawableOptions options = URLDrawable$URLDrawableOptions.obtain();
    options.mRequestWidth = size;
    options.mRequestHeight = size;
    options.mLoadingDrawable = URLDrawableHelper.getLoadingDrawable();
    options.mFailedDrawable = URLDrawableHelper.getFailedDrawable();
    URLDrawable drawable;
    try
    {
      // Passing URLDrawable.PROTOCOL_HANDLER lets java.net.URL accept the custom scheme; without a
      // handler it throws MalformedURLException. That checked exception is rethrown here as
      // IllegalArgumentException.
      drawable = URLDrawable.getDrawable(new URL(null, PROTOCOL + "://" + ((MessageForScribble)message).combineFileMd5, URLDrawable.PROTOCOL_HANDLER), options);
    }
    catch (java.net.MalformedURLException e)
    {
      throw new IllegalArgumentException(e);
    }
    // The message is attached as the tag before startDownload, so it is already in place when
    // loading begins.
    drawable.setTag(message);
    drawable.startDownload();
    view.setImageDrawable(drawable);
    return view;
  }

  @Override
  protected String getContentDescription(ChatMessage message)
  {
    return "涂鸦";
  }

  /**
   * Gets the message's stroke file (downloaded from combineFileUrl when it is not here) and replays
   * it with drawer into a width x height picture, off the caller's thread; callback gets the
   * picture, or null when that failed.
   */
  public static void loadScribble(final MessageForScribble message, QQAppInterface app, DoodleDrawableDownloader$DataBus dataBus, final int width, final int height, final ScribbleLoadCallback callback, final DoodleDrawer drawer)
  {
    ThreadManager.post(new Runnable()
    {
      public void run()
      {
        Bitmap bitmap = null;
        try
        {
          // A file already present at the local path is used as is and never downloaded again.
          String path = ScribbleMsgUtils.getLocalPath(message);
          File file = new File(path);
          if (!file.exists())
          {
            file.getParentFile().mkdirs();
            try (InputStream in = new URL(message.combineFileUrl).openStream())
            {
              // The download goes to a .tmp sibling and is moved into place only after the copy
              // finishes. An interrupted download therefore never leaves a partial file at the
              // path that the exists check above trusts.
              File tmp = new File(path + ".tmp");
              Files.copy(in, tmp.toPath(), StandardCopyOption.REPLACE_EXISTING);
              Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
          }
          bitmap = drawer.draw(Files.readAllBytes(file.toPath()), width, height);
        }
        catch (Exception e)
        {
          // the doodle cannot be shown: bitmap stays null
        }
        // Reached from the posted task in every case, with null after any failure in lookup,
        // download, read or replay. A callback that updates views has to move back to the main
        // thread itself.
        callback.onLoaded(bitmap);
      }
    }, 5, null, false);
  }

  /** The replayed strokes over the doodle's GIF resource (when it is here), at width x height. */
  public static Bitmap drawOverGif(int gifId, Bitmap strokes, int width, int height)
  {
    // A width or height of zero or less falls back to the strokes' own size: width 0 and height
    // 200 with 300x150 strokes give a 300x200 output.
    int w = width > 0 ? width : strokes.getWidth();
    int h = height > 0 ? height : strokes.getHeight();
    Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(out);
    Rect dst = new Rect(0, 0, w, h);
    // The background, when found, is drawn first and stretched over the whole output. The strokes
    // are then stretched to the same rectangle, so neither keeps its own aspect ratio.
    Bitmap background = DoodleResHelper.getInstance().getBitmap(3, gifId);
    if (background != null) {
      canvas.drawBitmap(background, null, dst, null);
    }
    canvas.drawBitmap(strokes, null, dst, null);
    return out;
  }
}
