package com.tencent.mobileqq.pic;

import android.os.Message;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.MessageForPic;
import com.tencent.mobileqq.service.message.MessageRecordFactory;
import com.tencent.mobileqq.transfile.NearbyPeoplePhotoUploadProcessor;
import com.tencent.mobileqq.transfile.TransFileController;
import com.tencent.mobileqq.transfile.TransProcessorHandler;
import com.tencent.mobileqq.transfile.TransferRequest;

import java.io.File;

/**
 * Runs picture jobs: a picture sent to a chat (cmd 4) is uploaded first; once the upload server
 * has it, the picture message goes to the chat.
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
    if ((req.cmd != CMD_SEND) || (req.upInfo == null)) {
      return;
    }
    final PicUploadInfo info = req.upInfo;
    final TransferRequest upload = new TransferRequest();
    upload.isUp = true;
    upload.localPath = info.localPath;
    upload.fileType = FILE_TYPE_PIC;
    upload.timestamp = System.currentTimeMillis();
    final TransFileController controller = app.getTransFileController();
    TransProcessorHandler handler = new TransProcessorHandler()
    {
      public void handleMessage(Message msg)
      {
        if (msg.obj != upload) {
          return;
        }
        controller.removeHandler(this);
        if (msg.what != STATUS_FINISHED) {
          return;
        }
        MessageForPic pic = MessageRecordFactory.createPicMessage(app, info.peerUin, info.senderUin, info.uinType);
        pic.path = info.localPath;
        pic.size = new File(info.localPath).length();
        pic.type = 1;
        pic.extLong = info.extLong;
        pic.extStr = info.extStr;
        pic.serial();
        app.getMsgHandler().getC2CMessageProcessor().sendMessage(pic);
      }
    };
    handler.addFilter(NearbyPeoplePhotoUploadProcessor.class);
    controller.addHandler(handler);
    controller.transfer(upload);
  }
}
