/*
 * Feeds a vertical pager with pages that each show one looping user video, along with the user's
 * name, avatar, age and gender tag. setData copies a map of lists and builds one holder per
 * VideoInfo in the list under key 6. It then swaps out and releases the previous holders, and
 * setDataType binds each holder's video, plays page 0 and dims the rest. Page i of the pager is
 * holders.get(i) and also entry i of that list. After that, onPageSelected and resume play a
 * single page through playPage, while pause and release act on every page.
 */
package com.qq.im.beginner.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.im.beginner.data.VideoInfo;
import com.qq.im.beginner.view.StoryVideoView;
import com.qq.story.view.doublepager.VerticalViewPager;
import com.qq.story.view.doublepager.VerticalViewPager$LayoutParams;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;
import com.tencent.mobileqq.util.FaceDrawable;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.VideoPageCallback;
import unnamed.VideoItemHolder;

public class VideoListAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private QQAppInterface appInterface;
    private Context context;
    private VerticalViewPager viewPager;
    /**
     * Maps a data type key to a list of VideoInfo. getCount reads the list under dataType, so the
     * page count is that list's size, and holders are built from the same list so that indices
     * line up.
     */
    Map dataMap = new HashMap();
    /**
     * One holder per page, in page order. setData replaces it wholesale and release empties it.
     */
    List holders = new ArrayList();
    /**
     * Key into dataMap for the list being shown. setData resets it to 6, the only key holders are
     * built from.
     */
    private int dataType = 6;
    /**
     * Last page reported by onPageSelected, reset to 0 by setDataType. resume replays this page.
     */
    private int currentPage;

    public static VerticalViewPager getViewPager(VideoListAdapter videoListAdapter) {
        return videoListAdapter.viewPager;
    }

    public VideoListAdapter(QQAppInterface qQAppInterface, Context context, VerticalViewPager verticalViewPager) {
        this.appInterface = qQAppInterface;
        this.context = context;
        this.viewPager = verticalViewPager;
    }

    /**
     * The map is copied into dataMap with putAll, so later changes to the caller's map are not
     * seen, but the lists inside it are shared.
     */
    public void setData(Map map) {
        this.dataMap.clear();
        this.dataMap.putAll(map);
        // The old pages leave the pager (paused) when it is notified below; their players are
        // released after that.
        List oldHolders = this.holders;
        this.holders = new ArrayList();
        // Detaches the old page views at once, so the pager holds none of them before
        // instantiateItem adds the new ones.
        this.viewPager.removeAllViews();
        this.dataType = 6;
        List list = (List) map.get(Integer.valueOf(6));
        if (list != null) {
            for (VideoInfo videoInfo : (List<VideoInfo>) list) {
                VideoItemHolder videoItemHolder = new VideoItemHolder();
                // Page size is 53% of the screen width with a 400:712 width-to-height ratio. For a
                // screen width of 1080 this gives (int)(1080*0.53)=572 wide and
                // (int)(1080*712*0.53/400)=1018 high.
                int pageHeight = (int) (ScreenUtil.screenWidth * 712 * 0.53f / 400.0f);
                int pageWidth = (int) (0.53f * ScreenUtil.screenWidth);
                // Inflated without a parent; the pager layout params are set later in
                // instantiateItem, once the view has been added.
                videoItemHolder.itemView = LayoutInflater.from(this.context).inflate(2130903324, null, false);
                videoItemHolder.videoView = (StoryVideoView) videoItemHolder.itemView.findViewById(2131298048);
                videoItemHolder.videoView.setLoopback(true);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoItemHolder.videoView.getLayoutParams();
                layoutParams.width = pageWidth;
                layoutParams.height = pageHeight;
                videoItemHolder.videoView.setLayoutParams(layoutParams);
                // The mask takes the video's width but keeps its inflated height.
                videoItemHolder.maskView = videoItemHolder.itemView.findViewById(2131298049);
                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) videoItemHolder.maskView.getLayoutParams();
                layoutParams2.width = pageWidth;
                videoItemHolder.maskView.setLayoutParams(layoutParams2);
                videoItemHolder.nameView = (TextView) videoItemHolder.itemView.findViewById(2131298051);
                videoItemHolder.avatarView = (ImageView) videoItemHolder.itemView.findViewById(2131298050);
                videoItemHolder.tagIconView = (ImageView) videoItemHolder.itemView.findViewById(2131298052);
                videoItemHolder.ageView = (TextView) videoItemHolder.itemView.findViewById(2131298053);
                // This binding is provisional: setDataType then calls refreshHolder, which sets
                // info again and loads the video.
                videoItemHolder.info = videoInfo;
                this.holders.add(videoItemHolder);
            }
        } else {
            // When the map has no list for key 6, no holders are made and getCount returns 0, so
            // the pager stays empty.
            QLog.e("VideoListAdapter", 2, "network error, no task data");
        }
        // The pager calls getItemPosition for each old holder. Since none of them is in holders
        // any more, each gets POSITION_NONE and goes through destroyItem.
        notifyDataSetChanged();
        for (int i = 0; i < oldHolders.size(); i++) {
            ((VideoItemHolder) oldHolders.get(i)).videoView.release(true);
        }
        // An offscreen limit equal to the page count keeps every page instantiated, so scrolling
        // does not destroy and re-add pages.
        this.viewPager.setOffscreenPageLimit(getCount());
        setDataType(6);
    }

    @Override
    public int getCount() {
        if (this.dataMap.containsKey(Integer.valueOf(this.dataType))) {
            return ((List) this.dataMap.get(Integer.valueOf(this.dataType))).size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Pages are keyed by their holder, so a page's view is that holder's itemView.
        return view == ((VideoItemHolder) obj).itemView;
    }

    @Override
    public int getItemPosition(Object obj) {
        // Holders dropped by setData are not found and get POSITION_NONE, which tells the pager to
        // destroy them; current holders report their own index.
        int index = this.holders.indexOf(obj);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // i must be below holders.size(); this holds only while getCount and holders come from the
        // same list.
        VideoItemHolder videoItemHolder = (VideoItemHolder) this.holders.get(i);
        viewGroup.addView(videoItemHolder.itemView);
        int pageHeight = (int) (ScreenUtil.screenWidth * 712 * 0.53f / 400.0f);
        int pageWidth = (int) (0.53f * ScreenUtil.screenWidth);
        // The cast relies on viewGroup being the VerticalViewPager, whose addView gives the child
        // this layout params type.
        VerticalViewPager$LayoutParams layoutParams = (VerticalViewPager$LayoutParams) videoItemHolder.itemView.getLayoutParams();
        // Centers the page vertically, at the same size computed in setData.
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.width = pageWidth;
        layoutParams.height = pageHeight;
        videoItemHolder.itemView.setLayoutParams(layoutParams);
        // currentPage is not taken from the page created here, which need not be the visible one;
        // onPageSelected sets it to the visible page.
        return videoItemHolder;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        VideoItemHolder videoItemHolder = (VideoItemHolder) obj;
        // Pausing before removal stops a page that leaves the pager from playing on.
        videoItemHolder.videoView.pauseVideo(true);
        viewGroup.removeView(videoItemHolder.itemView);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
        if (QLog.isColorLevel()) {
            QLog.d("VideoListAdapter", 2, "onPageSelected at pos = " + i);
        }
        // Recorded before playPage so that a later resume restarts the page the user last
        // selected.
        this.currentPage = i;
        playPage(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    public void pause() {
        pauseAll();
    }

    /**
     * Plays currentPage and dims and pauses every other page, just as after a page change.
     */
    public void resume() {
        playPage(this.currentPage);
    }

    /**
     * Pauses and releases every player, empties holders and drops the context. setData inflates
     * from the context, so it must not follow release.
     */
    public void release() {
        releaseAll();
    }

    /**
     * The chosen page is selected, fully opaque and played; every other page is unselected, set to
     * half alpha and paused. With three pages and i=1, pages 0 and 2 drop to 0.5 alpha and pause
     * while page 1 plays.
     */
    private void playPage(int i) {
        if (QLog.isColorLevel()) {
            QLog.d("VideoListAdapter", 2, "playOnePage at pos = " + i);
        }
        int count = getCount();
        for (int page = 0; page < count; page++) {
            VideoItemHolder videoItemHolder = (VideoItemHolder) this.holders.get(page);
            if (page == i) {
                if (QLog.isColorLevel()) {
                    QLog.d("VideoListAdapter", 2, "resume at pos = " + page);
                }
                videoItemHolder.videoView.setSelected(true);
                videoItemHolder.itemView.setAlpha(1.0f);
                videoItemHolder.videoView.playVideo(false);
            } else {
                if (QLog.isColorLevel()) {
                    QLog.d("VideoListAdapter", 2, "pause at pos = " + page);
                }
                videoItemHolder.videoView.setSelected(false);
                videoItemHolder.itemView.setAlpha(0.5f);
                videoItemHolder.videoView.pauseVideo(true);
            }
        }
    }

    /**
     * Pauses every page without touching selection or alpha, so resume restores the same look.
     */
    private void pauseAll() {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            VideoItemHolder videoItemHolder = (VideoItemHolder) this.holders.get(i);
            if (QLog.isColorLevel()) {
                QLog.d("VideoListAdapter", 2, "pause at pos = " + i);
            }
            videoItemHolder.videoView.pauseVideo(true);
        }
    }

    /**
     * Each player is paused before it is released. The loop bound comes from getCount, so it
     * relies on holders matching the data list.
     */
    private void releaseAll() {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            VideoItemHolder videoItemHolder = (VideoItemHolder) this.holders.get(i);
            if (QLog.isColorLevel()) {
                QLog.d("VideoListAdapter", 2, "release at pos = " + i);
            }
            videoItemHolder.videoView.pauseVideo(true);
            videoItemHolder.videoView.release(true);
        }
        this.holders.clear();
        this.context = null;
    }

    /**
     * Switches the shown list and rebinds every holder: currentPage returns to 0, page 0 plays and
     * the rest are dimmed and paused. Nothing happens when dataMap has no such key.
     */
    public void setDataType(int i) {
        this.dataType = i;
        if (this.dataMap.containsKey(Integer.valueOf(this.dataType))) {
            notifyDataSetChanged();
            List list = (List) this.dataMap.get(Integer.valueOf(i));
            // A null list is treated as empty, so every holder is then marked empty.
            if (list == null) {
                list = new ArrayList();
            }
            int size = list.size();
            int count = getCount();
            this.currentPage = 0;
            for (int page = 0; page < count; page++) {
                VideoItemHolder videoItemHolder = (VideoItemHolder) this.holders.get(page);
                VideoInfo videoInfo = null;
                // Holders past the end of the list are cleared and marked empty. refreshHolder
                // then only stops their player and leaves their views as they were.
                if (size > page) {
                    videoInfo = (VideoInfo) list.get(page);
                    // Scrolls back to the first page with animation.
                    this.viewPager.setCurrentItem(0, true);
                } else {
                    videoItemHolder.info = null;
                    videoItemHolder.empty = true;
                }
                refreshHolder(videoItemHolder, i, videoInfo, page);
                if (page == 0) {
                    videoItemHolder.videoView.setSelected(true);
                    videoItemHolder.itemView.setAlpha(1.0f);
                    videoItemHolder.videoView.playVideo(false);
                } else {
                    videoItemHolder.videoView.setSelected(false);
                    videoItemHolder.itemView.setAlpha(0.5f);
                    videoItemHolder.videoView.pauseVideo(true);
                }
            }
        }
    }

    /**
     * Stops the current video first. For a non-null info it then loads the video with a
     * VideoPageCallback carrying this page index and holder, and fills name, avatar, age and
     * gender tag; with null info only the stop happens.
     */
    private void refreshHolder(VideoItemHolder videoItemHolder, int i, VideoInfo videoInfo, int page) {
        if (QLog.isColorLevel()) {
            QLog.d("VideoListAdapter", 2, "refreshHolder at page = " + page);
        }
        videoItemHolder.info = videoInfo;
        videoItemHolder.videoView.stopVideo(true);
        if (videoItemHolder.info != null) {
            if (QLog.isColorLevel()) {
                QLog.d("VideoListAdapter", 2, "openVideo " + this.viewPager.getCurrentState());
            }
            videoItemHolder.videoView.setVideo(videoItemHolder.info, i, 0L, new VideoPageCallback(this, page, videoItemHolder));
            Drawable defaultFace = ImageUtil.getDefaultFaceDrawable();
            // The avatar is looked up from the user's uid as text, with the default face passed
            // for both fallback drawables.
            FaceDrawable faceDrawable = FaceDrawable.getFaceDrawable(this.appInterface, 1, Long.toString(videoInfo.getUser().uid), 3, defaultFace, defaultFace);
            videoItemHolder.nameView.setText(videoInfo.getUser().nick);
            videoItemHolder.avatarView.setImageDrawable(faceDrawable);
            // Age shows only when positive, as the number followed by a unit suffix; zero or less
            // hides the view.
            if (videoInfo.getUser().age > 0) {
                videoItemHolder.ageView.setText(videoInfo.getUser().age + "岁");
                videoItemHolder.ageView.setVisibility(View.VISIBLE);
            } else {
                videoItemHolder.ageView.setVisibility(View.GONE);
            }
            // Gender 0 hides the tag icon and uses the first age background. 1 picks one icon and
            // background pair, and any other value picks the other pair. The return keeps the
            // hidden-tag branch from running after a tag is shown.
            if (videoInfo.getUser().gender != 0) {
                if (videoInfo.getUser().gender == 1) {
                    videoItemHolder.tagIconView.setImageResource(2130838564);
                    videoItemHolder.ageView.setBackgroundResource(2130838556);
                } else {
                    videoItemHolder.tagIconView.setImageResource(2130838565);
                    videoItemHolder.ageView.setBackgroundResource(2130838557);
                }
                videoItemHolder.tagIconView.setVisibility(View.VISIBLE);
                return;
            }
            videoItemHolder.tagIconView.setVisibility(View.GONE);
            videoItemHolder.ageView.setBackgroundResource(2130838556);
        }
    }
}
