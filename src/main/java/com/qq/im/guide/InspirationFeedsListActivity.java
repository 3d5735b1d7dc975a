/*
 * Shows the inspiration feed list with a pull-to-refresh header. Startup seeds the adapter from
 * the banner manager's cached list, registers the feed observer and starts a background load.
 * handleMessage takes what codes 7, 8 and 9 report. Each of them clears pending messages, shows a
 * refresh result, updates the adapter and schedules code 6 to spring the header back. Clicks are
 * routed by view id to going back, opening or retrying a header image, starting capture, or
 * launching a feed video. Most routes also send read/write reports. Live images are paused,
 * resumed and released with the activity lifecycle.
 */
package com.qq.im.guide;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;

import com.qq.im.QIMShortVideoUtils;
import com.qq.im.capture.QIMManager;
import com.qq.im.capture.banner.QIMCaptureBannerManager;
import com.qq.im.capture.feed.FeedVideoActivity;
import com.qq.im.capture.feed.QIMCaptureFeedData;
import com.qq.im.capture.feed.QIMCaptureFeedObserver;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.QQLiveImage;
import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.qim.R;
import com.tencent.mobileqq.activity.QQBrowserActivity;
import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.QIMReadWriteReportItem;
import com.tencent.mobileqq.util.DisplayUtil;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.widget.PullRefreshHeader;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;
import com.tencent.util.WeakReferenceHandler;
import com.tencent.widget.ListView;
import com.tencent.widget.OverScrollViewListener;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.FeedItemLoader;
import unnamed.FeedsAdapter;
import unnamed.FeedsLoadTask;
import unnamed.FeedsObserver;

/**
 * 灵感 feed 列表页面
 */
public class InspirationFeedsListActivity extends IphoneTitleBarActivity implements Handler.Callback, View.OnClickListener,OverScrollViewListener{



    FeedsAdapter adapter;
    ListView listView;
    PullRefreshHeader refreshHeader;
    /**
     * Calls back into handleMessage on this activity, and carries the delayed timeout (9) and
     * spring-back (6) messages that this class posts.
     */
    public WeakReferenceHandler messageHandler = new WeakReferenceHandler(this);
    public Object lock = new Object();


    /**
     * These sizes are converted from dip to pixels once, when the field is set up. formatDate
     * reuses the same span objects on every call: 18 dip for the "today" label, 24 dip for the day
     * part and 16 dip for the month part.
     */
    AbsoluteSizeSpan todaySpan = new AbsoluteSizeSpan(DisplayUtil.dip2px(BaseApplicationImpl.getContext(), 18.0F));
    AbsoluteSizeSpan daySpan = new AbsoluteSizeSpan(DisplayUtil.dip2px(BaseApplicationImpl.getContext(), 24.0F));
    AbsoluteSizeSpan monthSpan = new AbsoluteSizeSpan(DisplayUtil.dip2px(BaseApplicationImpl.getContext(), 16.0F));

    @Override
    protected boolean doOnCreate(Bundle savedInstanceState) {
        super.doOnCreate(savedInstanceState);
        setContentView(R.layout.inspiration_feeds_list_view);
        hideTitleBar();
        ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listview);
        listView.setSelector(new ColorDrawable(0));
        listView.setDivider(null);

        adapter = new FeedsAdapter(this);
        // Inflated against the list so its layout params resolve, but not attached. It is
        // installed as the over-scroll header that the OverScrollViewListener callbacks below
        // drive.
        refreshHeader = (PullRefreshHeader) getLayoutInflater().inflate(R.layout.pull_to_refresh_header_inspiration, listView, false);
        refreshHeader.setHeaderBgColor(Color.BLACK);
        listView.setOverScrollHeader(refreshHeader);
        listView.setOverScrollListener(this);

