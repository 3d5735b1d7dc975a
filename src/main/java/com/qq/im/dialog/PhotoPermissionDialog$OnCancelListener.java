/*
 * Callback interface that a caller implements to learn that the photo permission dialog was
 * declined or dismissed.
 */
package com.qq.im.dialog;

public abstract interface PhotoPermissionDialog$OnCancelListener
{
  public abstract void onCancel();
}
