package com.qq.im;

import com.qq.im.setting.ICameraEntrance;
import com.qq.im.setting.IQIMCameraContainer;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.MessageForPic;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView$PhotoCaptureResult;
import com.tencent.mobileqq.service.message.MessageRecordFactory;

import java.io.File;

/**
 * The camera inside a chat (AIOCaptureCameraFragment): a photo taken goes to the chat's friend as
 * a picture message, and the capture is then done.
 */
public class QIMAIOBaseCameraCaptureUnit
  extends QIMEffectCameraCaptureUnit
{
  private SessionInfo sessionInfo;

  public QIMAIOBaseCameraCaptureUnit(IQIMCameraContainer container, ICameraEntrance entrance)
  {
    super(container, entrance);
  }

  public void setSessionInfo(SessionInfo sessionInfo)
  {
    this.sessionInfo = sessionInfo;
  }

  @Override
  public void onPhotoCaptured(CameraCaptureView$PhotoCaptureResult result)
  {
    super.onPhotoCaptured(result);
    if ((result == null) || (result.filePath == null) || (this.sessionInfo == null)) {
      return;
    }
    QQAppInterface app = (QQAppInterface)this.container.getAppRuntime();
    MessageForPic pic = MessageRecordFactory.createPicMessage(app, this.sessionInfo.friendUin, app.getCurrentAccountUin(), this.sessionInfo.sessionType);
    pic.path = result.filePath;
    pic.size = new File(result.filePath).length();
    pic.serial();
    app.getMsgHandler().getC2CMessageProcessor().sendMessage(pic);
    this.entrance.onCompleted();
  }
}
