/*
 * Builds and recycles the list row for a friend recommendation in the new-friend message list, and
 * opens the recommendation detail when the row is tapped. getView creates a
 * RecommendFriendViewHolder on first use, stores it as the row's tag and registers this builder as
 * the row's click listener. onClick reads that tag back to find which recommendation was tapped.
 * The detail screen receives every recommendation the manager currently holds, gathered by
 * getRecommendList, together with the tapped one.
 */
package com.tencent.mobileqq.activity.contact.newfriend;

import android.content.Context;
import android.view.View;

import com.tencent.qim.R;
import com.tencent.mobileqq.adapter.NewRecommendFriendAdapter;
import com.tencent.mobileqq.adapter.SystemMsgListAdapter;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.MayknowRecommendManager;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.MayKnowRecommend;
import com.tencent.mobileqq.newfriend.NewFriendMessage;
import com.tencent.mobileqq.newfriend.RecommendFriendMessage;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知内容为推荐好友
 */

public class RecommendFriendMessageBuilder extends NewFriendBaseBuilder implements View.OnClickListener {

    private final NewFriendMessage message;

    /**
     * Uses the given context when it is the new-friend screen, otherwise falls back to the static
     * top activity, so the row can still inflate and open details from another host context.
     */
    private BaseActivity resolveActivity(Context context) {
        BaseActivity activity = null;

        if (context instanceof NewFriendActivity) {
            activity = (NewFriendActivity) context;
        } else {
            activity = BaseActivity.sTopActivity;
        }
        return activity;
    }

    public RecommendFriendMessageBuilder(Context context, QQAppInterface app, SystemMsgListAdapter adapter, NewFriendMessage message) {
        super(context, app, adapter, message);
        this.message = message;
    }

    /**
     * Unwraps each RecommendFriendMessage from the manager into its MayKnowRecommend, keeping the
     * manager's order, so the detail screen can page through the same list.
     */
    private List getRecommendList() {

        List recommendMessages = ((MayknowRecommendManager) app.getManager(158)).getRecommendMessages();

        List recommendList = new ArrayList(recommendMessages.size());

        for (RecommendFriendMessage message : (List<RecommendFriendMessage>) recommendMessages) {
            recommendList.add(message.recommend);
        }

        return recommendList;
    }


    @Override
    public void onClick(View view) {

        RecommendFriendViewHolder viewHolder = (RecommendFriendViewHolder) view.getTag();
        // A row view built elsewhere may carry no holder tag; the click is then only logged and
        // ignored.
        if (viewHolder == null) {
            if (QLog.isColorLevel()) {
                QLog.e("RecommendFriendMessageBuilder", 2, "onClick: failed. Message: tag: " + viewHolder);
            }
            return;
        }

        // 取出这个mayKnowRecommend
        MayKnowRecommend recommend = viewHolder.recommend;
        switch (view.getId()) {
            case R.id.recommendlayout_content:
                NewRecommendFriendAdapter.openRecommendDetail(resolveActivity(context), getRecommendList(), recommend);
                break;
        }
    }

    @Override
    public View getView(int position, View convertView) {
        RecommendFriendViewHolder viewHolder;
        // A recycled view is reused only if its tag is this builder's holder type, since the
        // adapter can hand back rows made by other builders.
        if (convertView == null || convertView.getTag() instanceof RecommendFriendViewHolder == false) {
            viewHolder = new RecommendFriendViewHolder(this.adapter);
            convertView = viewHolder.inflate2(resolveActivity(context));
            convertView.setTag(viewHolder);
            convertView.setOnClickListener(this);
        } else {
            viewHolder = (RecommendFriendViewHolder) convertView.getTag();
        }

        // Other message types get the row without binding, so it keeps whatever a previous bind
        // left in it.
        if (message instanceof RecommendFriendMessage) {
            viewHolder.bindMessage((RecommendFriendMessage) message);
        }

        return convertView;
    }
}
