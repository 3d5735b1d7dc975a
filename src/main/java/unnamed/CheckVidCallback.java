/*
 * Turns the answer to a theme-list request into a CheckVidResult and returns it through the task's
 * static dispatchResult. Every result carries the error message, the task's requestId and its vid.
 * success and hasVid are set only when the error message reports success and a response is
 * present. A failed or empty answer is still dispatched, with both flags as the constructor left
 * them.
 */
package unnamed;

import com.qq.im.profile.collection.data.CollectionEvent$CheckVidResult;
import com.qq.im.profile.collection.model.CheckVidInThemeTask;
import com.qq.im.profile.collection.model.GetThemeListRequest$GetThemeListResponse;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tribe.async.async.JobContext;

/**
 * Answer of CheckVidInThemeTask's theme list request: finishes the task with a CheckVidResult
 * telling whether any of the themes holds the task's vid.
 */
public class CheckVidCallback implements CmdTaskManger$CommandCallback
{
  final CheckVidInThemeTask task;
  final JobContext jobContext;

  public CheckVidCallback(CheckVidInThemeTask task, JobContext jobContext)
  {
    this.task = task;
    this.jobContext = jobContext;
  }

  @Override
  public void onCmdRespond(NetworkRequest request, BaseResponse response, ErrorMessage errorMessage)
  {
    CollectionEvent$CheckVidResult result = new CollectionEvent$CheckVidResult(errorMessage);
    result.errorInfo = errorMessage;
    result.requestId = this.task.requestId;
    result.vid = CheckVidInThemeTask.getVid(this.task);
    if ((errorMessage.isSuccess()) && (response != null))
    {
      result.success = true;
      // The cast assumes the command answered with a GetThemeListResponse; checkVid searches its
      // collections for the vid.
      result.hasVid = CheckVidInThemeTask.checkVid(this.task, ((GetThemeListRequest$GetThemeListResponse)response).collections, result.vid);
    }
    CheckVidInThemeTask.dispatchResult(this.task, result);
  }
}
