/*
 * Shows the move screen's folder list, always reading the activity's current list through static
 * accessors instead of keeping its own copy. Whether a row can be chosen comes from the activity
 * and controls both clicks and looks. onScroll asks for the next page when the last row is
 * visible, and FileListObserverImpl later clears the request flag and refreshes the list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.biz.troop.file.MoveFileActivity;
import com.tencent.mobileqq.troop.data.TroopFileInfo;
import com.tencent.qim.R;
import com.tencent.widget.AbsListView;
import com.tencent.widget.AbsListView$OnScrollListener;

/**
 * MoveFileActivity's folder rows: the name, a check on the selected row, rows that may not be
 * chosen greyed and disabled. Scrolling to the end asks for the next page.
 */
public class FileListAdapter extends BaseAdapter implements AbsListView$OnScrollListener
{
  private final MoveFileActivity activity;

  public FileListAdapter(MoveFileActivity activity, Object unused)
  {
    this.activity = activity;
  }

  public int getCount()
  {
    return MoveFileActivity.getFolderList(this.activity).size();
  }

  public Object getItem(int position)
  {
    return MoveFileActivity.getFolderList(this.activity).get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  /**
   * The ListView also uses this to ignore clicks on rows that cannot be chosen, so it must match
   * how those rows are drawn.
   */
  public boolean isEnabled(int position)
  {
    return MoveFileActivity.checkSelectable(this.activity, position);
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    View view = convertView;
    if (view == null) {
      view = LayoutInflater.from(this.activity).inflate(R.layout.troop_file_folder_item, parent, false);
    }
    TroopFileInfo info = (TroopFileInfo)getItem(position);
    TextView name = (TextView)view.findViewById(R.id.troop_file_folder_name);
    ImageView check = (ImageView)view.findViewById(R.id.troop_file_folder_check);
    name.setText(info.name);
    // Recycled rows have their enabled state and alpha set again each time; disabled rows are
    // drawn at 40% opacity.
    boolean enabled = isEnabled(position);
    name.setEnabled(enabled);
    view.setAlpha(enabled ? 1.0F : 0.4F);
    // Only the row at the activity's selected position shows the check.
    check.setVisibility(position == MoveFileActivity.getSelectedPosition(this.activity) ? View.VISIBLE : View.GONE);
    return view;
  }

  public void onScrollStateChanged(AbsListView view, int scrollState) {}

  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // This checks whether the last item is visible. For example, first 10 plus visible 5 against a
    // total of 15 counts as the end and continues; against a total of 16 it returns.
    if (totalItemCount == 0 || firstVisibleItem + visibleItemCount < totalItemCount) {
      return;
    }
    // No request is made once the last page is loaded, while one is in flight, or before the first
    // page has filled the list.
    if (MoveFileActivity.isEndReached(this.activity) || this.activity.isRequesting || MoveFileActivity.getFolderList(this.activity).isEmpty()) {
      return;
    }
    // The flag is set before the request so that further scroll callbacks return early until
    // FileListObserverImpl clears it.
    this.activity.isRequesting = true;
    this.activity.updateFooter(false);
    this.activity.requestFileList();
  }
}
