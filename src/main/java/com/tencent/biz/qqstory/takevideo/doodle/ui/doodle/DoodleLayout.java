package com.tencent.biz.qqstory.takevideo.doodle.ui.doodle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.biz.qqstory.takevideo.doodle.layer.FaceLayer;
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
  public final Drawable.Callback drawableCallback = new Drawable.Callback()
  {
    public void invalidateDrawable(Drawable who)
    {
      DoodleLayout.this.doodleView.invalidate();
    }

    public void scheduleDrawable(Drawable who, Runnable what, long when)
    {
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
    addView(this.doodleView, new FrameLayout.LayoutParams(-1, -1));
    this.faceLayer = new FaceLayer(this.doodleView);
    this.textLayer = new TextLayer(this.doodleView);
    this.doodleView.addLayer(this.faceLayer);
    this.doodleView.addLayer(this.textLayer);
    this.voteLayer = new VoteLayer(this.doodleView);
    this.doodleView.addLayer(this.voteLayer);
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

  public int getLayoutHeight()
  {
    return getHeight();
  }

  public void refreshLayout()
  {
    this.doodleView.invalidate();
  }
}
