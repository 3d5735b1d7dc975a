/*
 * Inflates its layout into itself and then moves between states through one private show method.
 * That method sets the tip text and colour, the arrow rotation, the arrow or spinner and the
 * last-refresh line all together. Each public state method resets all of these parts, so states
 * can follow one another in any order without leftover visibility. The result state hides the
 * arrow after show runs, because show itself makes the arrow visible.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.mobileqq.utils.TimeFormatterUtils;
import com.tencent.qim.R;

/**
 * The header a list shows while it is pulled down past its top: "pull to refresh" while partly
 * shown, "release to refresh" once fully shown (arrow turned up), a spinner while refreshing,
 * then the result. A last-refresh time above 0 is shown under the tip.
 */
public class PullRefreshHeader extends LinearLayout {
    private ImageView arrow;
    private ProgressBar progress;
    private TextView tip;
    private TextView time;

    public PullRefreshHeader(Context context) {
        super(context);
        init();
    }

    public PullRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12dp of padding on every side, converted to pixels; at density 2 this gives 24.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        // attachToRoot true puts the layout's children inside this view, so the findViewById calls
        // below search that tree; any of the four ids missing there leaves its field null.
        LayoutInflater.from(getContext()).inflate(R.layout.pull_refresh_header, this, true);
        this.arrow = (ImageView) findViewById(R.id.pull_refresh_arrow);
        this.progress = (ProgressBar) findViewById(R.id.pull_refresh_progress);
        this.tip = (TextView) findViewById(R.id.pull_refresh_tip);
        this.time = (TextView) findViewById(R.id.pull_refresh_time);
        // Starts in the pull state; the 0 hides the time line.
        showPullToRefresh(0L);
    }

    public void setHeaderBgColor(int color) {
        setBackgroundColor(color);
    }

    public void showPullToRefresh(long lastRefreshTime) {
        show(R.string.pull_to_refresh, R.color.pull_refresh_text, 0F, false, lastRefreshTime);
    }

    public void showReleaseToRefresh(long lastRefreshTime) {
        // Turning the arrow 180 degrees makes it point the other way, which signals release.
        show(R.string.release_to_refresh, R.color.pull_refresh_text, 180F, false, lastRefreshTime);
    }

    public void showRefreshing(long lastRefreshTime) {
        show(R.string.pull_refreshing, R.color.pull_refresh_text, 0F, true, lastRefreshTime);
    }

    /** 0 the refresh succeeded, otherwise it failed. */
    public void showRefreshResult(int result) {
        boolean ok = result == 0;
        show(ok ? R.string.pull_refresh_success : R.string.pull_refresh_fail,
                ok ? R.color.pull_refresh_success : R.color.pull_refresh_fail, 0F, false, 0L);
        this.arrow.setVisibility(View.GONE);
    }

    private void show(int tipRes, int colorRes, float arrowRotation, boolean refreshing, long lastRefreshTime) {
        this.tip.setText(tipRes);
        this.tip.setTextColor(getResources().getColor(colorRes));
        // Rotation is absolute, so every state sets it, not only release.
        this.arrow.setRotation(arrowRotation);
        this.arrow.setVisibility(refreshing ? View.GONE : View.VISIBLE);
        this.progress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        // A time of 0 or below hides the line; the result state passes 0, so the line goes away
        // once a refresh ends.
        if (lastRefreshTime > 0L) {
            // The time is formatted as month-day hour:minute and placed into the pull_last_refresh
            // string.
            this.time.setText(getResources().getString(R.string.pull_last_refresh,
                    TimeFormatterUtils.formatTime(lastRefreshTime, "MM-dd HH:mm")));
            this.time.setVisibility(View.VISIBLE);
        } else {
            this.time.setVisibility(View.GONE);
        }
    }
}
