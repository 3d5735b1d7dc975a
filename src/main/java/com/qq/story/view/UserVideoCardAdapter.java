/*
 * Supplies cover-thumbnail cards for a HorizontalListView of a user's story videos. updateData
 * replaces the list, records the selected position and a flag that hides times, then notifies the
 * list. getView reuses row views through the holder kept in each view's tag. It loads a rounded
 * local or remote thumbnail, formats the creation time and hides flagged videos.
 * updateCardBackground picks one of three backgrounds by comparing the row's video id with the
 * selected video's id. It also writes selectedPosition, which getView passes back unchanged.
 */
package com.qq.story.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.playmode.util.PlayModeUtils;
import com.tencent.biz.qqstory.storyHome.model.VideoListFeedItem;
import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.image.URLImageView;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.urldrawable.URLDrawableDecodeHandler;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.qim.R;
import com.tencent.widget.HorizontalListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 横向ListView中用户的视频封面图片adapter
 */

public class UserVideoCardAdapter extends BaseAdapter {
    protected Context context;
    /**
     * The list is created empty and refilled in place by updateData rather than replaced.
     */
    protected List items = new ArrayList();
    protected HorizontalListView listView;
    /**
     * This is the index into items of the card drawn with a selected background; updateData and
     * updateCardBackground both set it.
     */
    protected int selectedPosition;
    /**
     * When true, getView blanks the time text on every card.
     */
    private boolean specialMode;

    /**
     * @param context 上下文对象
     * @param listView 横向ListView对象
     */
    public UserVideoCardAdapter(Context context, HorizontalListView listView) {
        this.context = context;
        this.listView = listView;
    }

    /**
     * 更新listView的内容和之前被点中的item
     *
     * @param selectedItem 当前的feed
     * @param datas 更新的listView内容
     * @param introItemNum 点中item的位置
     * @param itemsNum 大于1时才显示列表内容
     */
    public void updateData(VideoListFeedItem selectedItem, List datas, int introItemNum, int itemsNum) {
        // The position is stored even when the list stays empty; getItem then returns null for it,
        // and no card is highlighted.
        selectedPosition = introItemNum;
        items.clear();
        // With itemsNum 0 or 1 the list is only cleared, so the adapter shows no cards even if
        // datas has entries.
        if (itemsNum > 1) {
            items.addAll(datas);
        }

        // Special mode also needs itemsNum > 1, so an empty list always resets the flag to false.
        if (itemsNum > 1 && selectedItem != null && selectedItem.specialType == 1) {
            //特殊类型的feed,不显示时间
            specialMode = true;
        } else {
            specialMode = false;
        }

        notifyDataSetChanged();
    }

    /**
     * 统计列表中不被隐藏的视频个数
     * @param videoList 视频列表
     */
    protected int countVisibleItems(List videoList) {
        // Starts from the full size and subtracts each item that PlayModeUtils.isBannedVideo flags. For
        // example, 5 videos with 2 flagged gives 3. getView hides the same items.
        int result = videoList.size();
        // Every element must be a StoryVideoItem, or this loop throws ClassCastException.
        for (StoryVideoItem videoItem : (List<StoryVideoItem>) videoList) {
            if (PlayModeUtils.isBannedVideo(videoItem)) {
                --result;
            }
        }
        return result;
    }

    /**
     * 获取ListView中的item个数
     */
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 获取ListView中特定位置的item对象
     *
     * @param i item的位置
     */
    @Override
    public Object getItem(int i) {
        // An out-of-range position returns null instead of throwing; getView and
        // updateCardBackground rely on that.
        return items != null && i >= 0 && i < items.size() ? items.get(i) : null;
    }

