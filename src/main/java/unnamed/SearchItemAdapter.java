/*
 * List adapter over its own copy of DOVSearchItem results. setData replaces the rows, and getView
 * fills a dov_search_friend_item row with the face, nickName and dovNumber and attaches a
 * SearchItemClickListener. Faces come from the FaceDecoder cache. On a miss the adapter asks the
 * decoder to decode the face, and onDecodeTaskCompleted redraws the list so the row then finds the
 * bitmap in the cache. After destroy the rows are empty and the decoder is gone, so any row drawn
 * later shows the default face.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mobileqq.activity.contact.addcontact.SearchContactsFragment2;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.search.model.impl.DOVSearchItem;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.mobileqq.util.FaceDecoder$DecodeTaskCompletionListener;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.qim.R;

import java.util.ArrayList;
import java.util.List;

/** The local results of SearchContactsFragment2: face, name and number of each contact; a tap opens its profile. */
public class SearchItemAdapter
  extends BaseAdapter
  implements FaceDecoder$DecodeTaskCompletionListener
{
  private final QQAppInterface app;
  private final SearchContactsFragment2 fragment;
  private FaceDecoder faceDecoder;
  /**
   * The adapter's own list: setData copies entries into it, so later changes to the caller's list
   * do not change the rows.
   */
  private final ArrayList<DOVSearchItem> items = new ArrayList<DOVSearchItem>();
  
  public SearchItemAdapter(QQAppInterface app, SearchContactsFragment2 fragment, FaceDecoder faceDecoder)
  {
    this.app = app;
    this.fragment = fragment;
    this.faceDecoder = faceDecoder;
  }
  
  /**
   * A null list leaves the adapter empty. No notifyDataSetChanged is called here, so the caller
   * must trigger the redraw.
   */
  public void setData(List<DOVSearchItem> data)
  {
    this.items.clear();
    if (data != null) {
      this.items.addAll(data);
    }
  }
  
  public void destroy()
  {
    this.items.clear();
    this.faceDecoder = null;
  }
  
  public int getCount()
  {
    return this.items.size();
  }
  
  public Object getItem(int position)
  {
    // position must be within 0..getCount()-1, or ArrayList throws.
    return this.items.get(position);
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View row = convertView;
    // A given row is reused, and every field is rebound below, so no value from a previous item
    // remains.
    if (row == null) {
      row = LayoutInflater.from(parent.getContext()).inflate(R.layout.dov_search_friend_item, parent, false);
    }
    DOVSearchItem item = this.items.get(position);
    Bitmap face = null;
    // After destroy the decoder is null, so faces are neither read nor requested.
    if (this.faceDecoder != null)
    {
      face = this.faceDecoder.getBitmapFromCache(1, item.uin);
      if (face == null) {
        // A cache miss queues a decode for this uin, and the default face shows until the
        // completion callback causes a redraw that hits the cache.
        this.faceDecoder.requestDecodeFace(item.uin, 1, true, (byte)0);
      }
    }
    ((ImageView)row.findViewById(R.id.apply_friend_icon)).setImageBitmap(face != null ? face : ImageUtil.getDefaultFaceBitmap());
    ((TextView)row.findViewById(R.id.answer_and_check_tv)).setText(item.nickName);
    ((TextView)row.findViewById(R.id.search_friend_label)).setText(item.dovNumber);
    // A new listener on each bind ties the click to this position's current item, because the row
    // view may be reused for another item.
    row.setOnClickListener(new SearchItemClickListener(this, this.fragment, item));
    return row;
  }
  
  /**
   * Any finished decode redraws all rows whatever its uin; getView reads faces from the cache, so
   * one refresh covers every row that was waiting.
   */
  public void onDecodeTaskCompleted(int remaining, int type, String uin, Bitmap face)
  {
    notifyDataSetChanged();
  }
}
