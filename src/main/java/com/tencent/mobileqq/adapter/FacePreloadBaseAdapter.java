/*
 * Two face paths share this base. getFace returns a FaceDrawable, while getFaceBitmap uses a
 * FaceDecoder created on first use and registered with this adapter as its completion listener.
 * When a decode completes, onDecodeTaskCompleted updates only the rows currently attached to
 * listView. releaseListener stops those updates; destroy frees the decoder, and a later
 * getFaceBitmap creates a new one.
 */
package com.tencent.mobileqq.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.BaseAdapter;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.mobileqq.util.FaceDecoder$DecodeTaskCompletionListener;
import com.tencent.mobileqq.util.FaceDrawable;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.widget.XListView;

/**
 * The base of lists whose rows show faces (FacePreloadBaseAdapter$ViewHolder): the face of a uin,
 * loaded by the app's face loader. As a bitmap, a face not yet decoded shows the default face and
 * is decoded in the background, then put into the visible row that waits for it.
 */
public abstract class FacePreloadBaseAdapter
  extends BaseAdapter
  implements FaceDecoder$DecodeTaskCompletionListener
{
  protected final Context context;
  protected final QQAppInterface app;
  protected final XListView listView;
  /** The face type the rows show (1 a person, 4 a group). */
  protected final int faceType;
  /**
   * Null until the first getFaceBitmap call, and null again after destroy.
   */
  private FaceDecoder faceDecoder;

  public FacePreloadBaseAdapter(Context context, QQAppInterface app, XListView listView, int faceType, boolean preload)
  {
    this.context = context;
    this.app = app;
    this.listView = listView;
    this.faceType = faceType;
  }

  /** The face of uin: shown once loaded, a placeholder until then. */
  public Drawable getFace(String uin)
  {
    return FaceDrawable.getFaceDrawable(this.app, this.faceType, uin);
  }

  /** The decoded face of uin (face type type), or the default face while it is decoded. */
  protected Bitmap getFaceBitmap(int type, String uin)
  {
    // Without an app no decoder is made, so every call returns the default face.
    if ((this.faceDecoder == null) && (this.app != null))
    {
      this.faceDecoder = new FaceDecoder(this.context, this.app);
      this.faceDecoder.setDecodeTaskCompletionListener(this);
    }
    Bitmap face = null;
    if (this.faceDecoder != null)
    {
      face = this.faceDecoder.getBitmapFromCache(type, uin);
      if (face == null) {
        // A cache miss queues a decode; the decoded face arrives later in onDecodeTaskCompleted,
        // not in this return value.
        this.faceDecoder.requestDecodeFace(uin, type, true, (byte)0);
      }
    }
    return face != null ? face : ImageUtil.getDefaultFaceBitmap();
  }

  public void onDecodeTaskCompleted(int remaining, int type, String uin, Bitmap face)
  {
    // A failed decode (null face) leaves the default face in place.
    if ((this.listView == null) || (face == null)) {
      return;
    }
    // Only children attached to the list are checked, so rows off screen are not updated.
    for (int i = 0; i < this.listView.getChildCount(); i++)
    {
      View child = this.listView.getChildAt(i);
      Object tag = child.getTag();
      if ((tag instanceof FacePreloadBaseAdapter$ViewHolder))
      {
        FacePreloadBaseAdapter$ViewHolder holder = (FacePreloadBaseAdapter$ViewHolder)tag;
        // Group faces (type 4) are keyed by troopUin and all others by uin, so a holder must fill
        // the field that matches its face type.
        String key = type == 4 ? holder.troopUin : holder.uin;
        // Only avatar is set here; faceView is never touched.
        if ((holder.avatar != null) && (uin != null) && (uin.equals(key))) {
          holder.avatar.setImageBitmap(face);
        }
      }
    }
  }

  public long getItemId(int position)
  {
    return position;
  }

  /** Faces decoded from now on no longer reach the rows. */
  public void releaseListener()
  {
    if (this.faceDecoder != null) {
      this.faceDecoder.setDecodeTaskCompletionListener(null);
    }
  }

  public void destroy()
  {
    if (this.faceDecoder != null)
    {
      // Nulled so a later getFaceBitmap builds a fresh decoder instead of reusing the destroyed
      // one.
      this.faceDecoder.destroy();
      this.faceDecoder = null;
    }
  }
}
