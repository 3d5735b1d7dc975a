/*
 * Listener that receives a single boolean telling whether this is a first login.
 */
package com.qq.im;

public abstract interface QIMLoginManager$OnFirstLoginCallback
{
  public abstract void onFirstLoginResult(boolean isFirstLogin);
}
