/*
 * Shows a paged list of the accounts the current profile follows, requested through
 * requestCareList. Paging relies on shared flags: refreshing makes the next onFocusLoaded replace
 * the list, loadingMore marks a page request in flight and guards scroll paging, and footerRemoved
 * stops paging once nextGetCareCookie is empty, until onDataComplete restores the footer.
 * setProfile sends the first request once a profile with a positive totalCare appears.
 * updateCareFlag and updateCareFlagByOwner change myCareFlag on one matching row, and a
 * FaceDecoder supplies avatars and refreshes the adapter as each one decodes.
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
import com.tencent.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.FocusFrameAdapter;

public class FocusFrame extends QIMProfileBaseFrame implements FaceDecoder$DecodeTaskCompletionListener {
    /**
     * QIMProfile rows shared with the adapter. The care-flag updaters cast every element to
     * QIMProfile.
     */
    public List focusList;
    FocusFrameAdapter focusAdapter;
    /**
     * Cleared at the end of updateCareFlag, whether or not a row matched.
     */
    public boolean careFlagPending;
    boolean refreshing;
    boolean loadingMore;
    /**
     * True once no page follows. It blocks onScrollIdle until onDataComplete re-adds the footer.
     */
    boolean footerRemoved;
    /**
     * Set only by the first profile with a positive totalCare, so the first request goes out at
     * most once per frame.
     */
    boolean hasFocusShown;
    protected FaceDecoder faceDecoder;

    @Override
    public void initViews()
    {
        super.initViews();
        focusList = new ArrayList();
        focusAdapter = new FocusFrameAdapter(this, null);
        listView.setAdapter(focusAdapter);
        // The decoder is created here, so getFaceBitmap needs initViews to have run first.
        faceDecoder = new FaceDecoder(getActivity(), appInterface);
        faceDecoder.setDecodeTaskCompletionListener(this);
    }

    @Override
    public void onStart()
    {
        // With a profile, loadingMore is raised before the request. onFocusLoaded then treats the
        // answer as an appended page, and onScrollIdle cannot send a second request meanwhile.
        if (profile != null)
        {
            loadingMore = true;
        }
        requestFocus(true);
    }

    @Override
    public void onDestroyView()
    {
        requestFocus(false);
    }

    @Override
    public void setProfile(QIMProfile profile)
    {
        super.setProfile(profile);
        if (profile != null && !hasFocusShown)
        {
            // Only a positive totalCare starts a request. A zero total shows the empty header and
            // leaves hasFocusShown false.
            if (profile.totalCare > 0L)
            {
                hasFocusShown = true;
                listView.setVisibility(View.VISIBLE);
                headerView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                ((QIMProfileHandler)appInterface.getBusinessHandler(112)).requestCareList(this.profile, false, callBack.getUin());
            } else
            {
                headerView.setVisibility(View.VISIBLE);
                showEmptyView();
            }
        }
    }

    /**
     * Makes the next onFocusLoaded replace the list. If paging had ended, it re-adds the footer so
     * scrolling can page again.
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

    /**
     * isMore is passed through to the handler. The call is dropped while no profile is set.
     */
    public void requestFocus(boolean isMore)
    {
        if (profile != null)
        {
            ((QIMProfileHandler)appInterface.getBusinessHandler(112)).requestCareList(
                        profile, isMore, callBack.getUin());
        }
    }

    private void showEmptyView()
    {
        headerTitle.setText("\u53D1\u73B0\u6109\u60A6\uFF0C\u591A\u591A\u8BA2\u9605");
        headerIcon.setVisibility(View.VISIBLE);
        headerActionButton.setVisibility(View.GONE);
        headerIcon.setImageResource(2130840846);
    }

    @Override
    public void onScrollIdle(AbsListView view, int scrollState)
    {
        // Pages only when the last row is visible, the list has rows, nothing is loading or
        // refreshing, and the footer is still present. loadingMore is raised first so repeated
        // idle events send one request.
        if (view.getLastVisiblePosition() == view.getCount() - 1 && focusList.size() > 0 && !loadingMore && !refreshing && !footerRemoved)
        {
            Log.d("app2", "loadingMore");
            loadingMore = true;
            requestFocus(true);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    @Override
    protected int getItemHeight(View view, int position)
    {
        return focusAdapter.getItemHeight(position);
    }

    public void onFocusLoaded(List dataList)
    {
        // A first page (a refresh, or a second answer to one) drops the old rows before it is added.
        if (refreshing || !loadingMore)
        {
            focusList.clear();
            refreshing = false;
        }
        if (loadingView.isShown())
        {
            loadingView.setVisibility(View.GONE);
        }
        // An empty nextGetCareCookie means no page follows. The footer is removed, and
        // footerRemoved stops further paging.
        if (TextUtils.isEmpty(profile.nextGetCareCookie))
        {
            footerRemoved = true;
            listView.removeFooterView(loadingMoreView);
        } else
        {
            loadingMoreView.setVisibility(View.VISIBLE);
        }
        focusList.addAll(dataList);
        // releaseOverScroll runs, and loadingMore is reset, only for a page requested while
        // loadingMore was set.
        if (loadingMore)
        {
            listView.releaseOverScroll();
        }
        focusAdapter.notifyDataSetChanged();
        if (loadingMore)
        {
            loadingMore = false;
        }
        // Judged after this page is added, so the empty header appears only when the whole list is
        // empty.
        if (focusList.size() == 0)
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
     * Appends without clearing, but it sets refreshing, so the next onFocusLoaded replaces these
     * rows too.
     */
    public void appendFocus(List list)
    {
        refreshing = true;
        focusList.addAll(list);
        focusAdapter.notifyDataSetChanged();
        if (loadingView.isShown())
        {
            loadingView.setVisibility(View.GONE);
        }
        updatePlaceholderHeight();
    }

    /**
     * The result argument is not read. During paging it ends the request and shows the loading
     * text. Otherwise, while the first-load view shows and no refresh is pending, it shows the
     * retry button.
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
        if (focusAdapter != null)
        {
            focusAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Finds the first row whose phone equals key, or whose non-zero uin or vip prints as key; for
     * example, key "42" matches vip 42. It sets myCareFlag to 2 or 0 from flag and refreshes the
     * adapter. When hasData is false nothing is searched.
     */
    public void updateCareFlag(boolean hasData, String key, boolean flag)
    {
        if (hasData)
        {
            for (int i = 0; i < focusList.size(); i++) {
                QIMProfile profile = (QIMProfile) focusList.get(i);
                long uin = profile.uin;
                String phone = profile.phone;
                long vip = profile.vip;
                if ((phone != null && phone.equals(key)) || (uin != 0L && String.valueOf(uin).equals(key)) || (vip != 0L && String.valueOf(vip).equals(key))) {
                    if (flag) {
                        profile.myCareFlag = 2L;
                    } else {
                        profile.myCareFlag = 0L;
                    }
                    focusAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }

        careFlagPending = false;
    }

    /**
     * Only the first matching row changes, to myCareFlag 2 or 0.
     */
    public void updateCareFlagByOwner(String unionId, boolean isCareIncrease)
    {
        for (int i = 0; i < focusList.size(); i++)
        {
            QIMProfile profile = (QIMProfile) focusList.get(i);
            String ownerUid;
            if (profile.accountType == 2L)
            {
                // A substring test: vip 123 matches any unionId that contains "123".
                if (unionId.indexOf(String.valueOf(profile.vip)) >= 0)
                {
                    if (isCareIncrease)
                    {
                        profile.myCareFlag = 2L;
                    } else
                    {
                        profile.myCareFlag = 0L;
                    }
                    focusAdapter.notifyDataSetChanged();
                    break;
                }
            } else
            {
                ownerUid = null;
                // Other account types match by the ownerUid of their first video. Rows without
                // videos never match.
                List videos = profile.videos;
                if (videos != null && videos.size() > 0)
                {
                    QIMVideoItem item = (QIMVideoItem) videos.get(0);
                    ownerUid = item.ownerUid;
                }
                if (!TextUtils.isEmpty(ownerUid) && ownerUid.equals(unionId)) {
                    if (isCareIncrease) {
                        profile.myCareFlag = 2L;
                    } else {
                        profile.myCareFlag = 0L;
                    }
                    focusAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Returns the cached face when there is one. On a miss it queues a decode, unless the decoder
     * is paused, and returns the default face immediately.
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
