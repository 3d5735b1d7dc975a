/*
 * Turns a fresh-guide protobuf reply into a map from task id to a list of VideoInfo. It walks each
 * guide entry, skips entries without task info, a task id or a video list, and copies each video's
 * author fields and its video and cover URLs. The server error info is only logged; it never stops
 * the parsing.
 */
package com.qq.im.beginner.proto;

import com.qq.im.beginner.data.VideoInfo;
import com.qq.im.beginner.data.VideoInfo$User;
import com.qq.im.beginner.data.VideoInfo$Video;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.network.pb.DovFreshGuide$ErrorInfo;
import com.tencent.biz.qqstory.network.pb.DovFreshGuide$FreshGuideInfo;
import com.tencent.biz.qqstory.network.pb.DovFreshGuide$FreshTaskInfo;
import com.tencent.biz.qqstory.network.pb.DovFreshGuide$RspGetFreshGuide;
import com.tencent.biz.qqstory.network.pb.DovFreshGuide$VideoInfo;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GetBeginnerTaskVideoListResponse extends BaseResponse
{
  /**
   * The map is created at once, so getVideoMap never returns null, even when the input is null or
   * holds nothing.
   */
  private Map videoMap = new HashMap();

  public GetBeginnerTaskVideoListResponse(DovFreshGuide$RspGetFreshGuide rspGetFreshGuide)
  {
    if (rspGetFreshGuide != null)
    {
      List guideInfoList = rspGetFreshGuide.guide_info_list.get();
      DovFreshGuide$ErrorInfo errorInfo = rspGetFreshGuide.result.get();
      if (QLog.isColorLevel())
      {
        int errorCode = 0;
        String errorDesc = "ErrorInfo obj is null";
        if (errorInfo != null)
        {
          errorCode = errorInfo.error_code.get();
          errorDesc = errorInfo.error_desc.get();
        }
        QLog.d("GetBeginnerTaskVideoListResponse", 2, "recv freshGuide, errCode = " + errorCode + ", errInfo = " + errorDesc);
      }
      if ((guideInfoList != null) && (!guideInfoList.isEmpty()))
      {
        Iterator guideIterator = guideInfoList.iterator();
        while (guideIterator.hasNext())
        {
          DovFreshGuide$FreshGuideInfo freshGuideInfo = (DovFreshGuide$FreshGuideInfo)guideIterator.next();
          // A guide entry without task_info, without a task_id, or without a video list adds
          // nothing to the map.
          if (freshGuideInfo.task_info.has())
          {
            DovFreshGuide$FreshTaskInfo freshTaskInfo = freshGuideInfo.task_info.get();
            if ((freshTaskInfo.task_id.has()) && (freshGuideInfo.video_info_list.has()))
            {
              int taskId = freshTaskInfo.task_id.get();
              // A present but empty video list still maps its task id to an empty list.
              ArrayList videoList = new ArrayList();
              List videoInfoList = freshGuideInfo.video_info_list.get();
              if ((videoInfoList != null) && (!videoInfoList.isEmpty()))
              {
                Iterator videoIterator = videoInfoList.iterator();
                while (videoIterator.hasNext())
                {
                  DovFreshGuide$VideoInfo pbVideoInfo = (DovFreshGuide$VideoInfo)videoIterator.next();
                  if (pbVideoInfo != null)
                  {
                    VideoInfo videoInfo = new VideoInfo();
                    VideoInfo$User user = new VideoInfo$User();
                    VideoInfo$Video video = new VideoInfo$Video();
                    // Only the author profile and the video and cover URLs are copied here.
                    // playUrl, vid and the size fields keep their defaults, and the loader adds
                    // playUrl later.
                    user.uid = pbVideoInfo.auther_info.uid.get();
                    user.nick = pbVideoInfo.auther_info.nick.get().toStringUtf8();
                    user.longLabel = pbVideoInfo.auther_info.long_label.get().toStringUtf8();
                    user.age = pbVideoInfo.auther_info.age.get();
                    user.headUrl = pbVideoInfo.auther_info.head_url.get().toStringUtf8();
                    user.gender = pbVideoInfo.auther_info.gender.get();
                    video.videoUrl = pbVideoInfo.video_url.get().toStringUtf8();
                    video.coverUrl = pbVideoInfo.video_cover.get().toStringUtf8();
                    videoInfo.setUser(user);
                    videoInfo.setVideo(video);
                    videoList.add(videoInfo);
                  }
                }
              }
              // The key is the task id boxed as an Integer. If two entries share a task id, the
              // later entry's list replaces the earlier one.
              this.videoMap.put(taskId, videoList);
            }
          }
        }
      }
      else if (QLog.isColorLevel())
      {
        QLog.d("GetBeginnerTaskVideoListResponse", 2, "video list return empty");
      }
    }
  }

  public Map getVideoMap()
  {
    return this.videoMap;
  }
}
