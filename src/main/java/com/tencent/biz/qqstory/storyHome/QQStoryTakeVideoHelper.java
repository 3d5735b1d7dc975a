/*
 * The first constructor only relays results; the one taking an RMVideoStateMgr also lets
 * generateManifest write a file. handleResult checks the editor's result for the PUBLISH_STORY
 * flag and, when it is set, sets publishState to 1 and finishes the activity with that result.
 * handleInitFailure and onExit reset publishState, and onExit also re-enables the helper.
 */
package com.tencent.biz.qqstory.storyHome;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.tencent.mobileqq.activity.richmedia.state.RMVideoStateMgr;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.utils.FileUtils;

import java.io.File;

/**
 * Keeps where a camera was opened from for a story (the launch intent's publish target) so the
 * editor's result goes back there: a story publish ends the capture.
 */
public class QQStoryTakeVideoHelper
{
  private final Activity activity;
  private final Intent launchIntent;
  private RMVideoStateMgr stateMgr;
  private boolean enabled = true;
  /** 1 while the editor's result is being published to the story (the camera then stays as it is). */
  public int publishState;

  public QQStoryTakeVideoHelper(Activity activity, Intent launchIntent)
  {
    this.activity = activity;
    this.launchIntent = launchIntent;
  }

  /** For the flow camera: the recording's state is where the manifest is written from. */
  public QQStoryTakeVideoHelper(Activity activity, RMVideoStateMgr stateMgr, Intent launchIntent)
  {
    this(activity, launchIntent);
    this.stateMgr = stateMgr;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  /** The editor's result for the story: a publish ends the capture with the result, the cover shown until then. */
  public void handleResult(Intent result, ImageView cover)
  {
    // Anything other than a story publish, including a null result, is ignored and leaves
    // publishState unchanged.
    if (!isStoryPublished(result)) {
      return;
    }
    this.publishState = 1;
    // cover is optional; when given, it is made visible before the activity finishes.
    if (cover != null) {
      cover.setVisibility(android.view.View.VISIBLE);
    }
    // The editor's intent is passed on unchanged as the activity's result.
    this.activity.setResult(Activity.RESULT_OK, result);
    this.activity.finish();
  }

  /** The camera could not start: nothing is being published. */
  public void handleInitFailure()
  {
    this.publishState = 0;
  }

  public void onExit()
  {
    this.publishState = 0;
    this.enabled = true;
  }

  /** Writes the recording's manifest (its folder, length and frames) beside it, off the UI thread, then tells the callback on it. */
  public void generateManifest(final QQStoryTakeVideoHelper$ManifestCallback callback)
  {
    // Read before posting, so the background run uses the state manager as it stood at call time.
    final RMVideoStateMgr mgr = this.stateMgr;
    ThreadManager.post(new Runnable()
    {
      public void run()
      {
        String path = null;
        // Without a state manager or a save folder, no file is written and the callback gets
        // (false, null).
        if ((mgr != null) && (mgr.saveDir != null))
        {
          path = mgr.saveDir + File.separator + "manifest.txt";
          // The manifest is four key=value lines. duration is totalTime cast to int, truncating
          // toward zero, so a totalTime of 3.9 would be written as 3. frames is 0 when there is no
          // preview context.
          String text = "video=" + mgr.videoFilePath + "\naudio=" + mgr.audioFilePath + "\nduration=" + (int)mgr.totalTime
            + "\nframes=" + (mgr.previewContext == null ? 0 : mgr.previewContext.getFrameIndex()) + "\n";
          // A failed write becomes a failure report rather than a path to a file that is not
          // there.
          if (!FileUtils.writeFile(path, text)) {
            path = null;
          }
        }
        // This copy is needed because the inner Runnable can only capture an effectively final
        // variable.
        final String written = path;
        // The callback hops back to the UI handler so it can touch views.
        ThreadManager.getUIHandler().post(new Runnable()
        {
          public void run()
          {
            callback.onManifestGenerated(written != null, written);
          }
        });
      }
    }, 5, null, true);
  }

  /** Whether the editor's result is a story publish. */
  public boolean isStoryPublished(Intent result)
  {
    // A missing extra defaults to false.
    return (result != null) && (result.getBooleanExtra("PUBLISH_STORY", false));
  }
}