        View headerView = getLayoutInflater().inflate(R.layout.inspiration_feeds_header, listView, false);
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        // The adapter also acts as the recycler listener, so it is told when rows leave the screen
        // and get reused.
        listView.setRecyclerListener(adapter);

        // Manager 9 is cast to the banner manager, and its cached feed list is shown straight
        // away, before the fresh load started by loadFeeds finishes.
        ArrayList<QIMCaptureFeedData> list = ((QIMCaptureBannerManager) QIMManager.getInstance().getManager(9)).getFeedList();
        adapter.setFeeds(list);

        // The observer is registered before loadFeeds runs and is unregistered again in
        // doOnDestroy.
        app.registObserver(feedObserver);
        loadFeeds();


        // The extra key is read as written and defaults to false, so this report is sent only when
        // the launching intent sets it to true.
        boolean showNotify = getIntent().getBooleanExtra("from_puash", false);
        if (showNotify) {
            QIMReadWriteReportItem item = new QIMReadWriteReportItem();
            item.opName = "0X8008D51";
            QIMReportController.reportReadWrite(null, item);
        }

        // This page-view report is sent on every creation, whether or not the flag above was set.
        QIMReadWriteReportItem item = new QIMReadWriteReportItem();
        item.opName = "0X8008D53";
        QIMReportController.reportReadWrite(null, item);
        return true;
    }

    @Override
    protected void doOnDestroy() {
        super.doOnDestroy();
        app.unRegistObserver(feedObserver);
        QIMReadWriteReportItem item = new QIMReadWriteReportItem();
        item.opName = "0X8008FB0";
        // feedCount goes into the report's extra only when the adapter exists. If it does not, the
        // report is still sent without that value.
        if (adapter != null)
            item.extra = String.valueOf(adapter.feedCount);
        QIMReportController.reportReadWrite(null, item);
        // Pairs with resumeAll in doOnResume and pauseAll in doOnStop, and frees every live image
        // when the page goes away.
        QQLiveImage.releaseAll();
    }

    /**
     * Built with this activity when the instance is constructed, so it already exists when
     * doOnCreate registers it.
     */
    QIMCaptureFeedObserver feedObserver = new FeedsObserver(this);


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_header_item:
                // Only thumbnail views are handled here. The tag decides the action: feed data
                // opens or reloads the image, and a loader retries the load.
                if (v instanceof InspirationThumImageView) {
                    InspirationThumImageView imageView = (InspirationThumImageView) v;
                    Object tag = v.getTag();
                    if (tag instanceof QIMCaptureFeedData) {
                        QIMCaptureFeedData feedData = (QIMCaptureFeedData) tag;
                        // Only feedType 1 items react. Drawable status 1 opens jumpUrl in the
                        // browser. Status 2 restarts the download and swaps in a new drawable with
                        // the loading and failed placeholders. Any other status leads only to the
                        // reports below.
                        if (feedData.feedType == 1) {
                            URLDrawable drawable = (URLDrawable) imageView.getDrawable();
                            if (drawable.getStatus() == 1) {
                                Intent intent = new Intent(this, QQBrowserActivity.class);
                                intent.putExtra("url", feedData.jumpUrl);
                                startActivity(intent);
                            } else if (drawable.getStatus() == 2) {
                                drawable.restartDownload();
                                URLDrawable$URLDrawableOptions option = URLDrawable$URLDrawableOptions.obtain();
                                option.mFailedDrawable = getResources().getDrawable(R.drawable.image_load_fialed_big);
                                option.mLoadingDrawable = getResources().getDrawable(R.drawable.image_loading_big);
                                imageView.setImageDrawable(URLDrawable.getDrawable(feedData.imageUrl, option));
                            }
                            // Sent for every click on a feedType 1 item, whatever the drawable
                            // status was.
                            QIMReadWriteReportItem item = new QIMReadWriteReportItem();
                            item.opName = "0X8008D55";
                            QIMReportController.reportReadWrite(null, item);
                            // The item id "combo-668" gets one more report whose extra is 668.
                            if ("combo-668".equals(feedData.itemId)) {
                                item = new QIMReadWriteReportItem();
                                item.opName = "0X8008FB1";
                                item.extra = String.valueOf(668);
                                QIMReportController.reportReadWrite(null, item);
                            }
                        }
                    } else if (tag instanceof FeedItemLoader) {
                        //加载失败时点击重试
                        if (!NetworkUtil.isNetworkAvailable(BaseApplication.getContext())) {
                            QQToast.makeText(this, QQToast.ICON_ERROR, R.string.network_error, 1).show();
                        } else {
                            // The loader is reset to state 0 before load is called again. With no
                            // network, a toast is shown and the loader is left untouched.
                            FeedItemLoader loader = (FeedItemLoader) tag;
                            loader.setState(0);
                            loader.load();
                        }
                    }
                }
                break;
            case R.id.ll_header_item_left:
                Object tag = v.getTag();
                if (tag instanceof QIMCaptureFeedData) {
                    QIMCaptureFeedData feedData = (QIMCaptureFeedData) tag;
                    // Capture runs in feed mode when videoType is nonzero or itemId is non-empty.
                    // For example, videoType 0 with an empty itemId gives false.
                    boolean feed = feedData.videoType != 0 || !TextUtils.isEmpty(feedData.itemId);
                    QIMShortVideoUtils.startCapture(this,4,10004,8,-1,feedData.videoType, feedData.categoryType,feedData.itemId,0,feed,0);
                    QIMReadWriteReportItem item = new QIMReadWriteReportItem();
                    item.opName = "0X8008D56";
                    QIMReportController.reportReadWrite(null, item);
                }
                break;

            case R.id.layout_feed_item:
                // This reuses the tag variable declared in the previous case, because all cases of
                // a Java switch share one scope.
                tag = v.getTag();
                if (tag instanceof QIMCaptureFeedData) {
                    QIMCaptureFeedData feedData = (QIMCaptureFeedData) tag;
                    FeedVideoActivity.launch(this, feedData.videoUrl, feedData.videoType, feedData.categoryType, feedData.itemId);
                }
                // Sent on every feed item click, even when the tag is not feed data and no video
                // is launched.
                QIMReadWriteReportItem item = new QIMReadWriteReportItem();
                item.opName = "0X8008D54";
                QIMReportController.reportReadWrite(null, item);
                break;

        }
    }

    @Override
    protected void doOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.doOnActivityResult(requestCode, resultCode, data);

        // Only request 110 with RESULT_OK (-1) is handled. It rebuilds the capture arguments from
        // the result extras using the same combo rule as the left header item. It then starts
        // capture, reports, and closes this page.
        if (requestCode == 110) {
            if (resultCode == -1) {
                int catetoryId = data.getIntExtra("feed_video_type", 0);
                int tabType = data.getIntExtra("feed_video_category_type", 0);
                String comboId = data.getStringExtra("feed_video_item_id");
                boolean isComBo = catetoryId != 0 || !TextUtils.isEmpty(comboId);
                QIMShortVideoUtils.startCapture(this,4,10004,8,-1,catetoryId, tabType, comboId,0,isComBo,0);
                QIMReadWriteReportItem item = new QIMReadWriteReportItem();
                item.opName = "0X8008D56";
                QIMReportController.reportReadWrite(null, item);
                this.finish();
            }
            return;
        }


    }

    @Override
    public void onHeaderPartlyVisible(int i, View view, ListView listView) {
        // While the header is only partly pulled, it shows the pull prompt. Once fully visible it
        // switches to the release prompt.
        refreshHeader.showPullToRefresh(0L);
    }

    @Override
    public void onHeaderFullyVisible(int i, View view, ListView listView) {
        refreshHeader.showReleaseToRefresh(0L);
    }

    @Override
    public boolean onHeaderReleasedFullyVisible(int i, View view, ListView listView) {
        // Letting go with the header fully shown starts a new load. Letting go early, in the empty
        // callback below, starts nothing.
        refreshHeader.showRefreshing(0L);
        loadFeeds();
        return true;
    }

    @Override
    public void onHeaderReleasedPartlyVisible(int i, View view, ListView listView) {

    }

    /**
     * Each call queues another 5000 ms timeout. Whichever of 7, 8 or 9 is handled first removes
     * all pending messages, so a later timeout does not fire after a result has arrived.
     */
    private void loadFeeds() {
        ThreadManager.post(new FeedsLoadTask(this), 5, null, false);
        // 超时兜底，5 秒后结束刷新状态
        messageHandler.sendEmptyMessageDelayed(9, 5000);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (QLog.isColorLevel()) {
            QLog.i("InspirationFeeds", 2, "handle " + msg.what);
        }

        switch (msg.what) {
            // Code 7 shows result 0 and reloads the list from the banner manager. Code 8 shows
            // result 1 and code 9 shows result 0, and both only refresh the adapter. All three
            // schedule code 6 for 500 ms later so the result stays visible before the header
            // springs back.
            case 7:
                messageHandler.removeCallbacksAndMessages(null);
                refreshHeader.showRefreshResult(0);
                messageHandler.sendEmptyMessageDelayed(6, 500);
                QIMCaptureBannerManager manager = (QIMCaptureBannerManager) QIMManager.getInstance().getManager(9);
                adapter.setFeeds(manager.getFeedList());
                break;
            case 8:
                messageHandler.removeCallbacksAndMessages(null);
                refreshHeader.showRefreshResult(1);
                messageHandler.sendEmptyMessageDelayed(6, 500);
                adapter.refresh();
                break;
            case 9:
                messageHandler.removeCallbacksAndMessages(null);
                refreshHeader.showRefreshResult(0);
                messageHandler.sendEmptyMessageDelayed(6, 500);
                adapter.refresh();
                break;
            case 6:
                listView.springBackOverScrollHeaderView();
                break;
        }
        return false;
    }


    /**
     * Both calendars use the default time zone. A date that falls on today renders as "今天". Any
     * other date renders as zero-padded "DD/MM" with no year, so the same date in another year
     * looks identical. For example, 5 March gives month index 2, which becomes 3, and the result
     * is "05/03".
     */
    public CharSequence formatDate(long date) {
        Calendar targetCalander = Calendar.getInstance();
        targetCalander.setTimeInMillis(date);
        int year = targetCalander.get(Calendar.YEAR);
        int month = targetCalander.get(Calendar.MONTH);
        int day = targetCalander.get(Calendar.DAY_OF_MONTH);
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(System.currentTimeMillis());
        SpannableString dateString = null;
        if (year == currentCalendar.get(Calendar.YEAR) && month == currentCalendar.get(Calendar.MONTH) && day == currentCalendar.get(Calendar.DAY_OF_MONTH)) {
            dateString = new SpannableString("今天");
            dateString.setSpan(todaySpan, 0, dateString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            month += 1;
            String d = null;
            String m = null;
            if (day < 10) {
                d = "0" + day;
            } else {
                d = String.valueOf(day);
            }

            if (month < 10) {
                m = "0" + month;
            } else {
                m = String.valueOf(month);
            }

            dateString = new SpannableString(d + "/" + m);
            // With the two-digit day, the day span covers "05/" (indices 0 to 3) and the month
            // span covers the remaining "03".
            dateString.setSpan(daySpan, 0, d.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dateString.setSpan(monthSpan, d.length() + 1, dateString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return dateString;
    }


    @Override
    protected void doOnResume() {
        super.doOnResume();
        QQLiveImage.resumeAll();
    }

    @Override
    protected void doOnStop() {
        super.doOnStop();
        QQLiveImage.pauseAll();
    }

}
