/*
 * Network callback for the theme-list command issued by GetThemeListTask. It builds one result
 * carrying the error, the task's request id and its uid. The result goes back through
 * GetThemeListTask.dispatchResult, so every answer, failed or not, reaches the task.
 */
package unnamed;

import com.qq.im.profile.collection.data.CollectionEvent$GetThemeListResult;
import com.qq.im.profile.collection.model.GetThemeListRequest$GetThemeListResponse;
import com.qq.im.profile.collection.model.GetThemeListTask;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tribe.async.async.JobContext;

/**
 * Answer of GetThemeListTask's request: finishes the task with a GetThemeListResult for its uid
 * and request id, holding the themes on success.
 */
public class GetThemeListRequestCallback implements CmdTaskManger$CommandCallback
{
  final GetThemeListTask task;
  final JobContext jobContext;

  public GetThemeListRequestCallback(GetThemeListTask task, JobContext jobContext)
  {
    this.task = task;
    this.jobContext = jobContext;
  }

  @Override
  public void onCmdRespond(NetworkRequest request, BaseResponse response, ErrorMessage errorMessage)
  {
    CollectionEvent$GetThemeListResult result = new CollectionEvent$GetThemeListResult(errorMessage);
    result.errorInfo = errorMessage;
    result.requestId = this.task.requestId;
    result.uid = GetThemeListTask.getUid(this.task);
    // Success needs both a successful ErrorMessage and a non-null response; otherwise success
    // keeps its default and themeList stays unset. The response is cast to GetThemeListResponse.
    if ((errorMessage.isSuccess()) && (response != null))
    {
      result.success = true;
      result.themeList = ((GetThemeListRequest$GetThemeListResponse)response).collections;
    }
    GetThemeListTask.dispatchResult(this.task, result);
  }
}
