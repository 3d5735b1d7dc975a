/*
 * Reads the do-task flag from the protobuf reply and reduces it to a single done or not-done
 * boolean. The server error info is only logged.
 */
package com.qq.im.beginner.proto;

import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.network.pb.DovFreshGuide$ErrorInfo;
import com.tencent.biz.qqstory.network.pb.DovFreshGuide$RspGetFreshGuideDoTaskFlag;
import com.tencent.qphone.base.util.QLog;

public class GetFreshGuideDoTaskFlagRespond extends BaseResponse
{
  /**
   * Stays true when the constructor gets null, so a missing reply counts as a task already done.
   */
  private boolean taskDone = true;

  public GetFreshGuideDoTaskFlagRespond(DovFreshGuide$RspGetFreshGuideDoTaskFlag rspDoTaskFlag)
  {
    if (rspDoTaskFlag != null)
    {
      DovFreshGuide$ErrorInfo errorInfo = rspDoTaskFlag.result.get();
      if (QLog.isColorLevel())
      {
        int errorCode = 0;
        String errorDesc = "ErrorInfo obj is null";
        if (errorInfo != null)
        {
          errorCode = errorInfo.error_code.get();
          errorDesc = errorInfo.error_desc.get();
        }
        QLog.d("GetFreshGuideDoTaskFlagRespond", 2, "recv taskFlag, errCode = " + errorCode + ", errInfo = " + errorDesc);
      }
      int doTaskFlag;
      // A missing flag is treated as 0. Since only 2 gives false, both 0 and 1 give true, and 2
      // gives false.
      if (rspDoTaskFlag.do_task_flag.has())
        doTaskFlag = rspDoTaskFlag.do_task_flag.get();
      else
        doTaskFlag = 0;
      // A flag value of 2 means the task still has to be done.
      this.taskDone = doTaskFlag != 2;
      if (QLog.isColorLevel())
        QLog.d("GetFreshGuideDoTaskFlagRespond", 2, "getFreshGuideDoTaskFlag = " + doTaskFlag + ", mIsTaskDone = " + this.taskDone);
    }
  }

  public boolean isTaskDone()
  {
    return this.taskDone;
  }
}
