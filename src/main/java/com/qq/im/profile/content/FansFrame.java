/*
 * Shows a paged list of the current profile's fans, requested through the profile handler's
 * requestFansList. setProfile sends the first request once a profile with a positive fan total
 * arrives, and scrolling to the last row asks for further pages. Answers come back through
 * onFansLoaded, appendFans and onRequestResult, which share three flags: refreshing makes the next
 * load replace the list, loadingMore blocks overlapping page requests, and footerRemoved stops
 * paging once no further page exists. A FaceDecoder supplies avatars and refreshes the adapter
 * each time a face finishes decoding.
 */
package com.qq.im.profile.content;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.qq.im.profile.QIMProfile;
import com.qq.im.profile.QIMProfileHandler;
import com.qq.im.profile.QIMProfileResult;
import com.qq.im.profile.QIMVideoItem;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.mobileqq.util.FaceDecoder$DecodeTaskCompletionListener;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.FansAdapter;

public class FansFrame extends QIMProfileBaseFrame implements FaceDecoder$DecodeTaskCompletionListener {
    /**
     * QIMProfile rows shared with the adapter. The care-flag updaters cast every element to
     * QIMProfile.
     */
    public List fansList;
    FansAdapter fansAdapter;
    /**
     * Cleared at the end of updateCareFlag, whether or not a row matched.
     */
    public boolean careFlagPending;
    /**
     * Set by onDataComplete and appendFans. The next onFansLoaded then replaces the rows instead
     * of appending to them.
     */
    boolean refreshing;
    boolean loadingMore;
    /**
     * True once the footer has been removed because no page follows. It blocks scroll paging until
     * onDataComplete puts the footer back.
     */
    boolean footerRemoved;
    /**
     * Set only by the first profile with a positive fan total, so setProfile sends its first
     * request at most once. A zero total leaves it false and shows the empty header on each call.
     */
    boolean hasFansShown;
    protected FaceDecoder faceDecoder;

    @Override
    public void initViews()
    {
        super.initViews();
        fansList = new ArrayList();
        fansAdapter = new FansAdapter(this, null);
        listView.setAdapter(fansAdapter);
        // The decoder is created here, so getFaceBitmap needs initViews to have run first.
        faceDecoder = new FaceDecoder(getActivity(), appInterface);
        faceDecoder.setDecodeTaskCompletionListener(this);
    }

    @Override
    public void onStart()
    {
        // Asks for the next page. Without a profile the call does nothing.
        requestFans(true);
    }

    @Override
    public void onDestroyView()
    {
        requestFans(false);
    }

    @Override
    public void setProfile(QIMProfile profile)
    {
        super.setProfile(profile);
        if (profile != null && !hasFansShown)
        {
            // Only a positive totalFans starts a request, and this first request passes false for
            // isMore.
            if (profile.totalFans > 0L)
            {
                hasFansShown = true;
                listView.setVisibility(View.VISIBLE);
                headerView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                ((QIMProfileHandler)appInterface.getBusinessHandler(112)).requestFansList(this.profile, false, callBack.getUin());
            } else
            {
                headerView.setVisibility(View.VISIBLE);
                showEmptyView();
            }
        }
    }


    public void requestFans(boolean isMore)
    {
        if (profile != null)
        {
            ((QIMProfileHandler)appInterface.getBusinessHandler(112)).requestFansList(
                        profile, isMore, callBack.getUin());
        }
    }



    /**
     * Switches the header into its empty state: fixed title, icon shown, action button hidden.
     */
    private void showEmptyView()
    {
        headerTitle.setText("\u6CA1\u6709\u7C89\u4E1D\uFF0C\u9700\u8981\u53CD\u601D");
        headerIcon.setVisibility(View.VISIBLE);
        headerActionButton.setVisibility(View.GONE);
        headerIcon.setImageResource(2130840845);
    }

