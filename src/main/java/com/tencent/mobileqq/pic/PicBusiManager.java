/*
 * Picture send flow: launch accepts only send requests that carry upload info. It builds an upload
 * TransferRequest from that info and hands it to the app's transfer controller with a callback.
 * The callback builds a picture message from the same info, reads the upload's url into uuid,
 * serializes the message and passes it to the C2C processor.
 */
package com.tencent.mobileqq.pic;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.MessageForPic;
import com.tencent.mobileqq.service.message.MessageRecordFactory;
import com.tencent.mobileqq.transfile.TransferRequest;

import java.io.File;

/**
 * Runs picture jobs: a picture sent to a chat (cmd 4) is uploaded first; once the upload server
 * has it, the picture message goes to the chat with the URL it is kept under (uuid), which the
 * friend's device loads it from.
 */
public class PicBusiManager
{
  public static final int CMD_SEND = 4;
  /** The upload server's kind for a chat picture. */
  public static final int FILE_TYPE_PIC = 1;

  public static PicReq createPicReq(int cmd, int busiType)
  {
    return new PicReq(cmd, busiType);
  }

  public static void launch(PicReq req, final QQAppInterface app)
  {
    // Requests with any other command, or with no bound upload info, are dropped without any
    // notice.
    if ((req.cmd != CMD_SEND) || (req.upInfo == null)) {
      return;
    }
    final PicUploadInfo info = req.upInfo;
    final TransferRequest upload = new TransferRequest();
    upload.isUp = true;
    upload.localPath = info.localPath;
    upload.fileType = FILE_TYPE_PIC;
    upload.timestamp = System.currentTimeMillis();
    // The message is built inside the callback, not here, because upload.url is read when the
    // callback runs, not when the request is made.
    app.getTransFileController().upload(upload, new Runnable()
    {
      public void run()
      {
        MessageForPic pic = MessageRecordFactory.createPicMessage(app, info.peerUin, info.senderUin, info.uinType);
        pic.path = info.localPath;
        // File.length gives 0 when the file no longer exists at callback time.
        pic.size = new File(info.localPath).length();
        pic.uuid = upload.url;
        pic.type = 1;
        pic.extLong = info.extLong;
        pic.extStr = info.extStr;
        pic.serial();
        app.getMsgHandler().getC2CMessageProcessor().sendMessage(pic);
      }
    });
  }
}
