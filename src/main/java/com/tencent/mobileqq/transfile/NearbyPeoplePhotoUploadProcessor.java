/*
 * Runs on a worker thread posted by TransFileController. run reads the whole local file into
 * memory, sends it as one message buffer under the account uin, and registers itself to receive
 * the answer. onReceive copies the answer's url onto the request and reports STATUS_FINISHED or
 * STATUS_ERROR through controller.onProcessorDone. A read failure reports STATUS_ERROR at once,
 * without sending anything.
 */
package com.tencent.mobileqq.transfile;

import com.tencent.mobileqq.msf.sdk.MsfMsgReceiver;
import com.tencent.mobileqq.msf.sdk.MsfServiceSdk;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Uploads the file of one TransferRequest of the account: its bytes go to the upload server
 * ("TransFile.upload", the kind in "file_type"), the URL it answers goes on the request, and the
 * end is reported to the controller.
 */
public class NearbyPeoplePhotoUploadProcessor
  implements Runnable, MsfMsgReceiver
{
  public static final String CMD_UPLOAD = "TransFile.upload";
  private final TransFileController controller;
  private final String uin;
  private final TransferRequest request;

  public NearbyPeoplePhotoUploadProcessor(TransFileController controller, String uin, TransferRequest request)
  {
    this.controller = controller;
    this.uin = uin;
    this.request = request;
  }

  public void run()
  {
    byte[] bytes;
    try
    {
      // The whole file is held in one array. A missing file or a null localPath lands in the catch
      // below.
      bytes = Files.readAllBytes(new File(this.request.localPath).toPath());
    }
    catch (IOException | RuntimeException e)
    {
      this.controller.onProcessorDone(getClass(), TransProcessorHandler.STATUS_ERROR, this.request);
      return;
    }
    ToServiceMsg msg = new ToServiceMsg("mobileqq.service", this.uin, CMD_UPLOAD);
    msg.putWupBuffer(bytes);
    msg.extraData.putInt("file_type", this.request.fileType);
    MsfServiceSdk.get().sendMsg(msg, this);
  }

  public void onReceive(ToServiceMsg req, FromServiceMsg res)
  {
    // request.url is set before the status is sent, so a handler woken by STATUS_FINISHED already
    // sees it. The url is overwritten on every answer, including failed ones.
    this.request.url = res.extraData.getString("url");
    this.controller.onProcessorDone(getClass(), res.isSuccess() ? TransProcessorHandler.STATUS_FINISHED : TransProcessorHandler.STATUS_ERROR, this.request);
  }
}
