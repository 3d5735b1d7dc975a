/*
 * Runs as a background job: doInBackground asks StoryVideoUploadManager to resume uploads, passing
 * the controller's class name as a string, and returns null because the job has no result to hand
 * back.
 */
package unnamed;

import com.qq.story.StoryPublishController;
import com.tencent.biz.qqstory.base.videoupload.StoryVideoUploadManager;
import com.tribe.async.async.Job;
import com.tribe.async.async.JobContext;

/**
 * Picks up the story videos still waiting or uploading, so their publish goes on.
 */
public class PublishJob
  extends Job<Object>
{
  private final StoryPublishController controller;

  public PublishJob(StoryPublishController controller)
  {
    this.controller = controller;
  }

  @Override
  protected Object doInBackground(JobContext jobContext)
  {
    StoryVideoUploadManager.resumeUploads("StoryPublishController");
    return null;
  }
}
