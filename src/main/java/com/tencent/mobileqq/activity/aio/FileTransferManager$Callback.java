/*
 * Receives a file transfer's status and progress, together with the row view that shows it.
 */
package com.tencent.mobileqq.activity.aio;

import android.view.View;

import com.tencent.mobileqq.transfile.FileMsg;

/** A row that shows a file transfer: told of each step (status, progress) of its message's transfer. */
public interface FileTransferManager$Callback
{
  void onFileTransferUpdate(View view, FileMsg fileMsg, int status, int progress);
}
