/*
 * Hides the keyboard through InputMethodManager, using the view's window token.
 */
package com.tencent.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows and hides the soft keyboard of a view. */
public class InputMethodUtil
{
  public static void hide(View view)
  {
    InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      // Flag 0 asks for the keyboard to be hidden unconditionally.
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }
}
