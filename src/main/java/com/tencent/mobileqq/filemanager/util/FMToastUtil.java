/*
 * Both methods show the same short toast with the default icon. The application context lets it
 * run without an activity.
 */
package com.tencent.mobileqq.filemanager.util;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.widget.QQToast;

/** Short toasts of the file manager, shown over the application context. */
public class FMToastUtil
{
  public static void showToast(String text)
  {
    QQToast.makeText(BaseApplicationImpl.getContext(), QQToast.ICON_DEFAULT, text, 0).show();
  }

  public static void showText(String text)
  {
    showToast(text);
  }
}
