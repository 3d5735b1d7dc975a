/*
 * Plain holder for one friend notification: its type, sender uin as a string, nickname, cover
 * story and video list. Its toString is for logs. The adapter and the dialog read these fields
 * directly.
 */
package com.qq.im.Friend.notify;

import java.util.ArrayList;

public class FriendNotifyInfo
{
  public String coverStory;
  public String fromUin;
  public String nickName;
  public int notifyType;
  /**
   * Starts empty rather than null, so callers can take its size without a check.
   */
  public ArrayList videoInfos = new ArrayList();
  
  @Override
  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("FriendNotifyInfo = [");
    localStringBuilder.append("notifyType=").append(this.notifyType).append(";");
    localStringBuilder.append("fromUin=").append(this.fromUin).append(";");
    localStringBuilder.append("nickName=").append(this.nickName).append(";");
    localStringBuilder.append("coverStory=").append(this.coverStory).append(";");
    localStringBuilder.append("videoInfos=");
    // Null-guarded; each video prints as videoId=..,videoCoverUrl=..,| so two videos give two such
    // groups before the closing bracket.
    if (this.videoInfos != null) {
      for (int i = 0; i < this.videoInfos.size(); i++)
      {
        VideoInfo localVideoInfo = (VideoInfo)this.videoInfos.get(i);
        localStringBuilder.append("videoId=").append(localVideoInfo.videoId).append(",");
        localStringBuilder.append("videoCoverUrl=").append(localVideoInfo.videoCoverUrl).append(",");
        localStringBuilder.append("|");
      }
    }
    localStringBuilder.append("]");
    return localStringBuilder.toString();
  }
}
