/*
 * Describes one cover as a persistent Entity, filled either field by field from the cover config
 * or from a profile video cover protobuf reply. Its video URL maps to a local file under the
 * qim_cover_video folder, named by the MD5 of the URL's last path segment plus ".mp4";
 * QIMCoverManager uses that file both to check for a cached copy and as the download target.
 * fakeUin is the unique key, built from the account type and the matching identifier. configId,
 * configName and type are not stored as columns.
 */
package com.qq.im.profile.cover;

import android.text.TextUtils;

import com.qq.im.capture.util.QIMFileUtils;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.notColumn;
import com.tencent.mobileqq.persistence.unique;
import com.tencent.qphone.base.util.MD5;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import tencent.im.oidb.cmd0x96b.cmd0x96b$OneUinProfileVideoCoverInfo;
import tencent.im.oidb.cmd0x96b.cmd0x96b$VideoCoverInfo;
import tencent.im.oidb.cmd0x96b.cmd0x96b$VideoHeadInfo;


public class QIMDynamicCover extends Entity
{
  /**
   * The static block creates this folder at class load if it is missing.
   */
  private static final File QIM_COVER_VIDEO_FOLDER = new File(QIMFileUtils.getRootDir(), "qim_cover_video");
  private static final String TAG = "QIMDynamicCover";
  public static final int TYPE_DEFAULT = 2;
  public static final int TYPE_PROFILE = 1;
  /**
   * Selects which identifier goes into fakeUin: 1 uses uin, 2 uses vip, 3 uses mobile.
   */
  public long accountType;

  @notColumn
  public int configId;

  @notColumn
  public String configName;
  public int expiration;

  @unique
  public String fakeUin;
  public String mobile;
  public String staticImageUrl;
  public int setTimestamp;

  /**
   * Defaults to TYPE_PROFILE; the config parser sets TYPE_DEFAULT, and QIMCoverManager routes
   * download results by this value.
   */
  @notColumn
  public int type = 1;
  public long uin;
  public int updateTimestamp;
  public long vip;
  public String videoImageUrl;
  public String videoUrl;
  /**
   * Parallel with videoSizes: index i of each array comes from the same video head entry.
   */
  public String[] videoUrls;
  public int[] videoSizes;

  static
  {
    if (!QIM_COVER_VIDEO_FOLDER.exists())
      QIM_COVER_VIDEO_FOLDER.mkdirs();
  }

  public QIMDynamicCover()
  {
  }

  public QIMDynamicCover(cmd0x96b$OneUinProfileVideoCoverInfo paramOneUinProfileVideoCoverInfo)
  {
    this.accountType = paramOneUinProfileVideoCoverInfo.uint64_account_type.get();
    this.uin = paramOneUinProfileVideoCoverInfo.uint64_uin.get();
    this.vip = paramOneUinProfileVideoCoverInfo.uint64_vip.get();
    this.mobile = paramOneUinProfileVideoCoverInfo.str_mobile.get();
    // For example, accountType 2 with vip 88 gives "2_88"; any other account type leaves fakeUin
    // null.
    if (this.accountType == 1L)
      this.fakeUin = (this.accountType + "_" + this.uin);
    else if (this.accountType == 2L)
      this.fakeUin = (this.accountType + "_" + this.vip);
    else if (this.accountType == 3L)
      this.fakeUin = (this.accountType + "_" + this.mobile);
    this.updateTimestamp = paramOneUinProfileVideoCoverInfo.uint32_timestamp.get();
    this.staticImageUrl = paramOneUinProfileVideoCoverInfo.bytes_static_url.get().toStringUtf8();
    cmd0x96b$VideoCoverInfo localVideoCoverInfo = paramOneUinProfileVideoCoverInfo.rpt_msg_video_cover_info;
    this.expiration = localVideoCoverInfo.uint32_expiration.get();
    this.videoImageUrl = localVideoCoverInfo.bytes_photohead_url.get().toStringUtf8();
    this.setTimestamp = localVideoCoverInfo.uint32_timestamp.get();
    PBRepeatMessageField localPBRepeatMessageField = localVideoCoverInfo.rpt_msg_video_head_info;
    int j = localPBRepeatMessageField.size();
    this.videoUrls = new String[j];
    this.videoSizes = new int[j];
    int i = 0;
    while (i < j)
    {
      this.videoUrls[i] = ((cmd0x96b$VideoHeadInfo)localPBRepeatMessageField.get(i)).bytes_video_url.get().toStringUtf8();
      this.videoSizes[i] = ((cmd0x96b$VideoHeadInfo)localPBRepeatMessageField.get(i)).uint32_video_size.get();
      i++;
    }
    // Only the first video URL becomes videoUrl; with no entries it stays null, so getCoverType
    // falls back to IMAGE or UNKOWN.
    if (j > 0)
      this.videoUrl = this.videoUrls[0];
  }

  /**
   * Prefers videoImageUrl, then staticImageUrl, and returns an empty string rather than null when
   * both are empty.
   */
  public String getImageUrl()
  {
    String str = "";
    if (!TextUtils.isEmpty(this.videoImageUrl))
      str = this.videoImageUrl;
    else if (!TextUtils.isEmpty(this.staticImageUrl))
      str = this.staticImageUrl;
    return str;
  }

  public File getVideoFile()
  {
    String str = this.videoUrl;
    if (!TextUtils.isEmpty(str))
    {
      try
      {
        str = new URL(str).getPath();
        str = new File(str).getName();
      }
      catch (MalformedURLException localMalformedURLException)
      {
        if (QLog.isColorLevel())
          QLog.e("QIMDynamicCover", 2, "cast string to url error. ", localMalformedURLException);
        str = this.videoUrl;
      }
    }
    return new File(QIM_COVER_VIDEO_FOLDER, MD5.toMD5(str) + ".mp4");
  }

  /**
   * Recomputed on every call from the current videoUrl, so changing videoUrl changes the path.
   */
  public String getVideoFilePath()
  {
    return getVideoFile().getAbsolutePath();
  }

  public boolean isVideoFileExist()
  {
    return getVideoFile().exists();
  }

  /**
   * A video URL wins over a static image URL.
   */
  public QIMDynamicCover$CoverType getCoverType()
  {
    if (!TextUtils.isEmpty(this.videoUrl))
      return QIMDynamicCover$CoverType.VIDEO;
    if (!TextUtils.isEmpty(this.staticImageUrl))
      return QIMDynamicCover$CoverType.IMAGE;
    return QIMDynamicCover$CoverType.UNKOWN;
  }
}
