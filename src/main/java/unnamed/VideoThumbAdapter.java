/*
 * Backs a horizontal strip with 64dp square ImageViews built in code, one for each QIMVideoItem in
 * videos. profilePosition is set from outside and selects which focusList entry a tap reports to
 * the frame's callBack, with 95. setVideos swaps the whole list and redraws.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.qq.im.profile.QIMProfile;
import com.qq.im.profile.QIMVideoItem;
import com.qq.im.profile.content.FocusFrame;
import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.activity.aio.AIOUtils;

import java.util.ArrayList;
import java.util.List;

/** The video covers of a followed account's row, in a horizontal strip; a tap opens that account's profile. */
public class VideoThumbAdapter extends BaseAdapter {
    final FocusFrame frame;
    /**
     * Read when a thumbnail is tapped, not when it is bound, so changing it retargets taps on
     * thumbnails that already exist.
     */
    public int profilePosition;
    public boolean hasMore;
    /**
     * Starts empty so getCount is 0 before setVideos is called. setVideos stores the caller's list
     * itself, not a copy, and a null list would make getCount throw.
     */
    List videos = new ArrayList();

    public VideoThumbAdapter(FocusFrame frame) {
        this.frame = frame;
    }

    public void setVideos(List videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    public int getCount() {
        return videos.size();
    }

    public Object getItem(int position) {
        return videos.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setVideos.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Only ImageViews are ever returned from here, so a recycled convertView is always one of
        // this adapter's own.
        ImageView thumb = (ImageView) convertView;
        if (thumb == null) {
            thumb = new ImageView(frame.getActivity());
            int size = AIOUtils.dp2px(64.0f, frame.getResources());
            thumb.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The listener is attached only when the view is created. It reads profilePosition and
            // focusList at tap time, so recycled views need no rebinding.
            thumb.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // A profilePosition at or past the focus list size does nothing, for example
                    // after the list shrank.
                    if (frame.callBack != null && profilePosition < frame.focusList.size()) {
                        frame.callBack.onProfileChanged((QIMProfile) frame.focusList.get(profilePosition), 95);
                    }
                }
            });
        }
        QIMVideoItem item = (QIMVideoItem) videos.get(position);
        // Only a non-empty coverUrl sets a drawable; otherwise a recycled view keeps whatever
        // drawable it already had.
        if (item.coverUrl != null && item.coverUrl.length() > 0) {
            thumb.setImageDrawable(URLDrawable.getDrawable(item.coverUrl));
        }
        return thumb;
    }
}
