/*
 * Queries the media store once in doOnCreate for the file paths of the chosen kind, newest added
 * first, and shows them in a list with an empty-state text; a tap passes the path to onPicked.
 * onPicked either returns it to the caller and closes, or opens the destination screen with all of
 * this screen's extras plus the path, leaving the album open beneath it.
 */
package com.tencent.mobileqq.activity.photo;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.image.URLDrawable;
import com.tencent.image.URLImageView;
import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.qim.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The album: the device's media of the kind the caller asks for (PhotoConst.PHOTOLIST_KEY_SHOW_MEDIA:
 * 0 the videos, as the capture screen's album button wants for the video editor, otherwise the
 * photos, as text mode wants for its background), newest first, titled by ALBUM_NAME. A tap hands
 * the path (PhotoConst.SINGLE_PHOTO_PATH) with the extras it was opened with to
 * PhotoConst.DEST_ACTIVITY_CLASS_NAME, or, without one, returns it as the result.
 */
public class PhotoListActivity
  extends IphoneTitleBarActivity
{
  private final List<String> paths = new ArrayList<String>();

  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    setContentView(R.layout.photo_list);
    setTitle(getIntent().getStringExtra("ALBUM_NAME"));
    // With no extra the default 1 selects photos; only an explicit 0 shows videos.
    final boolean videos = getIntent().getIntExtra("PhotoConst.PHOTOLIST_KEY_SHOW_MEDIA", 1) == 0;
    Uri uri = videos ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    // Only the DATA column, the file path, is read; a null cursor leaves the list empty and shows
    // the empty text.
    Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
    if (cursor != null)
    {
      while (cursor.moveToNext()) {
        this.paths.add(cursor.getString(0));
      }
      cursor.close();
    }
    ListView list = (ListView)findViewById(R.id.photo_list);
    TextView empty = (TextView)findViewById(R.id.photo_list_empty);
    empty.setText(videos ? R.string.photo_list_empty_video : R.string.photo_list_empty_photo);
    list.setEmptyView(empty);
    // The resource 0 is not used for rows, since getView below inflates photo_list_item itself.
    list.setAdapter(new ArrayAdapter<String>(this, 0, this.paths)
    {
      @Override
      public View getView(int position, View row, ViewGroup parent)
      {
        // Rows are recycled, so the thumbnail and name are set again below for each new path.
        if (row == null) {
          row = LayoutInflater.from(getContext()).inflate(R.layout.photo_list_item, parent, false);
        }
        String path = getItem(position);
        URLImageView thumb = (URLImageView)row.findViewById(R.id.photo_list_thumb);
        if (videos) {
          thumb.setVisibility(View.GONE);
        } else {
          // The thumbnail is requested square at the thumb's layout width; a width of 120 asks for
          // 120 by 120.
          int size = thumb.getLayoutParams().width;
          thumb.setImageDrawable(URLDrawable.getDrawable(Uri.fromFile(new File(path)).toString(), size, size));
        }
        ((TextView)row.findViewById(R.id.photo_list_name)).setText(new File(path).getName());
        return row;
      }
    });
    list.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        onPicked(PhotoListActivity.this.paths.get(position));
      }
    });
    return true;
  }

  private void onPicked(String path)
  {
    Intent given = getIntent();
    String destClass = given.getStringExtra("PhotoConst.DEST_ACTIVITY_CLASS_NAME");
    if (destClass == null)
    {
      setResult(RESULT_OK, new Intent().putExtra("PhotoConst.SINGLE_PHOTO_PATH", path));
      finish();
      return;
    }
    String destPackage = given.getStringExtra("PhotoConst.DEST_ACTIVITY_PACKAGE_NAME");
    // Without a package extra the class is looked up in this app's own package.
    Intent dest = new Intent().setClassName(destPackage != null ? destPackage : getPackageName(), destClass);
    // All incoming extras, ALBUM_NAME and the destination keys included, travel on; the path is
    // put afterwards so it replaces any earlier SINGLE_PHOTO_PATH.
    dest.putExtras(given);
    dest.putExtra("PhotoConst.SINGLE_PHOTO_PATH", path);
    startActivity(dest);
  }
}