    /**
     * 返回位置索引
     *
     * @param position item的位置
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * 获取此item的view,这个view展示在ListView中
     *
     * @param i item的位置
     * @param view 可重用的view
     * @param viewGroup 父容器
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        UserVideoCardAdapter$ViewHolder holder;
        // 通过converView来加载使可以重用convertView来减小内存加载开销的一种方式
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.qqstory_home_user_video_item, viewGroup, false);

            holder = new UserVideoCardAdapter$ViewHolder();
            holder.thumbImage = ((URLImageView) view.findViewById(R.id.video_image_view));
            holder.container = view.findViewById(R.id.container);
            holder.timeText = ((TextView) view.findViewById(R.id.time_desc_text_view));
            view.setTag(holder);
        } else {
            holder = (UserVideoCardAdapter$ViewHolder) view.getTag();
        }

        // A null item leaves the returned view as it was, whether freshly inflated or recycled.
        StoryVideoItem item = (StoryVideoItem) getItem(i);
        if (item != null) {
            StoryVideoItem video = (StoryVideoItem) items.get(i);
            holder.item = video;

            URLImageView imageView = holder.thumbImage;
            URLDrawable$URLDrawableOptions options = URLDrawable$URLDrawableOptions.obtain();

            // The thumbnail is requested at 30 by 40 dp with 4 dp corners. The same width and
            // height feed the round-corner parameters below.
            int reqWidth = AIOUtils.dp2px(30F, context.getResources());
            int reqHeight = AIOUtils.dp2px(40F, context.getResources());
            int roundCorner = AIOUtils.dp2px(4F, context.getResources());

            // One drawable serves as the loading image, the failure image and the image for an
            // empty URL.
            Drawable defaultThumb = context.getResources().getDrawable(2130842136);
            options.mRequestWidth = reqWidth;
            options.mRequestHeight = reqHeight;
            options.mFailedDrawable = defaultThumb;
            options.mLoadingDrawable = defaultThumb;
            options.mMemoryCacheKeySuffix = "30*40";

            // A local thumbnail file that exists and is not empty wins over the remote URL. The
            // same flag later decides whether getDrawable gets a File or a URL string.
            boolean useLocalVideo = FileUtils.isNonEmptyFile(video.mVideoLocalThumbnailPath);
            String thumbUrl;
            if (useLocalVideo) {
                thumbUrl = video.mVideoLocalThumbnailPath;
            } else {
                thumbUrl = video.getThumbUrl();
            }

            // An empty path or URL shows the default thumbnail without starting a load.
            if (TextUtils.isEmpty(thumbUrl)) {
                imageView.setImageDrawable(defaultThumb);
            } else {
                URLDrawable drawable;
                if (useLocalVideo) {
                    drawable = URLDrawable.getDrawable(new File(thumbUrl), options);
                } else {
                    drawable = URLDrawable.getDrawable(thumbUrl, options);
                }

                // The tag carries round-corner parameters sized to the requested width and height,
                // for use with roundCornerDecoder.
                drawable.setTag(URLDrawableDecodeHandler.makeRoundCornerParams(reqWidth, reqHeight, roundCorner));
                drawable.setDecodeHandler(URLDrawableDecodeHandler.roundCornerDecoder);
                imageView.setImageDrawable(drawable);
            }

            // This passes the current selectedPosition, so the write inside updateCardBackground
            // leaves it unchanged. holder.item must already be set, because that method reads it
            // from the tag.
            updateCardBackground(view, this.selectedPosition);
            if (!this.specialMode) {
                String timeStr;
                // An offset equal to Integer.MAX_VALUE selects the formatTime overload without a
                // time-zone offset.
                if (video.mTimeZoneOffsetMillis != 2147483647L) {
                    timeStr = UIUtils.formatTime(video.mCreateTime, video.mTimeZoneOffsetMillis, false, false);
                } else {
                    timeStr = UIUtils.formatTime(video.mCreateTime);
                }
                holder.timeText.setText(timeStr);
            } else {
                holder.timeText.setText("");
            }

            // Flagged videos keep their slot in the adapter but are set GONE. countVisibleItems
            // counts with the same check.
            if (PlayModeUtils.isBannedVideo(item)) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    /**
     * This also overwrites the adapter's selectedPosition, so a new position here changes the
     * selection for later getView calls. convertView must carry a holder tag set by getView.
     */
    public void updateCardBackground(View convertView, int selectedPosition) {
        UserVideoCardAdapter$ViewHolder holder = (UserVideoCardAdapter$ViewHolder) convertView.getTag();
        StoryVideoItem videoItem = holder.item;
        this.selectedPosition = selectedPosition;
        StoryVideoItem selectedItem = (StoryVideoItem) getItem(selectedPosition);

        // Cards match by mVid, not by position. For example, with selection 2 every card whose
        // mVid equals item 2's gets a selected background: one drawable while that video is
        // uploading or after its upload failed, another otherwise. An out-of-range selection gives
        // every card the first background.
        if ((selectedItem == null) || (videoItem == null) || (!videoItem.mVid.equals(selectedItem.mVid))) {
            holder.container.setBackground(context.getResources().getDrawable(2130842123));
        } else if ((selectedItem.isUploadFail() || selectedItem.isUploading())) {
            holder.container.setBackground(context.getResources().getDrawable(2130842125));
        } else {
            holder.container.setBackground(context.getResources().getDrawable(2130842124));
        }
    }
}
