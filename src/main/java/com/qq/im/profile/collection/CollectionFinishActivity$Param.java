/*
 * Directory under the SD card path where the local collection cover file is read.
 */
package com.qq.im.profile.collection;

import com.tencent.mobileqq.app.AppConstants;

public abstract interface CollectionFinishActivity$Param {
    public static final String thumbnailDir = AppConstants.SDCARD_PATH + "/Tencent/qim/collection/.thumbnail/";
}
