/*
 * Listener with one method for success and one for failure, handed to the login callback task.
 */
package com.qq.im;

public abstract interface QIMLoginManager$Callback
{
  public abstract void onFailure();
  
  public abstract void onSuccess();
}
