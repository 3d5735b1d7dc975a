/*
 * Extends the video editor's activity. Once the parent's setup succeeds, it reads the
 * EditVideoParams from the intent and shows the source photo, decoded at a power-of-two sample
 * sized to the screen's longer side. createIntent is the way in: it packs the feature flags and
 * capture data into a bundle, wraps the path in an EditTakePhotoSource and stores the params in
 * the intent.
 */
package com.tencent.biz.qqstory.takevideo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
    // If the parent's setup fails, nothing is decoded and the failure is passed up.
    if (!super.doOnCreate(savedInstanceState)) {
      return false;
    }
    EditVideoParams params = getIntent().getParcelableExtra(EditVideoParams.class.getName());
    ((ImageView)findViewById(R.id.capedit_photo)).setImageBitmap(decodeForScreen(params.editSource.getSourcePath()));
    return true;
  }

  private Bitmap decodeForScreen(String path)
  {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    // The first decode reads only the size into outWidth and outHeight, without pixels.
    BitmapFactory.decodeFile(path, options);
    DisplayMetrics metrics = getResources().getDisplayMetrics();
    int maxSide = Math.max(metrics.widthPixels, metrics.heightPixels);
    int sample = 1;
    // The sample doubles while the image, halved once more, would still reach the screen's longer
    // side. For example, a 4000 px photo on a 1920 px screen gets 2 (4000/2=2000 ≥ 1920) and stops
    // at 4000/4=1000, decoding at 2000 px. A failed size read leaves the sample at 1.
    while (maxSide > 0 && Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
      sample *= 2;
    }
    options.inJustDecodeBounds = false;
    options.inSampleSize = sample;
    // Returns null if the file cannot be decoded.
    return BitmapFactory.decodeFile(path, options);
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
    // The camera is whatever FlowCameraConstant.currentCamera holds when the intent is built; the
    // width and height fields are given as 0.
    EditVideoParams params = new EditVideoParams(sourceType, 0L, new EditTakePhotoSource(path, FlowCameraConstant.currentCamera, 0, 0), extras);
    Intent intent = new Intent(activity, EditPicActivity.class);
    // The params are stored under the params class name, which is the key doOnCreate reads them
    // back with.
    intent.putExtra(EditVideoParams.class.getName(), params);
    return intent;
  }
}
