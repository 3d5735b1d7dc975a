/*
 * Sends like and unlike requests for a story video and applies the local effect of a like.
 * requestLike builds a protobuf request, posts it through ProtoUtils under CMD_LIKE, and decodes
 * the reply for the callback; it changes no local state. updateLikeState adjusts the item's flag,
 * count and liker list, then persists the item through StoryManager (SuperManager id 5). Callers
 * therefore choose when to apply the local change relative to the server's answer.
 */
package com.tencent.biz.qqstory.model;

import com.tencent.biz.ProtoUtils;
import com.tencent.biz.ProtoUtils$TroopProtocolObserver;
import com.tencent.biz.qqstory.database.LikeEntry;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqLikeVideo;
import com.tencent.biz.qqstory.network.pb.qqstory_service$RspLikeVideo;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.pb.ByteStringMicro;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Likes of story videos (SuperManager 15): sends a like or unlike and keeps the video's like
 * state, count and likers.
 */
public class LikeManager
  implements IManager
{
  public static final String CMD_LIKE = "StorySvc.like_video";

  public void onInit() {}

  public void onDestroy() {}

  /** Sends a like (like) or unlike of the video of ownerUid; the callback gets the server's answer. */
  public void requestLike(QQAppInterface app, StoryVideoItem item, String ownerUid, final boolean like, final LikeManager$LikeCallback callback)
  {
    qqstory_service$ReqLikeVideo req = new qqstory_service$ReqLikeVideo();
    req.vid.set(ByteStringMicro.copyFromUtf8(item.mVid));
    // Operation code 1 means like and 2 means unlike.
    req.op.set(like ? 1 : 2);
    ProtoUtils.sendRequest(app, new ProtoUtils$TroopProtocolObserver()
    {
      public void onResult(int errorCode, byte[] data, Bundle bundle)
      {
        boolean ok = false;
        // -1 means the count is unknown. It stays when errorCode is nonzero, when data is null, or
        // when decoding throws.
        int total = -1;
        if ((errorCode == 0) && (data != null))
        {
          qqstory_service$RspLikeVideo rsp = new qqstory_service$RspLikeVideo();
          try
          {
            rsp.mergeFrom(data);
            // Success needs both a transport errorCode of 0 and a zero error_code inside the
            // response. total is still read when that inner code is nonzero.
            ok = rsp.result.error_code.get() == 0;
            total = rsp.like_total_count.get();
          }
          catch (Exception e)
          {
            ok = false;
          }
        }
        // The callback may be null. like is passed back unchanged from the request.
        if (callback != null) {
          callback.onLikeResult(ok, like, total);
        }
      }
    }, req.toByteArray(), CMD_LIKE);
  }

  /** Marks the video liked or not by the signed-in account, here and in the database. */
  public void updateLikeState(QQAppInterface app, StoryVideoItem item, boolean like)
  {
    // Each entry's uin is compared with this account uin through equals, so the uin must not be
    // null.
    String me = app.getCurrentAccountUin();
    // The count moves only when the state actually flips, so repeating a like leaves it alone: a
    // count of 5 with mHasLike 1 and like true stays 5. Math.max stops an unlike from going below
    // zero: count 0 with mHasLike 1 gives max(0, -1) = 0.
    if ((item.mHasLike == 1) != like) {
      item.mTotalLikeCount = Math.max(0, item.mTotalLikeCount + (like ? 1 : -1));
    }
    item.mHasLike = like ? 1 : 0;
    if (item.mLikeEntryList == null) {
      item.mLikeEntryList = new ArrayList();
    }
    // Every entry of this account is removed first, including duplicates. On like a single fresh
    // entry is then added at the front, so afterwards the list holds at most one entry for the
    // account.
    Iterator it = item.mLikeEntryList.iterator();
    while (it.hasNext()) {
      if (me.equals(((LikeEntry)it.next()).uin)) {
        it.remove();
      }
    }
    if (like)
    {
      LikeEntry entry = new LikeEntry();
      entry.vid = item.mVid;
      entry.uin = me;
      entry.unionId = me;
      entry.likeTime = System.currentTimeMillis();
      item.mLikeEntryList.add(0, entry);
    }
    ((StoryManager)SuperManager.getInstance().getManager(5)).saveVideo(item);
  }
}
