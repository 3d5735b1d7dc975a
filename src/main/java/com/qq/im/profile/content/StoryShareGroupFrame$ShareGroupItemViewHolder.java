/*
 * View holder for one share group row in a profile. It shows the group's icon, name, member and
 * video counts and a horizontal strip of its videos, and it routes taps. bindData stores the group
 * id and name that onClick and onOverScrollRight read later, so these use whatever the last
 * successful bind left. Tapping the info area, or over-scrolling the video strip to the right,
 * opens the group's profile page. The action button either shows an error toast, when the group
 * limits publishing, or starts the add-video flow.
 */
package com.qq.im.profile.content;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.playmode.util.PlayModeUtils;
import com.tencent.biz.qqstory.shareGroup.ShareGroupUtil;
import com.tencent.biz.qqstory.shareGroup.addvideo.AddVideoController;
import com.tencent.biz.qqstory.shareGroup.icon.ShareGroupIconManager;
import com.tencent.biz.qqstory.shareGroup.infocard.QQStoryShareGroupProfileActivity;
import com.tencent.biz.qqstory.shareGroup.model.ShareGroupItem;
import com.tencent.biz.qqstory.shareGroup.model.ShareGroupManager;
import com.tencent.biz.qqstory.storyHome.memory.model.ShareGroupCollectionItem;
import com.tencent.biz.qqstory.storyHome.memory.model.VideoCollectionItem;
import com.tencent.biz.qqstory.storyHome.memory.view.adapter.ShareGroupInnerAdapter;
import com.tencent.biz.qqstory.storyHome.qqstorylist.view.BaseViewHolder;
import com.tencent.biz.qqstory.storyHome.qqstorylist.view.widget.StoryHomeHorizontalListView;
import com.tencent.biz.qqstory.storyHome.qqstorylist.view.widget.StoryHomeHorizontalListView$OnOverScrollRightListener;
import com.tencent.biz.qqstory.support.report.StoryReportor;
import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.qim.R;
import com.tencent.mobileqq.widget.QQToast;

public class StoryShareGroupFrame$ShareGroupItemViewHolder extends BaseViewHolder implements StoryHomeHorizontalListView$OnOverScrollRightListener {
    public final TextView nameView;
    public final ImageView avatarView;
    public final TextView infoView;
    public final StoryHomeHorizontalListView videoList;
    public final LinearLayout contentLayout;
    public final Button actionButton;
    private final ShareGroupInnerAdapter innerAdapter;
    private String shareGroupName;
    private String shareGroupId;
    final  StoryShareGroupFrame frame;

    public StoryShareGroupFrame$ShareGroupItemViewHolder(StoryShareGroupFrame frame, View v) {
        super(v);
        this.frame = frame;
        // Every holder of this class reports view type 4.
        viewType = 4;
        contentLayout = (LinearLayout) findView(R.id.story_share_group_info_layout);
        avatarView = (ImageView) findView(R.id.story_share_group_avatar);
        nameView = (TextView) findView(R.id.story_share_group_info_name);
        infoView = (TextView) findView(R.id.story_share_group_info_desc);
        actionButton = (Button) findView(R.id.story_share_group_btn_manage);
        videoList = (StoryHomeHorizontalListView) findView(R.id.story_share_group_horizontal_list);
        // The info area always uses this holder as its click listener; the action button gets it
        // only from bindData, and only when the button is shown.
        contentLayout.setOnClickListener(this);
        innerAdapter = new ShareGroupInnerAdapter(frame.getActivity());
        videoList.setAdapter(innerAdapter);
        videoList.setOnOverScrollRightListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.story_share_group_info_layout:
                QQStoryShareGroupProfileActivity.start(frame.getActivity(), 2, shareGroupId, null, 5, 89);
                break;
            case R.id.story_share_group_btn_manage:
                // The group is looked up by the id saved at bind time, and its publish limit
                // decides between reporting and showing an error toast, or starting the add-video
                // flow with the group's type and uin.
                ShareGroupItem item = ((ShareGroupManager) SuperManager.getInstance().getManager(7)).getShareGroup(shareGroupId);
                if (ShareGroupUtil.isPublishLimited(item)) {
                    StoryReportor.report("share_story", "pub_limit", 1, 0, new String[]{"4", "", "", item.shareGroupId});
                    QQToast.makeText(frame.getActivity(), QQToast.ICON_ERROR, "你无权进行该项操作", 1).show();
                    return;
                }
                AddVideoController addVideoController = new AddVideoController(PlayModeUtils.getAppInterface());
                addVideoController.startAddVideo(frame.getActivity(), item.type, shareGroupId, shareGroupName, item.groupUin, 1029, 4);
        }

    }

    @Override
    public void onOverScrollRight() {
        QQStoryShareGroupProfileActivity.start(frame.getActivity(), 2, shareGroupId, null, 5, 89);
    }

    @Override
    public void onOverScrollRightCancel() {
    }

    public void bindData(VideoCollectionItem baseData, View firstInnerItem, int scrollX) {
        ShareGroupCollectionItem item = (ShareGroupCollectionItem) baseData;
        // Without a profile the method returns before touching any view, so a reused holder keeps
        // the previous row's content and ids.
        if (frame.profile == null)
            return;


        shareGroupId = item.shareGroupItem.shareGroupId;
        shareGroupName = item.shareGroupItem.name;

        Drawable shareGroupIcon = ((ShareGroupIconManager) SuperManager.getInstance().getManager(25)).getIcon(item.shareGroupItem.headerUnionIdList, item.shareGroupItem.name);
        avatarView.setImageDrawable(shareGroupIcon);

        // An empty name leaves the text from the previous bind in place.
        if (!TextUtils.isEmpty(item.shareGroupItem.name)) {
            nameView.setText(item.shareGroupItem.name);
        }

        String infoText = null;
        // The info line joins the counts that are positive. With members 12 and videos 0, only the
        // member label shows. With both positive, they are joined by " · ". With both zero, the
        // info view is hidden.
        if (item.shareGroupItem.memberCount > 0) {
            infoText = "成员" + UIUtils.formatCount(item.shareGroupItem.memberCount);
        }

        if (item.shareGroupItem.videoCount > 0) {
            if (TextUtils.isEmpty(infoText)) {
                infoText = "小视频" + UIUtils.formatCount(item.shareGroupItem.videoCount);
            } else {
                infoText = infoText + " · " + "小视频" + UIUtils.formatCount(item.shareGroupItem.videoCount);
            }
        }

        if (TextUtils.isEmpty(infoText))
            infoView.setVisibility(View.GONE);
        else {
            infoView.setText(infoText);
            infoView.setVisibility(View.VISIBLE);
        }

        // The strip gets the new data and is reset to its first item, so a reused row does not
        // keep the previous group's scroll position.
        innerAdapter.setData(shareGroupId, item.videoItemList, item.videoVidList);
        videoList.setDataCount(item.videoItemList.size());
        videoList.scrollToItem(0);

        // The action button is shown for the user's own profile or for a public group; otherwise
        // it is hidden and its listener cleared, so it cannot fire for this row.
        if ((frame.isSelf) || (item.shareGroupItem.isPublic())) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(this);
        } else {
            actionButton.setVisibility(View.GONE);
            actionButton.setOnClickListener(null);
        }
    }
}
