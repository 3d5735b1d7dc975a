/*
 * One command response becomes one result, which goes back through AddThemeTask.dispatchResult.
 * The request id and theme name are copied from the task in every case, so the receiver can match
 * the answer to its request even on failure.
 */
package unnamed;

import com.qq.im.profile.collection.data.CollectionEvent$AddThemeResult;
import com.qq.im.profile.collection.model.AddThemeRequest$AddThemeResponse;
import com.qq.im.profile.collection.model.AddThemeTask;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tribe.async.async.JobContext;

/**
 * Answer of AddThemeTask's request: finishes the task with an AddThemeResult carrying its request
 * id, the new theme's id and name on success, the error otherwise.
 */
public class AddThemeRequestCallback implements CmdTaskManger$CommandCallback
{
  final AddThemeTask task;
  final JobContext jobContext;

  public AddThemeRequestCallback(AddThemeTask task, JobContext jobContext)
  {
    this.task = task;
    this.jobContext = jobContext;
  }

  @Override
  public void onCmdRespond(NetworkRequest request, BaseResponse response, ErrorMessage errorMessage)
  {
    CollectionEvent$AddThemeResult result = new CollectionEvent$AddThemeResult(errorMessage);
    result.errorInfo = errorMessage;
    result.requestId = this.task.requestId;
    result.themeName = this.task.themeName;
    // Success needs both a successful ErrorMessage and a non-null response. A successful
    // ErrorMessage with a null response leaves success false and themeId unset.
    if ((errorMessage.isSuccess()) && (response != null))
    {
      result.success = true;
      result.themeId = ((AddThemeRequest$AddThemeResponse)response).themeId;
    }
    AddThemeTask.dispatchResult(this.task, result);
  }
}
