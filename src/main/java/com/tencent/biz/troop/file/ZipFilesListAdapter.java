/*
 * Lists the entries of a zip file in rows. getView inflates a row only when no recycled view is
 * given, caches its views in a FilesViewHolder tag and attaches a ZipFileItemClickListener built
 * with this adapter. It then binds the entry at the position: folders get a fixed label, a folder
 * icon and a visible arrow, while files get a formatted size, a type icon, a hidden arrow and, for
 * type 0, a thumbnail from the file manager. The zip* fields are public and not read here.
 */
package com.tencent.biz.troop.file;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.filemanager.data.FileManagerEntity;
import com.tencent.mobileqq.filemanager.fileviewer.presenter.ZipFilePresenter$FileData;
import com.tencent.mobileqq.filemanager.util.FileManagerUtil;
import com.tencent.mobileqq.filemanager.util.FileUtil;
import com.tencent.mobileqq.filemanager.widget.AsyncImageView;

import java.util.List;

import unnamed.ZipFileItemClickListener;

public class ZipFilesListAdapter
  extends BaseAdapter
{
  public long zipId;
  public String zipPath;
  public long zipSize;
  public String zipName;
  public String zipUuid;
  public String zipUrl;
  public String zipKey;
  LayoutInflater inflater;
  /**
   * Holds ZipFilePresenter$FileData entries; getCount is its size and getView reads entries from
   * it by position.
   */
  public List fileList;
  public Activity activity;
  
  public ZipFilesListAdapter(List fileList, Activity activity)
  {
    this.inflater = LayoutInflater.from(activity);
    this.fileList = fileList;
    this.activity = activity;
  }
  
  /**
   * Only swaps the reference; rows show the new list once the adapter is told its data changed.
   */
  public void setItems(List fileList)
  {
    this.fileList = fileList;
  }
  
  @Override
  public int getCount()
  {
    return this.fileList.size();
  }
  
  @Override
  public Object getItem(int paramInt)
  {
    return null;
  }
  
  @Override
  public long getItemId(int paramInt)
  {
    return 0L;
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // The holder and the click listener are created once per inflated row; recycled rows reuse
    // both.
    if (paramView == null)
    {
      paramView = this.inflater.inflate(2130903873, null);
      ZipFilesListAdapter$FilesViewHolder holder = new ZipFilesListAdapter$FilesViewHolder();
      holder.iconView = ((AsyncImageView)paramView.findViewById(2131300009));
      holder.nameText = ((TextView)paramView.findViewById(2131300010));
      holder.sizeText = ((TextView)paramView.findViewById(2131300089));
      holder.arrowView = paramView.findViewById(2131300090);
      paramView.setTag(holder);
      paramView.setOnClickListener(new ZipFileItemClickListener(this));
    }
    ZipFilesListAdapter$FilesViewHolder holder = (ZipFilesListAdapter$FilesViewHolder)paramView.getTag();
    ZipFilePresenter$FileData localFileData = (ZipFilePresenter$FileData)this.fileList.get(paramInt);
    if (localFileData.isFolder)
    {
      holder.sizeText.setText("\u6587\u4ef6\u5939");
      holder.nameText.setText(FileManagerUtil.getFileName(localFileData.filePath));
      holder.iconView.setImageResource(2130840257);
      // 0 is View.VISIBLE and 8 is View.GONE, so only folders show the arrow.
      holder.arrowView.setVisibility(0);
    }
    else
    {
      holder.sizeText.setText(FileUtil.formatFileSize(localFileData.fileSize));
      holder.nameText.setText(FileManagerUtil.getFileName(localFileData.filePath));
      FileManagerUtil.setFileIcon(holder.iconView, localFileData.filePath);
      holder.arrowView.setVisibility(8);
      // Type 0 files get a thumbnail loaded from their file manager entity
      if (FileManagerUtil.getFileType(localFileData.filePath) == 0)
      {
        // The entity is looked up by the entry's entityKey in the app runtime's file manager data
        // center.
        QQAppInterface localQQAppInterface = (QQAppInterface)BaseApplicationImpl.sApplication.getRuntime();
        FileManagerEntity localFileManagerEntity = localQQAppInterface.getFileManagerDataCenter().queryEntity(localFileData.entityKey);
        FileManagerUtil.setThumbnail(holder.iconView, localFileManagerEntity);
        // The icon gets the current thumbnail from the entity, then the engine is asked to load
        // the thumbnail for it.
        localQQAppInterface.getFileManagerEngine().loadThumbnail(localFileManagerEntity);
      }
    }
    // Reassigned on every bind, so a recycled row always carries the entry it currently shows.
    holder.data = localFileData;
    return paramView;
  }
}
