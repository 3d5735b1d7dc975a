/*
 * Bound to one ModifyThemeTask. onCmdRespond builds a single result from the error message and the
 * response and passes it to ModifyThemeTask.notifyTaskResult, which completes the task; each
 * response yields exactly one result.
 */
package unnamed;

import com.qq.im.profile.collection.data.CollectionEvent$ModifyThemeResult;
import com.qq.im.profile.collection.model.ModifyThemeTask;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tribe.async.async.JobContext;

/**
 * Answer of ModifyThemeTask's request: finishes the task with a ModifyThemeResult for its theme
 * (the task's themeType), name and request id (the task's themeId).
 */
public class ModifyThemeRequestCallback implements CmdTaskManger$CommandCallback
{
  final ModifyThemeTask task;
  final JobContext jobContext;

  public ModifyThemeRequestCallback(ModifyThemeTask task, JobContext jobContext)
  {
    this.task = task;
    this.jobContext = jobContext;
  }

  @Override
  public void onCmdRespond(NetworkRequest request, BaseResponse response, ErrorMessage errorMessage)
  {
    // The error message is read without a null check, so this callback needs a non-null
    // errorMessage.
    CollectionEvent$ModifyThemeResult result = new CollectionEvent$ModifyThemeResult(errorMessage);
    result.errorInfo = errorMessage;
    result.requestId = this.task.themeId;
    result.themeId = this.task.themeType;
    result.themeName = this.task.themeName;
    // success needs both a successful error message and a non-null response; a success code with a
    // null response still gives false.
    result.success = (errorMessage.isSuccess()) && (response != null);
    ModifyThemeTask.notifyTaskResult(this.task, result);
  }
}
