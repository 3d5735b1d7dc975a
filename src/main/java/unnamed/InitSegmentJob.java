/*
 * A background Job that calls onAttach on every segment view of the controller and returns no
 * result.
 */
package unnamed;

import com.qq.story.VideoPlayerTopToastsController;
import com.tencent.biz.qqstory.view.segment.SegmentView;
import com.tribe.async.async.Job;
import com.tribe.async.async.JobContext;

import java.util.Map;

/**
 * Readies the top toasts' segments off the UI thread, unless the controller was released first.
 */
public class InitSegmentJob
  extends Job<Object>
{
  private final VideoPlayerTopToastsController controller;

  public InitSegmentJob(VideoPlayerTopToastsController controller)
  {
    this.controller = controller;
  }

  @Override
  protected Object doInBackground(JobContext jobContext)
  {
    Map<String, SegmentView> segments = VideoPlayerTopToastsController.getSegments(this.controller);
    // Everything is skipped when the map is null or the controller no longer reports itself as
    // valid.
    if ((segments != null) && (this.controller.isValidate())) {
      for (SegmentView segment : segments.values()) {
        segment.onAttach();
      }
    }
    // The result is always null, and the job runs only for its side effects.
    return null;
  }
}
