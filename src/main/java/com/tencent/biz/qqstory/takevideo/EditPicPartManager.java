/*
 * Specializes the part manager for the picture editor. createParts adds a filter part only when
 * the params' extras ask for it. onViewCreated decodes the source into the preview image view,
 * sampled to the screen width. onPublish starts the given intent from the ui's activity.
 */
package com.tencent.biz.qqstory.takevideo;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.tencent.biz.qqstory.takevideo.part.AIOFilterPart;
import com.tencent.qim.R;

import java.util.List;

/**
 * The parts of the chat's picture editor (AIOEditPicFragment), over the picture it shows at the
 * screen's width. Its publish intent goes back to the chat, which sends the picture.
 */
public class EditPicPartManager
  extends EditVideoPartManager
{
  /** The filter part, when the edit asks for it (EXTRA_ENABLE_FILTER_PART). */
  @Override
  protected void createParts(List<EditVideoPart> parts)
  {
    if (this.editVideoParams.extras.getBoolean("EXTRA_ENABLE_FILTER_PART")) {
      parts.add(new AIOFilterPart(this));
    }
  }

  @Override
  public void onViewCreated()
  {
    super.onViewCreated();
    // Without a ui there is no view to fill, so only the parts' callbacks run.
    if (this.ui == null) {
      return;
    }
    String path = this.editVideoParams.editSource.getSourcePath();
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    // Integer division of the width by the screen width, at least 1. For example, a 3000 px wide
    // picture on a 720 px screen gives 4, decoding about 750 px wide, while 1400 px gives 1. The
    // decoder rounds other values down to a power of two.
    options.inSampleSize = Math.max(1, options.outWidth / Math.max(1, EditPicConstants.screenWidth));
    options.inJustDecodeBounds = false;
    ((ImageView)this.ui.getEditRootView().findViewById(R.id.edit_pic_preview)).setImageBitmap(BitmapFactory.decodeFile(path, options));
  }

  @Override
  protected void onPublish(Intent intent)
  {
    this.ui.getActivity().startActivity(intent);
  }
}
