/*
 * Dialog button listener whose click does nothing; it only stores the VideoFeedsHandler it
 * receives.
 */
package unnamed;

import android.content.DialogInterface;

class CancelClickListener
  implements DialogInterface.OnClickListener
{
  final VideoFeedsHandler handler;
  
  CancelClickListener(VideoFeedsHandler paramVideoFeedsHandler)
  {
    this.handler = paramVideoFeedsHandler;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt) {}
}
