/*
 * launch passes the video url, video type, category type and item id as extras and starts the
 * activity for result 110. doOnCreate plays the url in the VideoView. The shoot button copies the
 * type, category and item id back as an OK result. Both shoot and close finish the activity, and
 * close leaves the result unset.
 */
package com.qq.im.capture.feed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.qim.R;

/**
 * Plays an inspiration feed's sample video; "shoot the same" returns (request 110) the capture
 * category, tab and item it was made with to the page that opened it.
 */
public class FeedVideoActivity
  extends BaseActivity
  implements View.OnClickListener
{
  private VideoView videoView;

  public static void launch(Activity activity, String videoUrl, int videoType, int categoryType, String itemId)
  {
    Intent intent = new Intent(activity, FeedVideoActivity.class);
    // These extra keys must match the ones read in doOnCreate and onClick.
    intent.putExtra("feed_video_url", videoUrl);
    intent.putExtra("feed_video_type", videoType);
    intent.putExtra("feed_video_category_type", categoryType);
    intent.putExtra("feed_video_item_id", itemId);
    activity.startActivityForResult(intent, 110);
  }

  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    setContentView(R.layout.qim_feed_video_activity);
    this.videoView = (VideoView)findViewById(R.id.feed_video_view);
    String url = getIntent().getStringExtra("feed_video_url");
    // With no url the video view stays empty, but the buttons still work.
    if (url != null)
    {
      this.videoView.setVideoURI(Uri.parse(url));
      this.videoView.start();
    }
    findViewById(R.id.feed_video_shoot).setOnClickListener(this);
    findViewById(R.id.feed_video_close).setOnClickListener(this);
    return true;
  }

  @Override
  public void onClick(View v)
  {
    if (v.getId() == R.id.feed_video_shoot)
    {
      Intent data = new Intent();
      // Missing extras come back as 0 or null, and the url itself is not returned.
      data.putExtra("feed_video_type", getIntent().getIntExtra("feed_video_type", 0));
      data.putExtra("feed_video_category_type", getIntent().getIntExtra("feed_video_category_type", 0));
      data.putExtra("feed_video_item_id", getIntent().getStringExtra("feed_video_item_id"));
      setResult(RESULT_OK, data);
    }
    finish();
  }

  @Override
  protected void doOnDestroy()
  {
    super.doOnDestroy();
    // Playback is stopped after the base teardown when the page closes.
    this.videoView.stopPlayback();
  }
}
