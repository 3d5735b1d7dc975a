package com.tencent.biz.qqstory.takevideo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.tencent.mobileqq.activity.richmedia.FlowCameraConstant;
import com.tencent.qim.R;

/**
 * The editor opened on a photo just taken (the video editor with a photo source, which it shows
 * under the doodle): the intent carries the photo, the camera that took it, and how the capture
 * was opened.
 */
public class EditPicActivity
  extends EditVideoActivity
{
  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    if (!super.doOnCreate(savedInstanceState)) {
      return false;
    }
    EditVideoParams params = getIntent().getParcelableExtra(EditVideoParams.class.getName());
    ((ImageView)findViewById(R.id.capedit_photo)).setImageBitmap(BitmapFactory.decodeFile(params.editSource.getSourcePath()));
    return true;
  }

  /**
   * The editor's intent for the photo at path; the flags tell which editing tools and outlets it
   * offers (doodle, text, paster, switching to video, publishing), then the capture's source type,
   * entrance type and sub business.
   */
  public static Intent createIntent(Activity activity, String path, boolean doodle, boolean text, boolean paster, boolean allowVideo,
    boolean publish, int sourceType, int entranceType, int subBusiness)
  {
    Bundle extras = new Bundle();
    extras.putBoolean("enable_doodle", doodle);
    extras.putBoolean("enable_text", text);
    extras.putBoolean("enable_paster", paster);
    extras.putBoolean("allow_video", allowVideo);
    extras.putBoolean("enable_publish", publish);
    extras.putInt("entrance_type", entranceType);
    extras.putInt("sub_business", subBusiness);
    EditVideoParams params = new EditVideoParams(sourceType, 0L, new EditTakePhotoSource(path, FlowCameraConstant.currentCamera, 0, 0), extras);
    Intent intent = new Intent(activity, EditPicActivity.class);
    intent.putExtra(EditVideoParams.class.getName(), params);
    return intent;
  }
}
