/*
 * Recycler view holder that looks up five child views of the item layout by resource id. It routes
 * clicks on the whole item to an optional listener, passing the clicked view, the holder's
 * position and a fixed code of 1.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.tencent.mobileqq.flashchat.OnHolderItemClickListener;

public class FlashChatViewHolder
  extends RecyclerView.ViewHolder
  implements View.OnClickListener
{
  OnHolderItemClickListener listener;
  public ImageView previewImage;
  public ImageView badgeImage;
  public ImageView overlayImage;
  public View selectedView;
  public View progressView;
  
  public FlashChatViewHolder(View paramView, OnHolderItemClickListener paramOnHolderItemClickListener)
  {
    super(paramView);
    this.listener = paramOnHolderItemClickListener;
    this.previewImage = ((ImageView)paramView.findViewById(2131304336));
    this.badgeImage = ((ImageView)paramView.findViewById(2131304338));
    this.overlayImage = ((ImageView)paramView.findViewById(2131304337));
    this.selectedView = paramView.findViewById(2131304340);
    this.progressView = paramView.findViewById(2131304339);
    // The holder itself listens for clicks, so a tap anywhere on the item reaches onClick.
    paramView.setOnClickListener(this);
  }
  
  @Override
  public void onClick(View paramView)
  {
    // With a null listener, clicks do nothing.
    if (this.listener != null) {
      this.listener.onHolderItemClick(paramView, getPosition(), 1);
    }
  }
}
