/*
 * Converts each UndecideInfo of a 0xa7e protobuf answer into a PendingReq. Each request's byte
 * fields are decoded as UTF-8, and its video infos become RecentVideo entries. toString gives the
 * uin, the name and the video count for logs.
 */
package com.qq.im.capture.friend.data;

import com.tencent.mobileqq.pb.PBRepeatMessageField;

import java.util.ArrayList;
import java.util.List;

import tencent.im.oidb.cmd0xa7e.cmd0xa7e$UndecideInfo;
import tencent.im.oidb.cmd0xa7e.cmd0xa7e$VideoInfo;

/**
 * A friend request the user has not answered yet: who asked, with their common wording, story
 * cover text and recent videos.
 */
public class PendingReq
{
  public long uin;
  public String name;
  public String remarkName;
  public String commWording;
  public String storyCover;
  public List videos = new ArrayList();

  /** The undecided requests of a 0xa7e answer, in the server's order. */
  public static List parseUndecideList(PBRepeatMessageField<cmd0xa7e$UndecideInfo> rpt)
  {
    List list = new ArrayList();
    // An empty repeated field gives an empty list, never null.
    for (cmd0xa7e$UndecideInfo info : rpt.get())
    {
      PendingReq req = new PendingReq();
      req.uin = info.uint64_uin.get();
      // Every bytes field is turned into text by UTF-8 decoding.
      req.name = info.bytes_nick.get().toStringUtf8();
      req.remarkName = info.bytes_remark.get().toStringUtf8();
      req.commWording = info.bytes_comm_wording.get().toStringUtf8();
      req.storyCover = info.bytes_story_cover.get().toStringUtf8();
      // Videos keep the server's order within each request.
      for (cmd0xa7e$VideoInfo v : info.rpt_msg_video_info.get())
      {
        PendingReq$RecentVideo video = new PendingReq$RecentVideo();
        video.uuid = v.bytes_vid.get().toStringUtf8();
        video.url = v.bytes_cover_url.get().toStringUtf8();
        req.videos.add(video);
      }
      list.add(req);
    }
    return list;
  }

  @Override
  public String toString()
  {
    return "PendingReq[" + this.uin + "," + this.name + "," + this.videos.size() + "]";
  }
}
