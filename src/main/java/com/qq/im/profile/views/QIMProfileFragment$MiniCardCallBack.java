/*
 * Callbacks for a profile screen's header click, tab selection and scroll, mini card show and
 * hide, refresh and load completion.
 */
package com.qq.im.profile.views;

public interface QIMProfileFragment$MiniCardCallBack {
     void onHeaderClick();

     void onTabSelected(int index);

     void onTabScrolled(int index, float x);

     void onMiniCardShow();

     void onMiniCardHide();

     void onRefresh();

     void onLoadFinished();
}
