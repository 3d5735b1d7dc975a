/*
 * Builds intents for two blog-side screens and starts them from the caller's activity, each with
 * the signed-in uin as the "uin" extra. Publishing waits for a result under the caller's request
 * code. The album screen is started without a result, and the call does nothing when no activity
 * answers the album action.
 */
package cooperation.qzone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * The way into the blog side: publishing a local video hands the file to the blog's
 * publish screen, for a result under requestCode.
 */
public class QZoneHelper
{
  public static final String ACTION_PUBLISH_VIDEO = "com.tencent.qim.qzone.PUBLISH_VIDEO";

  public static void publishVideo(Activity activity, QZoneHelper$UserInfo userInfo, String videoPath, int requestCode)
  {
    Intent intent = new Intent(ACTION_PUBLISH_VIDEO);
    // The path becomes a file Uri with the video/mp4 type, so intent resolution matches on both
    // the action and that type.
    intent.setDataAndType(Uri.fromFile(new File(videoPath)), "video/mp4");
    intent.putExtra("uin", userInfo.uin);
    activity.startActivityForResult(intent, requestCode);
  }

  public static final String ACTION_TROOP_ALBUM = "com.tencent.qim.qzone.TROOP_ALBUM";

  /** Opens the group's photo album on the blog side. */
  public static void forwardToTroopAlbum(Activity activity, QZoneHelper$UserInfo userInfo, String troopUin, String troopName, boolean fromAio, int requestCode)
  {
    Intent intent = new Intent(ACTION_TROOP_ALBUM);
    intent.putExtra("uin", userInfo.uin);
    intent.putExtra("troop_uin", troopUin);
    intent.putExtra("troop_name", troopName);
    // With no screen for the action, startActivity throws ActivityNotFoundException, which is
    // swallowed here.
    try
    {
      activity.startActivity(intent);
    }
    catch (android.content.ActivityNotFoundException e) {}
  }
}