    @Override
    public void onScrollIdle(AbsListView view, int scrollState)
    {
        // Pages only when all of these hold: the last row is visible, the list has rows, no page
        // request or refresh is running, and more pages remain. loadingMore is raised before the
        // request, so repeated idle events send only one request.
        if (view.getLastVisiblePosition() == view.getCount() - 1 && fansList.size() > 0 && !
                loadingMore && !refreshing && !footerRemoved)
        {
            Log.d("app2", "loadingMore");
            loadingMore = true;
            requestFans(true);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    @Override
    protected int getItemHeight(View view, int position)
    {
        return fansAdapter.getItemHeight(position);
    }

    /**
     * Makes the next onFansLoaded a full replacement. If paging had ended, it re-adds the footer
     * so scrolling can page again.
     */
    public void onDataComplete()
    {
        refreshing = true;
        if (footerRemoved)
        {
            footerRemoved = false;
            listView.addFooterView(loadingMoreView);
        }
    }

    public void onFansLoaded(List dataList)
    {
        if (QLog.isColorLevel())
        {
            QLog.i("FansFrame", 2, (new StringBuilder()).append("initData: invoked. Message: dataList: ").append(dataList).toString());
        }
        // Clears only when a refresh is pending, so ordinary pages are appended.
        if (refreshing)
        {
            fansList.clear();
            refreshing = false;
        }
        if (loadingView.isShown())
        {
            loadingView.setVisibility(View.GONE);
        }
        // An empty nextGetFansCookie means no page follows. The footer is removed, and
        // footerRemoved stops onScrollIdle from paging.
        if (TextUtils.isEmpty(profile.nextGetFansCookie))
        {
            footerRemoved = true;
            listView.removeFooterView(loadingMoreView);
        } else
        {
            loadingMoreView.setVisibility(View.VISIBLE);
        }
        fansList.addAll(dataList);
        // releaseOverScroll runs, and loadingMore is reset, only for a scroll-triggered page,
        // around the adapter refresh.
        if (loadingMore)
        {
            listView.releaseOverScroll();
        }
        fansAdapter.notifyDataSetChanged();
        if (loadingMore)
        {
            loadingMore = false;
        }
        // Judged after this page is added, so the empty header appears only when the whole list is
        // empty.
        if (fansList.size() == 0)
        {
            headerView.setVisibility(View.VISIBLE);
            showEmptyView();
        } else
        {
            headerView.setVisibility(View.GONE);
        }
        updatePlaceholderHeight();
    }

    /**
     * Adds rows without clearing, but it sets refreshing, so the next onFansLoaded replaces
     * everything, including these rows.
     */
    public void appendFans(List list)
    {
        refreshing = true;
        fansList.addAll(list);
        fansAdapter.notifyDataSetChanged();
        if (loadingView.isShown())
        {
            loadingView.setVisibility(View.GONE);
        }
        updatePlaceholderHeight();
    }

    /**
     * The result argument is not read. During paging it ends the page request and swaps the
     * progress indicator for the loading text. Otherwise, while the first-load view shows and no
     * refresh is pending, it offers the retry button.
     */
    public void onRequestResult(QIMProfileResult result)
    {
        if (loadingMore)
        {
            loadingMore = false;
            loadingProgress.setVisibility(View.GONE);
            loadingText.setVisibility(View.VISIBLE);
        } else
        if (loadingView.isShown() && !refreshing)
        {
            loadingRetryButton.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDecodeTaskCompleted(int remaining, int type, String uin, Bitmap bitmap)
    {
        if (fansAdapter != null)
        {
            fansAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Finds the first row whose phone equals key, or whose non-zero uin or vip prints as key; for
     * example, key "10001" matches uin 10001. It sets myCareFlag to 2 when flag is true and to 0
     * otherwise, refreshes the adapter and stops. When hasData is false the search is skipped.
     */
    public void updateCareFlag(boolean hasData, String key, boolean flag)
    {
        if (hasData)
        {
            for (int i = 0; i < fansList.size(); i++) {
                QIMProfile profile = (QIMProfile) fansList.get(i);
                long uin = profile.uin;
                String phone = profile.phone;
                long vip = profile.vip;
                if ((phone != null && phone.equals(key)) || (uin != 0L && String.valueOf(uin).equals(key)) || (vip != 0L && String.valueOf(vip).equals(key))) {
                    if (flag) {
                        profile.myCareFlag = 2L;
                    } else {
                        profile.myCareFlag = 0L;
                    }
                    fansAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }

        careFlagPending = false;
    }

    /**
     * Matches on the ownerUid of the first video in each row's videos. Rows with no videos or an
     * empty owner never match, and only the first match is changed.
     */
    public void updateCareFlagByOwner(String unionId, boolean isCareIncrease)
    {
        String ownerUid;
        QIMProfile profile;
        for (int i = 0; i < fansList.size(); i++)
        {
            ownerUid = null;
            profile = (QIMProfile) fansList.get(i);

            List videos = profile.videos;
            if (videos != null && videos.size() > 0)
            {
                QIMVideoItem item = (QIMVideoItem) videos.get(0);
                ownerUid = item.ownerUid;
            }
            if (!TextUtils.isEmpty(ownerUid) && ownerUid.equals(unionId))
            {
                if (isCareIncrease)
                {
                    profile.myCareFlag = 2L;
                } else
                {
                    profile.myCareFlag = 0L;
                }
                fansAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Returns the cached face when there is one. On a miss it queues a decode, unless the decoder
     * is paused, and returns the default face at once. onDecodeTaskCompleted then refreshes the
     * adapter.
     */
    public Bitmap getFaceBitmap(int profileStore, String uin)
    {
        Bitmap bitmap = faceDecoder.getBitmapFromCache(profileStore, uin);
        if (bitmap == null)
        {
            if (!faceDecoder.isPausing())
            {
                faceDecoder.requestDecodeFace(uin, profileStore, true, (byte) 0);
            }
            bitmap = ImageUtil.getDefaultFaceBitmap();
        }
        return bitmap;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The null check covers a frame destroyed before initViews created the decoder.
        if (faceDecoder != null)
        {
            faceDecoder.destroy();
        }
    }

}
