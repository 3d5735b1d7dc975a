/*
 * Holds one zip entry row's icon, name, size and arrow views and the entry bound to it, kept as
 * the row's tag.
 */
package com.tencent.biz.troop.file;

import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.filemanager.fileviewer.presenter.ZipFilePresenter$FileData;
import com.tencent.mobileqq.filemanager.widget.AsyncImageView;

public class ZipFilesListAdapter$FilesViewHolder
{
  public View arrowView;
  public TextView nameText;
  public ZipFilePresenter$FileData data;
  public AsyncImageView iconView;
  public TextView sizeText;
}
