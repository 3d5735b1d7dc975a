/*
 * UI-thread task that turns a download result code into a final progress value for one font in the
 * panel's adapter.
 */
package unnamed;

class HiBoomFontResultTask
  implements Runnable
{
  final HiBoomFontDownloadCallback callback;
  final int resultCode;
  final int fontId;
  
  HiBoomFontResultTask(HiBoomFontDownloadCallback paramHiBoomFontDownloadCallback, int paramInt1, int paramInt2)
  {
    this.callback = paramHiBoomFontDownloadCallback;
    this.resultCode = paramInt1;
    this.fontId = paramInt2;
  }
  
  @Override
  public void run()
  {
    // Result code 0 maps to 100, and any other code maps to -1.
    if (this.resultCode == 0)
    {
      this.callback.panel.fontAdapter.updateProgress(this.fontId, 100);
      return;
    }
    this.callback.panel.fontAdapter.updateProgress(this.fontId, -1);
  }
}
