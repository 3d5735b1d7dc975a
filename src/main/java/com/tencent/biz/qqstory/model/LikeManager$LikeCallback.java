/*
 * Called from LikeManager's protocol observer. totalLikeCount is -1 when no response could be
 * decoded.
 */
package com.tencent.biz.qqstory.model;

/** The answer of LikeManager.requestLike: whether the server took the like (like) or unlike. */
public interface LikeManager$LikeCallback
{
  void onLikeResult(boolean isSuccess, boolean like, int totalLikeCount);
}
