/*
 * Wraps the picked path in a LocalMediaInfo marked as video and an EditLocalVideoSource. It builds
 * EditVideoParams with no edit flags and starts the editor with them, then finishes itself.
 */
package com.tencent.biz.qqstory.takevideo;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mobileqq.activity.photo.LocalMediaInfo;
import com.tencent.mobileqq.app.BaseActivity;

/**
 * Where the album sends a video picked from the capture screen (PhotoConst.SINGLE_PHOTO_PATH):
 * it opens the editor on that local video and closes.
 */
public class LocalVideoSelectActivity
  extends BaseActivity
{
  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    String path = getIntent().getStringExtra("PhotoConst.SINGLE_PHOTO_PATH");
    LocalMediaInfo info = new LocalMediaInfo();
    info.path = path;
    info.mMimeType = "video";
    // edit_video_type falls back to 10000 when the intent lacks it, and the null extras become an
    // empty Bundle in the constructor.
    EditVideoParams params = new EditVideoParams(getIntent().getIntExtra("edit_video_type", 10000), 0L, new EditLocalVideoSource(path, info), null);
    Intent intent = new Intent(this, EditVideoActivity.class);
    intent.putExtra(EditVideoParams.class.getName(), params);
    startActivity(intent);
    finish();
    return false;
  }
}
