/*
 * Reuses VoteLayer's single current item for one interactive sticker. updateItem replaces that
 * item and stamps it with the index set earlier by setItemIndex. It keeps the old centre when
 * there is one, so a moved sticker stays where it was. setLayerListener adapts a
 * TextFaceEditLayer$LayerListener to the vote click listener, passing the item's index instead of
 * the tapped text index.
 */
package com.tencent.biz.qqstory.takevideo.doodle.layer;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import com.tencent.biz.qqstory.takevideo.doodle.ui.doodle.DoodleView;

/**
 * The interactive sticker of a doodle (a question to answer): one sticker, moved by a drag; a tap
 * on it tells the layer listener the sticker's index.
 */
public class InteractPasterLayer
  extends VoteLayer
{
  /**
   * Applied only to the next item made by updateItem; changing it leaves the current item as it
   * is.
   */
  private int itemIndex;

  public InteractPasterLayer(DoodleView view)
  {
    super(view);
  }

  @Override
  public String getLayerName()
  {
    return "InteractPasterLayer";
  }

  public void setItemIndex(int itemIndex)
  {
    this.itemIndex = itemIndex;
  }

  public void setLayerListener(final TextFaceEditLayer$LayerListener listener)
  {
    setOnVoteItemClickListener(listener == null ? null : new VoteLayer$OnVoteItemClickListener()
    {
      public void onVoteItemClick(VoteLayer$VoteItem item, int textIndex)
      {
        listener.onLayerItemClick(item.index);
      }
    });
  }

  /** Puts the sticker (picture, texts, their places) at the given scale, rotation and offset, at the view's centre. */
  public void updateItem(Bitmap bitmap, String[] texts, Rect[] rects, float scale, float rotation, float translateX, float translateY)
  {
    // Example: with no current item on a 1080 by 1920 view, the centre is (540, 960).
    PointF center = this.currentItem != null ? this.currentItem.center : new PointF(this.view.getWidth() / 2.0F, this.view.getHeight() / 2.0F);
    InteractPasterLayer$InteractItem item = new InteractPasterLayer$InteractItem(bitmap, texts, rects, center, scale, rotation, translateX, translateY);
    item.setIndex(this.itemIndex);
    this.currentItem = item;
    refresh();
  }

  /** Takes the sticker off if it is the one shown. */
  public void removeItem(InteractPasterLayer$InteractItem item)
  {
    if ((item != null) && (item == this.currentItem))
    {
      this.currentItem = null;
      refresh();
    }
  }
}
