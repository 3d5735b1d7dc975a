/*
 * A network callback that routes one card request's answer back into its pull segment through the
 * segment's static postError and postResult methods.
 */
package unnamed;

import com.qq.friendstory.model.BestFriendPullSegment;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tribe.async.async.JobContext;

/** Answer of the card request: the segment goes on with the response, or fails with the error. */
public class BestFriendPullSegmentCallback implements CmdTaskManger$CommandCallback
{
  final BestFriendPullSegment segment;
  final JobContext jobContext;

  public BestFriendPullSegmentCallback(BestFriendPullSegment segment, JobContext jobContext)
  {
    this.segment = segment;
    this.jobContext = jobContext;
  }

  @Override
  public void onCmdRespond(NetworkRequest request, BaseResponse response, ErrorMessage errorMessage)
  {
    // A null response counts as a failure even when errorMessage reports success, so postResult
    // never receives null. errorMessage itself must be non-null, because isFail is called on it
    // first.
    if ((errorMessage.isFail()) || (response == null))
    {
      BestFriendPullSegment.postError(this.segment, errorMessage);
      return;
    }
    BestFriendPullSegment.postResult(this.segment, response);
  }
}
