/*
 * Builds the cover grid from the config manager's default covers, follows one chosen cover or
 * album picture, and hands it to QIMCoverManager on Done. The adapter and ChooseCoverObserver are
 * built on this activity, and the public static accessors and callbacks (onCoverProgress,
 * onCoverDownloaded, onCoverSet) are open to them. previewPath is non-null only once the chosen
 * video is on the device or an album picture has been resolved to a file. Together with busy, it
 * decides whether Done is enabled. The observer is added in doOnCreate and removed in doOnDestroy.
 */
package com.qq.im.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qq.im.capture.QIMManager;
import com.qq.im.profile.cover.QIMCoverConfigManager;
import com.qq.im.profile.cover.QIMCoverManager;
import com.qq.im.profile.cover.QIMDynamicCover;
import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qim.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChooseCoverObserver;
import unnamed.CoverAdapterConfig;
import unnamed.CoverChooserAdapter;

/**
 * Chooses the profile cover: the default dynamic covers of the cover config in a grid of two a
 * row (a cover's video is downloaded when first chosen), or a picture from the album. Done
 * uploads the choice through QIMCoverManager and returns it (result of request 547) as
 * "video_path" or "img_path".
 */
public class QIMChooseCoverActivity
  extends BaseActivity
  implements View.OnClickListener
{
  /** The QIMManager id of QIMCoverConfigManager. */
  public static final int COVER_CONFIG_MANAGER = 13;
  /**
   * Request code of the album picker; doOnActivityResult ignores any other code.
   */
  private static final int REQUEST_ALBUM = 1;

  /**
   * Rows of the grid, each a DynamicCoverWrapper; findDownloader searches all of them.
   */
  public List coverWrappers = new ArrayList();
  public CoverChooserAdapter coverAdapter;
  /**
   * The cover last chosen in the grid, or null. It is cleared when its download fails or when an
   * album picture is taken.
   */
  public QIMChooseCoverActivity$DynamicCoverDownloader selectedDownloader;
  public int paddingHorizontal;
  public int paddingVertical;
  public int coverWidth;
  public int coverHeight;
  public int itemSpacing;
  private ImageView previewView;
  private TextView doneButton;
  private Bitmap defaultBitmap;
  /**
   * True while an upload started by Done is running; Done is refused and disabled while it is set.
   */
  private boolean busy;
  private int selectedPosition = -1;
  private int highlightedItem = -1;
  /** The local file of the chosen cover once it can be set: a video, or a picture from the album. */
  private String previewPath;
  /**
   * Tells onClick which upload to start and onCoverSet which result extra to return.
   */
  private boolean previewIsImage;
  private QIMCoverManager coverManager;
  private ChooseCoverObserver coverObserver;

  /**
   * Decoded once and cached on the activity, so every grid cell shares one bitmap.
   */
  public static Bitmap getDefaultBitmap(QIMChooseCoverActivity activity)
  {
    if (activity.defaultBitmap == null)
      activity.defaultBitmap = BitmapFactory.decodeResource(activity.getResources(), 2130840838);
    return activity.defaultBitmap;
  }

  public static void setBusy(QIMChooseCoverActivity activity, boolean busy)
  {
    activity.busy = busy;
    // Done is enabled only when nothing is running and a chosen file exists. E.g. after
    // setSelectedPosition clears previewPath, Done stays disabled even when busy is false.
    activity.doneButton.setEnabled(!busy && activity.previewPath != null);
  }

  public static void setSelectedPosition(QIMChooseCoverActivity activity, int position)
  {
    // Choosing a grid position drops the previous choice's file, so Done waits until showPreview
    // or an album pick supplies a new one.
    activity.selectedPosition = position;
    activity.previewPath = null;
    activity.previewIsImage = false;
  }

  public static void highlightItem(QIMChooseCoverActivity activity, int item)
  {
    activity.highlightedItem = item;
  }

  public static View getPreviewView(QIMChooseCoverActivity activity)
  {
    return activity.previewView;
  }

  public static void setPreviewUrl(QIMChooseCoverActivity activity, String url)
  {
    // Sized to the preview view's current width and height.
    UIUtils.loadImage(activity.previewView, url, activity.previewView.getWidth(), activity.previewView.getHeight(), UIUtils.defaultDrawable);
  }

  /** The chosen cover's video is on the device: it is shown and Done sets it. */
  public static void showPreview(QIMChooseCoverActivity activity)
  {
    // selectedDownloader must be set when this is called; onCoverDownloaded calls it only for the
    // selected downloader.
    QIMDynamicCover cover = QIMChooseCoverActivity$DynamicCoverDownloader.getCover(activity.selectedDownloader);
    setPreviewUrl(activity, cover.getImageUrl());
    activity.previewView.setAlpha(1.0F);
    activity.previewPath = cover.getVideoFilePath();
    activity.previewIsImage = false;
    // Re-enables Done now that previewPath holds the video.
    setBusy(activity, false);
  }

  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    setContentView(R.layout.qim_choose_cover);
    this.previewView = (ImageView)findViewById(R.id.cover_preview);
    this.doneButton = (TextView)findViewById(R.id.cover_done);
    this.doneButton.setOnClickListener(this);
    this.doneButton.setEnabled(false);
    findViewById(R.id.cover_album).setOnClickListener(this);
    findViewById(R.id.cover_cancel).setOnClickListener(this);

    float density = getResources().getDisplayMetrics().density;
    this.paddingHorizontal = (int)(12 * density);
    this.paddingVertical = (int)(4 * density);
    this.itemSpacing = (int)(8 * density);
    // Two covers a row share the width left after both side paddings and two spacings. E.g. 1080
    // px at density 3 gives (1080 - 72 - 48) / 2 = 480 px, and covers are square.
    this.coverWidth = (getResources().getDisplayMetrics().widthPixels - this.paddingHorizontal * 2 - this.itemSpacing * 2) / 2;
    this.coverHeight = this.coverWidth;

    // The observer stays registered for the activity's lifetime and is removed in doOnDestroy.
    this.coverManager = (QIMCoverManager)this.app.getManager(228);
    this.coverObserver = new ChooseCoverObserver(this);
    this.coverManager.addObserver(this.coverObserver);

    List covers = ((QIMCoverConfigManager)QIMManager.getInstance().getManager(COVER_CONFIG_MANAGER)).getDefaultCovers();
    QIMChooseCoverActivity$DynamicCoverWrapper row = null;
    for (Object o : covers)
    {
      // Starts a new row for the first cover and whenever the current row already holds two; e.g.
      // five covers give rows of 2, 2 and 1.
      if ((row == null) || (row.downloaders.size() == 2))
      {
        row = new QIMChooseCoverActivity$DynamicCoverWrapper();
        this.coverWrappers.add(row);
      }
      row.downloaders.add(new QIMChooseCoverActivity$DynamicCoverDownloader((QIMDynamicCover)o));
    }
    this.coverAdapter = new CoverChooserAdapter(this, new CoverAdapterConfig());
    ((ListView)findViewById(R.id.cover_list)).setAdapter(this.coverAdapter);
    return true;
  }

  /** The download of a chosen cover's video ended (on the UI thread). */
  public void onCoverDownloaded(QIMDynamicCover cover, boolean ok, String error)
  {
    // A null cover, or one whose videoUrl matches no grid entry, is ignored.
    QIMChooseCoverActivity$DynamicCoverDownloader downloader = cover == null ? null : findDownloader(cover);
    if (downloader == null)
      return;
    downloader.downloading = false;
    if (ok)
    {
      // Marks the video as on the device. The preview opens only if this cover is still the chosen
      // one, so a finished download of a cover the user has left does not change the preview.
      downloader.type = 1;
      if (downloader == this.selectedDownloader)
        showPreview(this);
    }
    else
    {
      // A failed cover is unselected. If it was the chosen one, the choice is dropped and the
      // screen leaves the busy state.
      downloader.selected = false;
      if (downloader == this.selectedDownloader)
      {
        this.selectedDownloader = null;
        this.previewView.setAlpha(1.0F);
        setBusy(this, false);
      }
      QQToast.makeText(this, QQToast.ICON_ERROR, getString(R.string.cover_download_failed), 0).show();
    }
    // The grid is redrawn for both outcomes.
    this.coverAdapter.notifyDataSetChanged();
  }

  public void onCoverProgress(QIMDynamicCover cover, int progress)
  {
    // Matched by videoUrl; progress for a cover not in the grid is dropped.
    QIMChooseCoverActivity$DynamicCoverDownloader downloader = findDownloader(cover);
    if (downloader != null)
    {
      downloader.progress = progress;
      this.coverAdapter.notifyDataSetChanged();
    }
  }

  /** The upload of the chosen cover ended (on the UI thread): done returns it, else the user may retry. */
  public void onCoverSet(boolean ok, String error)
  {
    // On failure previewPath is kept, so Done is enabled again for a retry.
    if (!ok)
    {
      setBusy(this, false);
      QQToast.makeText(this, QQToast.ICON_ERROR, getString(R.string.cover_upload_failed), 0).show();
      return;
    }
    Intent data = new Intent();
    // The key follows the kind of the chosen file: img_path for an album picture, video_path for a
    // cover video.
    data.putExtra(this.previewIsImage ? "img_path" : "video_path", this.previewPath);
    setResult(RESULT_OK, data);
    finish();
  }

  private QIMChooseCoverActivity$DynamicCoverDownloader findDownloader(QIMDynamicCover cover)
  {
    for (Object row : this.coverWrappers)
      for (Object d : ((QIMChooseCoverActivity$DynamicCoverWrapper)row).downloaders)
      {
        QIMChooseCoverActivity$DynamicCoverDownloader downloader = (QIMChooseCoverActivity$DynamicCoverDownloader)d;
        // Covers are matched by videoUrl, not by identity, so a different object for the same
        // video still finds its entry. TextUtils.equals also treats two null urls as equal.
        if (TextUtils.equals(QIMChooseCoverActivity$DynamicCoverDownloader.getCover(downloader).videoUrl, cover.videoUrl))
          return downloader;
      }
    return null;
  }

  @Override
  public void onClick(View v)
  {
    int id = v.getId();
    if (id == R.id.cover_done)
    {
      // Ignored when no file is chosen, during this screen's own upload, or while the cover
      // manager reports itself busy.
      if ((this.previewPath == null) || (this.busy) || (this.coverManager.isBusy()))
        return;
      // Marked busy before the upload starts, so a second tap cannot start another one.
      setBusy(this, true);
      if (this.previewIsImage)
        this.coverManager.startImageCover(this.previewPath);
      else
        this.coverManager.startVideoCover(this.previewPath);
    }
    else if (id == R.id.cover_album)
    {
      Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
      pick.setType("image/*");
      startActivityForResult(pick, REQUEST_ALBUM);
    }
    else if (id == R.id.cover_cancel)
    {
      finish();
    }
  }

  @Override
  protected void doOnActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.doOnActivityResult(requestCode, resultCode, data);
    // Continues only for a successful album pick that carries a uri.
    if ((requestCode != REQUEST_ALBUM) || (resultCode != RESULT_OK) || (data == null) || (data.getData() == null))
      return;
    Uri uri = data.getData();
    // An album picture replaces any grid choice, so the grid's selection is cleared and redrawn.
    if (this.selectedDownloader != null)
    {
      this.selectedDownloader.selected = false;
      this.selectedDownloader = null;
      this.coverAdapter.notifyDataSetChanged();
    }
    // previewPath may be null when the copy fails; setBusy then keeps Done disabled.
    this.previewPath = toLocalPath(uri);
    this.previewIsImage = true;
    this.previewView.setImageURI(uri);
    this.previewView.setAlpha(1.0F);
    setBusy(this, false);
  }

  /** The local file of a picked picture: a file reference as is, other content copied to the cache. */
  private String toLocalPath(Uri uri)
  {
    // A file uri already names a local file.
    if ("file".equals(uri.getScheme()))
      return uri.getPath();
    // Other content is copied into the cache under a time-stamped name, so successive picks get
    // separate files.
    File file = new File(getCacheDir(), "cover_album_" + System.currentTimeMillis());
    InputStream in = null;
    OutputStream out = null;
    try
    {
      in = getContentResolver().openInputStream(uri);
      if (in == null)
        return null;
      out = new FileOutputStream(file);
      byte[] buffer = new byte[8192];
      int n;
      while ((n = in.read(buffer)) > 0)
        out.write(buffer, 0, n);
      return file.getAbsolutePath();
    }
    catch (Exception e)
    {
      // Any failure to open or copy gives null, which leaves Done disabled.
      return null;
    }
    finally
    {
      // Each stream is closed in its own try, so a failing close does not skip the other.
      try { if (in != null) in.close(); } catch (Exception e) {}
      try { if (out != null) out.close(); } catch (Exception e) {}
    }
  }

  @Override
  protected void doOnDestroy()
  {
    super.doOnDestroy();
    // Takes off the observer added in doOnCreate, so it is not left on the cover manager after the
    // screen ends.
    this.coverManager.removeObserver(this.coverObserver);
  }
}
