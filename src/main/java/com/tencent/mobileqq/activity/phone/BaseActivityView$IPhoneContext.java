/*
 * Supplies the host's shared title-bar, content, footer and loading views plus the app interface,
 * which a hosted view copies into its own fields.
 */
package com.tencent.mobileqq.activity.phone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mobileqq.app.QQAppInterface;

public interface BaseActivityView$IPhoneContext {
   View getContentView();

   View getFooterView();

   QQAppInterface getApp();

   TextView getLoadingTextView();

   TextView getBackButton();

   TextView getTitleView();

   ImageView getBackIcon();

   TextView getActionButton();
}
