/*
 * Callback a VoteLayer calls on its placed poll when a tap ends without a drag.
 */
package com.tencent.biz.qqstory.takevideo.doodle.layer;

/**
 * Told when the placed poll is tapped: index is the line tapped (0 the question, n option n-1),
 * -1 elsewhere on the poll.
 */
public interface VoteLayer$OnVoteItemClickListener
{
  void onVoteItemClick(VoteLayer$VoteItem item, int index);
}
