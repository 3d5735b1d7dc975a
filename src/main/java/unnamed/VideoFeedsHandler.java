/*
 * Handles the video feed's save messages by Message.what: 3 offers a save dialog for the current
 * video, 2 shows a toast and refreshes the gallery for a saved path, 1 shows a fixed toast, and
 * any other code is ignored.
 */
package unnamed;

import android.os.Message;

import com.tencent.biz.pubaccount.readinjoy.video.VideoFeedsAdapter;
import com.tencent.mobileqq.shortvideo.ShortVideoUtils;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.mobileqq.widget.QQToast;

import mqq.os.MqqHandler;

public class VideoFeedsHandler
  extends MqqHandler
{
  final VideoFeedsAdapter adapter;
  
  public VideoFeedsHandler(VideoFeedsAdapter paramVideoFeedsAdapter)
  {
    this.adapter = paramVideoFeedsAdapter;
  }
  
  @Override
  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    default: 
      return;
    // obj must be the saved path as a String; it is appended to a string resource for the toast
    // and also passed to ImageUtil.notifyGallery.
    case 2: 
      String str2 = VideoFeedsAdapter.getActivity(this.adapter).getString(2131367474);
      String str1 = (String)paramMessage.obj;
      QQToast.makeText(VideoFeedsAdapter.getContext(this.adapter), 2, str2 + str1, 0).show();
      ImageUtil.notifyGallery(VideoFeedsAdapter.getActivity(this.adapter), str1);
      return;
    case 1: 
      QQToast.makeText(VideoFeedsAdapter.getActivity(this.adapter), 2131367473, 0).show();
      return;
    case 3: 
      break;
    }
    // The dialog appears only for videos of type 0. Its save button gets an mp4 path built from
    // localPath, and its cancel button does nothing.
    if (VideoFeedsAdapter.getPlayManager(this.adapter).playParam.videoInfo.type == 0)
    {
      String str3 = ShortVideoUtils.buildSavePath(VideoFeedsAdapter.getPlayManager(this.adapter).playParam.videoInfo.localPath, "mp4");
      DialogUtil.createCustomDialog(VideoFeedsAdapter.getActivity(this.adapter), 232, VideoFeedsAdapter.getContext(this.adapter).getResources().getString(2131367496), VideoFeedsAdapter.getContext(this.adapter).getResources().getString(2131367497), 2131367498, 2131365922, new SaveVideoClickListener(this, str3), new CancelClickListener(this)).show();
    }
  }
}
