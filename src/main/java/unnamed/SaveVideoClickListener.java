/*
 * Save-button handler for the dialog that VideoFeedsHandler builds. A click posts a
 * ShortVideoUtils.VideoFileSaveRunnable to the background handler, built from the stored path, the
 * adapter's app, and a name made of the activity's thumbfile_md5 extra plus .mp4.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.biz.pubaccount.readinjoy.video.VideoFeedsAdapter;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.shortvideo.ShortVideoUtils;

class SaveVideoClickListener
  implements DialogInterface.OnClickListener
{
  final VideoFeedsHandler handler;
  final String filePath;
  
  SaveVideoClickListener(VideoFeedsHandler paramVideoFeedsHandler, String paramString)
  {
    this.handler = paramVideoFeedsHandler;
    this.filePath = paramString;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // A missing thumbfile_md5 key produces the name null.mp4.
    ThreadManager.getBackgroundHandler().post(new ShortVideoUtils.VideoFileSaveRunnable(this.filePath, this.handler.adapter.app, VideoFeedsAdapter.getActivity(this.handler.adapter).getIntent().getExtras().getString("thumbfile_md5") + ".mp4", true));
  }
}
