/*
 * Maps a recent entry's uin type to the face type a FaceDecoder is asked for, paired with the uin
 * unchanged. All three methods return the same pair, and neither app nor context changes the
 * result.
 */
package com.tencent.mobileqq.activity.recent;

import android.content.Context;
import android.util.Pair;

import com.tencent.common.app.AppInterface;

/**
 * Which face a FaceDecoder fetches for a recent-list entry: the pair is (face type, uin).
 * A troop (uin type 1) has a troop face (type 4); everyone else a friend face (type 1).
 */
public class RecentFaceDecoder
{
  static final int FACE_FRIEND = 1;
  static final int FACE_TROOP = 4;

  public static Pair<Integer, String> getFaceInfo(AppInterface app, int uinType, String uin)
  {
    // uinType 1 gives (4, uin); any other type, 0 included, gives (1, uin).
    return new Pair<Integer, String>(Integer.valueOf(uinType == 1 ? FACE_TROOP : FACE_FRIEND), uin);
  }

  public static Pair<Integer, String> getFaceTypeInfo(AppInterface app, int uinType, String uin)
  {
    return getFaceInfo(app, uinType, uin);
  }

  public static Pair<Integer, String> getFaceDecodeInfo(Context context, int uinType, String uin)
  {
    return getFaceInfo(null, uinType, uin);
  }
}
