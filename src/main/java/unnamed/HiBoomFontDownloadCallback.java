/*
 * Download callback that accepts only events with ids of the form "font.hifont.android.<digits>".
 * It turns the digits into a font id and posts progress or the final result to the UI thread for
 * the panel's font adapter. Events are dropped while the panel has no adapter.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.hiboom.HiBoomPanelView;
import com.tencent.mobileqq.vas.VasQuickUpdateManager;

public class HiBoomFontDownloadCallback
  extends VasQuickUpdateManager.CallBacker
{
  final HiBoomPanelView panel;
  
  public HiBoomFontDownloadCallback(HiBoomPanelView paramHiBoomPanelView)
  {
    super();
    this.panel = paramHiBoomPanelView;
  }
  
  @Override
  public void callback(long paramLong1, String paramString1, String paramString2, String paramString3, int paramInt1, int paramInt2, VasQuickUpdateManager paramVasQuickUpdateManager)
  {
    // Only events whose first argument is 5 are handled. For example, "font.hifont.android.12"
    // leaves the suffix "12", which becomes font id 12.
    if ((paramLong1 == 5L) && (paramString1.startsWith("font.hifont.android.")))
    {
      paramString1 = paramString1.substring("font.hifont.android.".length(), paramString1.length());
      if (TextUtils.isDigitsOnly(paramString1))
      {
        // paramInt2 is reused to hold the parsed font id, and paramInt1 is passed on as the result
        // code.
        paramInt2 = Integer.parseInt(paramString1);
        if (this.panel.fontAdapter != null) {
          ThreadManager.getUIHandler().post(new HiBoomFontResultTask(this, paramInt1, paramInt2));
        }
      }
    }
  }
  
  @Override
  public void onProgress(long paramLong1, String paramString1, String paramString2, long paramLong2, long paramLong3)
  {
    if ((paramLong1 == 5L) && (paramString1.startsWith("font.hifont.android.")))
    {
      paramString1 = paramString1.substring("font.hifont.android.".length(), paramString1.length());
      if (TextUtils.isDigitsOnly(paramString1))
      {
        int i = Integer.parseInt(paramString1);
        if (this.panel.fontAdapter != null) {
          // Progress posting follows the same prefix, digit and adapter checks as the result path,
          // passing the downloaded and total counts unchanged.
          ThreadManager.getUIHandler().post(new HiBoomFontProgressTask(this, i, paramLong2, paramLong3));
        }
      }
    }
  }
}
