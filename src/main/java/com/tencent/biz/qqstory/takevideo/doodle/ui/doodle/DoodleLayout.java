/*
 * Builds the doodle stack in its constructor: one full-size DoodleView, then the face, text, vote,
 * interact-paster and edit layers added to it in that order. The getters hand out these fixed
 * layers, and the info-paster getter returns the face layer itself.
 */
package com.tencent.biz.qqstory.takevideo.doodle.ui.doodle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.biz.qqstory.takevideo.doodle.layer.FaceLayer;
import com.tencent.biz.qqstory.takevideo.doodle.layer.InteractPasterLayer;
import com.tencent.biz.qqstory.takevideo.doodle.layer.InteractPasterLayer$InteractItem;
import com.tencent.biz.qqstory.takevideo.doodle.layer.TextFaceEditLayer;
import com.tencent.biz.qqstory.takevideo.doodle.layer.TextLayer;
import com.tencent.biz.qqstory.takevideo.doodle.layer.VoteLayer;

/**
 * The doodle area over the edited video: a DoodleView with its face layer under its text layer,
 * and the poll over both.
 * drawableCallback redraws the view when an animated sticker changes.
 */
public class DoodleLayout
  extends FrameLayout
{
  public final DoodleView doodleView;
  private final TextLayer textLayer;
  private final FaceLayer faceLayer;
  private final VoteLayer voteLayer;
  private final InteractPasterLayer interactPasterLayer;
  /** The layer over the doodle while a sticker is edited. */
  public final TextFaceEditLayer textEditor;
  public final Drawable.Callback drawableCallback = new Drawable.Callback()
  {
    public void invalidateDrawable(Drawable who)
    {
      DoodleLayout.this.doodleView.invalidate();
    }

    public void scheduleDrawable(Drawable who, Runnable what, long when)
    {
      // Frame scheduling goes through the DoodleView, so an animated drawable's frames are posted
      // on the view that draws it.
      DoodleLayout.this.doodleView.scheduleDrawable(who, what, when);
    }

    public void unscheduleDrawable(Drawable who, Runnable what)
    {
      DoodleLayout.this.doodleView.unscheduleDrawable(who, what);
    }
  };

  public DoodleLayout(Context context)
  {
    this(context, null);
  }

  public DoodleLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.doodleView = new DoodleView(context);
    addView(this.doodleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    this.faceLayer = new FaceLayer(this.doodleView);
    this.textLayer = new TextLayer(this.doodleView);
    // DoodleView sorts layers by priority with a stable sort, so this add order decides only
    // between layers of equal priority.
    this.doodleView.addLayer(this.faceLayer);
    this.doodleView.addLayer(this.textLayer);
    this.voteLayer = new VoteLayer(this.doodleView);
    this.doodleView.addLayer(this.voteLayer);
    this.interactPasterLayer = new InteractPasterLayer(this.doodleView);
    this.doodleView.addLayer(this.interactPasterLayer);
    // The editor is added last, so among layers of equal priority it is drawn on top and offered
    // touches first.
    this.textEditor = new TextFaceEditLayer(this.doodleView);
    this.doodleView.addLayer(this.textEditor);
  }

  public TextLayer getTextLayer()
  {
    return this.textLayer;
  }

  public FaceLayer getFaceLayer()
  {
    return this.faceLayer;
  }

  public VoteLayer getVoteLayer()
  {
    return this.voteLayer;
  }

  /** Information stickers lie on the face layer. */
  public FaceLayer getInfoPasterLayer()
  {
    return this.faceLayer;
  }

  public InteractPasterLayer getInteractPasterLayer()
  {
    return this.interactPasterLayer;
  }

  public void removeInteractItem(InteractPasterLayer$InteractItem item)
  {
    this.interactPasterLayer.removeItem(item);
  }

  public int getLayoutHeight()
  {
    return getHeight();
  }

  public void refreshLayout()
  {
    // Only the DoodleView is redrawn; no new layout pass is requested.
    this.doodleView.invalidate();
  }
}
