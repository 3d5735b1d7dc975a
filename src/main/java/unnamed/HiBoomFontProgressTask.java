/*
 * UI-thread task that reports one font's download progress to the panel's font adapter as a whole
 * percentage.
 */
package unnamed;

class HiBoomFontProgressTask
  implements Runnable
{
  final HiBoomFontDownloadCallback callback;
  final int fontId;
  final long downloaded;
  final long total;
  
  HiBoomFontProgressTask(HiBoomFontDownloadCallback paramHiBoomFontDownloadCallback, int paramInt, long paramLong1, long paramLong2)
  {
    this.callback = paramHiBoomFontDownloadCallback;
    this.fontId = paramInt;
    this.downloaded = paramLong1;
    this.total = paramLong2;
  }
  
  @Override
  public void run()
  {
    // Multiplying before dividing keeps precision: 512 of 2048 gives 51200 / 2048 = 25.
    this.callback.panel.fontAdapter.updateProgress(this.fontId, (int)(this.downloaded * 100L / this.total));
  }
}
