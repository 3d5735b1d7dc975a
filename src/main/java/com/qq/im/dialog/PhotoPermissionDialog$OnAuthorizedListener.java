/*
 * Callback interface that a caller implements to learn that the photo permission dialog was
 * authorized.
 */
package com.qq.im.dialog;

public abstract interface PhotoPermissionDialog$OnAuthorizedListener
{
  public abstract void onAuthorized();
}
