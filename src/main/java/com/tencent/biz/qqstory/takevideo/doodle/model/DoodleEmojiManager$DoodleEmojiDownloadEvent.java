/*
 * Immutable event that carries one step of a pack download through the dispatcher.
 */
package com.tencent.biz.qqstory.takevideo.doodle.model;

import com.tribe.async.dispatch.Dispatcher;

/** How the download of an emoji pack goes: progress, or completed, or failed (errorCode not 0). */
public class DoodleEmojiManager$DoodleEmojiDownloadEvent
  implements Dispatcher.Dispatchable
{
  public final DoodleEmojiItem emojiPack;
  public final int errorCode;
  public final boolean isCompleted;
  /**
   * Sizes are in bytes. The manager fills them only on progress events and sends 0 for both on
   * completion or failure. totalSize is -1 when the server gives no length.
   */
  public final long currentSize;
  public final long totalSize;

  public DoodleEmojiManager$DoodleEmojiDownloadEvent(DoodleEmojiItem emojiPack, int errorCode, boolean isCompleted, long currentSize, long totalSize)
  {
    this.emojiPack = emojiPack;
    this.errorCode = errorCode;
    this.isCompleted = isCompleted;
    this.currentSize = currentSize;
    this.totalSize = totalSize;
  }
}
