/*
 * Keeps an ordered list of edit parts built by a subclass and fans lifecycle calls, events and
 * messages out to them in that order. initialize must run first: it stores the ui and params, has
 * createParts fill the list, then attaches and creates each part. onPause also collects each
 * part's saved state into stateBundles. getGenerateHolder has every part prepare a
 * GenerateContext, then builds a stream that saves the source video's first frame as a JPEG thumb.
 */
package com.tencent.biz.qqstory.takevideo;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Message;

import com.tencent.biz.qqstory.takevideo.publish.GenerateContext;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.qphone.base.util.QLog;
import com.tribe.async.async.ThreadOffFunction;
import com.tribe.async.reactive.Stream;
import com.tribe.async.reactive.StreamFunction;

import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.GenerateHolder;

/**
 * Holds the parts of an editor and hands each of them the host's lifecycle, the events one part
 * dispatches to the others, and the messages sent to the parts.
 */
public abstract class BasePartManager
{
  public EditVideoUi ui;
  public EditVideoControlPart controlPart;
  public EditVideoParams editVideoParams;
  /** The state each part saved, by the part's simple class name. */
  public Bundle stateBundles = new Bundle();
  protected final List<EditVideoPart> parts = new ArrayList<EditVideoPart>();
  /**
   * This lookup table is separate from parts, so registering an object here does not add it to the
   * lifecycle fan-out. A second registration for the same class replaces the first.
   */
  private final HashMap<Class, Object> registeredParts = new HashMap<Class, Object>();

  /** Makes the parts of this editor. */
  protected abstract void createParts(List<EditVideoPart> parts);

  public void initialize(EditVideoUi ui, EditVideoParams params)
  {
    this.ui = ui;
    // The params are stored before createParts because a subclass may read them there;
    // EditPicPartManager checks their extras.
    this.editVideoParams = params;
    createParts(this.parts);
    for (EditVideoPart part : this.parts)
    {
      // Each part gets the ui before its onCreate, and parts are created in list order.
      part.attachUi(ui);
      part.onCreate();
    }
  }

  public EditVideoUi getEditUi()
  {
    return this.ui;
  }

  public void registerPart(Class clazz, Object part)
  {
    this.registeredParts.put(clazz, part);
  }

  public Object getPart(Class clazz)
  {
    return this.registeredParts.get(clazz);
  }

  public void dispatchEvent(int event)
  {
    dispatchEvent(event, null);
  }

  public void dispatchEvent(int event, Object data)
  {
    // Every part sees every event, including the part that dispatched it, in list order.
    for (EditVideoPart part : this.parts) {
      part.onEvent(event, data);
    }
  }

  /** Sends a message to every part on the UI thread, in the parts' order. */
  public void sendMessage(final Message message)
  {
    // The message is posted rather than run inline, so the caller returns at once from any thread
    // and the parts see the message on a later turn of the UI loop.
    ThreadManager.getUIHandler().post(new Runnable()
    {
      public void run()
      {
        for (EditVideoPart part : BasePartManager.this.parts) {
          // Each part gets its own copy from Message.obtain, so a part that keeps or recycles its
          // copy does not affect the next part. The caller's message itself is never dispatched.
          part.dispatchMessage(Message.obtain(message));
        }
      }
    });
  }

  public void onViewCreated()
  {
    for (EditVideoPart part : this.parts) {
      part.onViewCreated();
    }
  }

  public void onStart()
  {
    for (EditVideoPart part : this.parts) {
      part.onStart();
    }
  }

  public void onResume()
  {
    for (EditVideoPart part : this.parts) {
      part.onResume();
    }
  }

  public void onPause()
  {
    // All parts pause before any of them saves state, so the saved states reflect paused parts.
    for (EditVideoPart part : this.parts) {
      part.onPause();
    }
    for (EditVideoPart part : this.parts)
    {
      Bundle state = part.saveState();
      if (state != null) {
        this.stateBundles.putBundle(part.getClass().getSimpleName(), state);
      }
    }
  }

  public void onStop()
  {
    for (EditVideoPart part : this.parts) {
      part.onStop();
    }
  }

  public void onDestroy()
  {
    for (EditVideoPart part : this.parts) {
      part.onDestroy();
    }
  }

  public String getTempDir()
  {
    // Temporary files such as thumbs go in edit_temp/ under the app's storage root.
    return AppConstants.STORAGE_ROOT + "edit_temp/";
  }

  /**
   * Starts a generation of the edit: every part writes into its context, then the stream grabs
   * the video's first frame as the thumb off the UI thread.
   */
  public GenerateHolder getGenerateHolder()
  {
    // Without params or a source there is nothing to generate, and the caller gets null instead of
    // a holder.
    if (this.editVideoParams == null || this.editVideoParams.editSource == null) {
      return null;
    }
    final GenerateContext context = new GenerateContext();
    // The parts prepare synchronously on the caller's thread, each told its index in the list,
    // before the stream is built; only the thumb step is deferred.
    for (int i = 0; i < this.parts.size(); i++) {
      this.parts.get(i).prepareGenerate(i, context);
    }
    Stream<GenerateContext> stream = Stream.of(context).map(new ThreadOffFunction<GenerateContext>(8)).map(new StreamFunction<GenerateContext, GenerateContext>()
    {
      protected void call(GenerateContext in)
      {
        // A failed frame grab leaves thumbPath null, and the context is still passed on through
        // notifyResult.
        in.thumbPath = saveThumb(BasePartManager.this.editVideoParams.editSource.getSourcePath());
        notifyResult(in);
      }
    });
    return new GenerateHolder(stream, context);
  }

  private String saveThumb(String videoPath)
  {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try
    {
      retriever.setDataSource(videoPath);
      // getFrameAtTime(0) asks for the frame at time 0, the start of the video; a null bitmap
      // means no thumb.
      Bitmap frame = retriever.getFrameAtTime(0);
      if (frame == null) {
        return null;
      }
      // The millisecond timestamp in the name keeps repeated generations from writing to the same
      // file.
      File file = new File(getTempDir(), "thumb_" + System.currentTimeMillis() + ".jpg");
      // Creates edit_temp/ on first use; if that fails, the FileOutputStream below throws and the
      // catch returns null.
      file.getParentFile().mkdirs();
      FileOutputStream out = new FileOutputStream(file);
      try
      {
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
      }
      finally
      {
        // The stream is closed even if compress throws, and any exception then falls to the catch,
        // which returns null.
        out.close();
      }
      return file.getAbsolutePath();
    }
    catch (Exception e)
    {
      QLog.e("BasePartManager", 1, "saveThumb failed " + videoPath, e);
      return null;
    }
    finally
    {
      try
      {
        // The retriever is released on every path; an exception from release is swallowed so that
        // it cannot replace the result.
        retriever.release();
      }
      catch (Exception e) {}
    }
  }
}
