/*
 * Profile content frame that installs a ShareStoryListAdapter into the inherited list on init and
 * makes its content view visible once a profile is bound. Refresh, load-more and scroll callbacks
 * do nothing, and every item height is reported as 0.
 */
package com.qq.im.profile.content;

import android.view.View;

import com.qq.im.profile.QIMProfile;
import com.tencent.widget.AbsListView;

import unnamed.ShareStoryListAdapter;

public class ShareStoryFrame extends QIMProfileBaseFrame
{
    ShareStoryListAdapter adapter;

    @Override
    public void onInit()
    {
        super.onInit();
        adapter = new ShareStoryListAdapter(this, null);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onRefresh()
    {
    }

    @Override
    protected void onLoadMore()
    {
    }

    @Override
    protected void onScrollStateChanged(AbsListView view, int state)
    {
    }

    @Override
    protected void onScrollFinished(AbsListView view, int state)
    {
    }

    @Override
    protected int getItemHeight(View view, int position)
    {
        return 0;
    }

    @Override
    public void bindProfile(QIMProfile profile)
    {
        super.bindProfile(profile);
        contentView.setVisibility(View.VISIBLE);
    }
}
