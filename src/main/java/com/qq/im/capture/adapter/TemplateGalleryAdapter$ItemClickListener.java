/*
 * Callback for a tap on a gallery item; it receives the tapped view and the item's adapter
 * position.
 */
package com.qq.im.capture.adapter;

import android.view.View;

public interface TemplateGalleryAdapter$ItemClickListener
{
  void onItemClick(View view, int position);
}
