/*
 * Routes one command's answer to MoreVideoPullSegment: postError on failure, postResult with the
 * response otherwise. The segment, job context and input are fixed when the callback is built for
 * that request.
 */
package unnamed;

import com.qq.friendstory.model.MoreVideoLoader$RequestVideoInput;
import com.qq.friendstory.model.MoreVideoPullSegment;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tribe.async.async.JobContext;

/** Answer of one page request: the segment goes on with the response, or fails with the error. */
public class MoreVideoPullSegmentCallback implements CmdTaskManger$CommandCallback
{
  final MoreVideoPullSegment segment;
  final JobContext jobContext;
  final MoreVideoLoader$RequestVideoInput input;

  public MoreVideoPullSegmentCallback(MoreVideoPullSegment segment, JobContext jobContext, MoreVideoLoader$RequestVideoInput input)
  {
    this.segment = segment;
    this.jobContext = jobContext;
    this.input = input;
  }

  @Override
  public void onCmdRespond(NetworkRequest request, BaseResponse response, ErrorMessage errorMessage)
  {
    // errorMessage is read before anything else, so it must never be null here; a null response
    // with a non-failing errorMessage still takes the error path with that same errorMessage.
    if ((errorMessage.isFail()) || (response == null))
    {
      MoreVideoPullSegment.postError(this.segment, errorMessage);
      return;
    }
    MoreVideoPullSegment.postResult(this.segment, response);
  }
}
