/*
 * ViewHolder that looks up the card's four child views once, when the holder is created, so
 * binding code reads fields instead of calling findViewById each time.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qim.R;

/**
 * A task card of the card page: its cover, title, camera button and download progress.
 */
public class TaskCardViewHolder extends RecyclerView.ViewHolder
{
  public ImageView coverImage;
  public TextView titleText;
  public View captureButton;
  public View progressView;

  public TaskCardViewHolder(View itemView)
  {
    super(itemView);
    // A missing id leaves its field null; captureButton and progressView are kept as plain Views.
    this.coverImage = (ImageView)itemView.findViewById(R.id.item_task_cover);
    this.titleText = (TextView)itemView.findViewById(R.id.item_task_title);
    this.captureButton = itemView.findViewById(R.id.item_task_camera);
    this.progressView = itemView.findViewById(R.id.item_task_progress);
  }
}
