/*
 * Refreshes one member's avatar. It scans the screen's avatar views for the first one whose tag
 * holds the given uin. It builds a face drawable for that uin with the default face as
 * placeholder, then hands the drawable to the UI thread to apply.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.tencent.mobileqq.activity.ChatSettingForTroop;
import com.tencent.mobileqq.util.FaceDrawable;
import com.tencent.mobileqq.utils.ImageUtil;

public class TroopMemberAvatarLoader implements Runnable
{
  public TroopMemberAvatarLoader(ChatSettingForTroop troop, long uin)
  {
    this.troop = troop;
    this.uin = uin;
  }

  public void run()
  {
    int childCount = troop.avatarViews.size();
    for (int i = 0; i < childCount; i++)
    {
      ImageView icon = (ImageView)troop.avatarViews.get(i);
      String viewUin = (String)icon.getTag();
      long uin;
      try
      {
        // Views with a null or non-numeric tag are skipped, because Long.valueOf throws for both.
        uin = Long.valueOf(viewUin);
      }
      catch (Exception e)
      {
        e.printStackTrace();
        continue;
      }
      if (uin == this.uin)
      {
        Drawable defaultBitmap = ImageUtil.getDefaultFaceDrawable();
        FaceDrawable avatarDrawable = FaceDrawable.getFaceDrawable(troop.app, 1, Long.toString(this.uin), 3, defaultBitmap, defaultBitmap);
        troop.runOnUiThread(new AvatarDrawableSetter(this, icon, avatarDrawable));
        // Stops at the first match, so only one view is updated even if several share the uin.
        return;
      }
    }
  }

  final ChatSettingForTroop troop;
  final long uin;
}
