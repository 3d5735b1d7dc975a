/*
 * Wraps a FileManagerEntity, made only through createFileModel. It decides whether sending needs
 * the user's consent to use mobile data.
 */
package com.tencent.mobileqq.filemanager.recreate;

import com.tencent.mobileqq.filemanager.data.FileManagerEntity;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.qphone.base.util.BaseApplication;

/** A file about to be sent: asks the user before it goes over a metered (non-Wi-Fi) network. */
public class FileModel
{
  private final FileManagerEntity entity;

  private FileModel(FileManagerEntity entity)
  {
    this.entity = entity;
  }

  public static FileModel createFileModel(FileManagerEntity entity)
  {
    return new FileModel(entity);
  }

  /** True when the file would be sent over mobile data and the user has not agreed yet (confirmed false). */
  public boolean needFlowConfirm(boolean confirmed)
  {
    if (confirmed) {
      return false;
    }
    // No network gives false, as does Wi-Fi; only a connected network that is not Wi-Fi gives
    // true.
    return NetworkUtil.isNetworkAvailable(BaseApplication.getContext()) && !NetworkUtil.isWifiConnected(BaseApplication.getContext());
  }
}
