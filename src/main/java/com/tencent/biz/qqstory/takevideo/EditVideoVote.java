/*
 * Keeps the placed poll as voteInfo and mirrors it onto the vote layer of the first DoodleLayout
 * found under the editor's root view. showVoteDialog opens a VoteDialog seeded with the current
 * poll, and the dialog reports back through submitVote. submitVote either stores a new VoteInfo
 * and puts the sticker on the layer, with this part as its click listener, or clears both when no
 * option text was given.
 */
package com.tencent.biz.qqstory.takevideo;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.biz.qqstory.takevideo.doodle.layer.VoteLayer;
import com.tencent.biz.qqstory.takevideo.doodle.layer.VoteLayer$OnVoteItemClickListener;
import com.tencent.biz.qqstory.takevideo.doodle.layer.VoteLayer$VoteItem;
import com.tencent.biz.qqstory.takevideo.doodle.ui.doodle.DoodleLayout;
import com.tencent.biz.qqstory.takevideo.vote.VoteDialog;
import com.tencent.qim.R;

/**
 * The editor's poll: the dialog the poll is typed in, and the poll sticker it leaves on the doodle
 * layout's vote layer. A tap on the sticker opens the dialog again at the line tapped.
 */
public class EditVideoVote
  extends EditVideoPart
  implements VoteLayer$OnVoteItemClickListener
{
  public EditVideoVote$VoteInfo voteInfo;
  /**
   * Replaced on each showVoteDialog, so only the latest dialog is referenced.
   */
  VoteDialog voteDialog;

  public EditVideoVote(BasePartManager partManager)
  {
    super(partManager);
  }

  /** Opens the poll dialog: a new poll, or the placed one at line index (-1: the whole poll). */
  public void showVoteDialog(int index)
  {
    this.voteDialog = new VoteDialog(getContext(), this, this.voteInfo, index);
    this.voteDialog.setContentView(R.layout.vote_dialog);
    this.voteDialog.show();
  }

  /** The poll as the dialog left it: placed (or replaced) on the vote layer, or taken off when it has no option. */
  public void submitVote(String[] texts, Bitmap bitmap, Rect[] rects, boolean hasOptionText)
  {
    VoteLayer layer = getVoteLayer();
    // Without option text the poll is dropped even if texts is non-empty; voteInfo is cleared
    // whether or not a layer is found.
    if (!hasOptionText)
    {
      this.voteInfo = null;
      if (layer != null) {
        layer.clear();
      }
      return;
    }
    this.voteInfo = new EditVideoVote$VoteInfo(texts, bitmap, rects);
    if (layer != null)
    {
      layer.setOnVoteItemClickListener(this);
      layer.setVote(bitmap, texts, rects);
    }
  }

  public void onVoteItemClick(VoteLayer$VoteItem item, int index)
  {
    showVoteDialog(index);
  }

  private VoteLayer getVoteLayer()
  {
    // The layout is searched afresh on every call rather than cached.
    DoodleLayout layout = findDoodleLayout(this.ui.getEditRootView());
    return layout == null ? null : layout.getVoteLayer();
  }

  private static DoodleLayout findDoodleLayout(View view)
  {
    // Depth-first in child order: the first DoodleLayout found wins, and a leaf that is not one
    // gives null.
    if (view instanceof DoodleLayout) {
      return (DoodleLayout)view;
    }
    if (view instanceof ViewGroup)
    {
      ViewGroup group = (ViewGroup)view;
      for (int i = 0; i < group.getChildCount(); i++)
      {
        DoodleLayout layout = findDoodleLayout(group.getChildAt(i));
        if (layout != null) {
          return layout;
        }
      }
    }
    return null;
  }
}
