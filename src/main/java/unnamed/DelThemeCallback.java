/*
 * Turns the command response for DelThemeTask into a DelThemeResult carrying the task's request id
 * and theme id, and hands it back through DelThemeTask.dispatchResult.
 */
package unnamed;

import com.qq.im.profile.collection.data.CollectionEvent$DelThemeResult;
import com.qq.im.profile.collection.model.DelThemeTask;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tribe.async.async.JobContext;

/**
 * Answer of DelThemeTask's request: finishes the task with a DelThemeResult for its theme and
 * request id.
 */
public class DelThemeCallback implements CmdTaskManger$CommandCallback
{
  final DelThemeTask task;
  final JobContext jobContext;

  public DelThemeCallback(DelThemeTask task, JobContext jobContext)
  {
    this.task = task;
    this.jobContext = jobContext;
  }

  @Override
  public void onCmdRespond(NetworkRequest request, BaseResponse response, ErrorMessage errorMessage)
  {
    CollectionEvent$DelThemeResult result = new CollectionEvent$DelThemeResult(errorMessage);
    result.errorInfo = errorMessage;
    result.requestId = this.task.requestId;
    result.themeId = this.task.themeId;
    // Success needs both a successful error message and a non-null response, so a success code
    // that comes with no response still counts as a failure.
    result.success = (errorMessage.isSuccess()) && (response != null);
    // Dispatched for every answer, success or failure, so the task gets a result either way.
    DelThemeTask.dispatchResult(this.task, result);
  }
}
