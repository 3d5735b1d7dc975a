/*
 * Tab title for a pager indicator. It is a FrameLayout that stacks a 16sp count label at
 * top-center and a 14sp title label at bottom-center. While paging, onEnter and onLeave blend the
 * text color of both labels between normalColor and selectedColor by the scroll fraction.
 * setSelectedAnimated switches the title size and runs a 250 ms ValueAnimator; its listeners get
 * this view and can reach the scale fields and the animator through the static accessors. The
 * getContent* methods give the title text's box so an indicator can be sized to the text.
 */
package com.qq.im.profile.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.im.profile.tabIndicator.TabInterface;
import com.qq.im.profile.tabIndicator.TabInterface$IMeasurablePagerTitleView;

import unnamed.TitleAnimatorUpdateListener;
import unnamed.TitleAnimatorListener;

public class ProfileTabTitleView extends FrameLayout implements TabInterface$IMeasurablePagerTitleView {

    /**
     * The current selection animation, or null when none exists. Its animated value, running from
     * 0 to 1, becomes the start point of the next animation.
     */
    private ValueAnimator animator;
    public TextView titleText;
    public TextView numText;

    protected int normalColor;
    protected int selectedColor;

    /**
     * The two scales are reciprocals. Growing 14sp text by selectedScale gives 16sp, and shrinking
     * 16sp by normalScale gives 14sp, matching the sizes setSelectedAnimated switches between.
     */
    private float selectedScale = 1.14285714286f; // 16f/14
    private float normalScale = 0.875f;           // 14f/16
    private float density;
    /**
     * Holds the target of the last animated setSelectedAnimated call and is read by isTabSelected.
     */
    boolean selected;

    // Accessors used by the animator listeners
    public static float getNormalScale(ProfileTabTitleView view) {
        return view.normalScale;
    }

    /**
     * Stores the animator and returns the same instance, so a caller can assign and use it in one
     * expression.
     */
    public static ValueAnimator setAnimator(ProfileTabTitleView view, ValueAnimator animator) {
        view.animator = animator;
        return animator;
    }

    public static float getSelectedScale(ProfileTabTitleView view) {
        return view.selectedScale;
    }

    public ProfileTabTitleView(Context context) {
        this(context, null);
    }

    public ProfileTabTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        density = getResources().getDisplayMetrics().density;
        // The top padding pushes the count label down from the view's top edge.
        setPadding(0, getResources().getDimensionPixelSize(2131559328), 0, 0);

        numText = new TextView(getContext());
        // Text sizes are in sp, the default unit of TextView.setTextSize.
        numText.setTextSize(16);
        numText.setGravity(Gravity.BOTTOM);
        LayoutParams numLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        numLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        numText.setLayoutParams(numLayoutParams);
        // numText is added before titleText, so where they overlap the title draws on top.
        addView(numText);

        titleText = new TextView(getContext());
        titleText.setTextSize(14);
        titleText.setGravity(Gravity.CENTER);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.bottomMargin = getResources().getDimensionPixelSize(2131559324);
        titleText.setLayoutParams(layoutParams);
        addView(titleText);

        // These are defaults; the setters replace them, and new values show at the next onEnter or
        // onLeave.
        normalColor = Color.parseColor("#818284");
        selectedColor = Color.parseColor("#212226");
    }

    public TextView getNumText() {
        return numText;
    }

    public boolean isTabSelected() {
        return selected;
    }

    /**
     * Selection is shown only through color blending and setSelectedAnimated, so these two
     * callbacks do nothing.
     */
    @Override
    public void onSelected(int index, int totalCount) {

    }

    @Override
    public void onDeselected(int index, int totalCount) {

    }

    @Override
    public void onLeave(int index, int totalCount,
                                          float leavePercent, boolean leftToRight) {
        // onLeave passes selectedColor first and normalColor second, and onEnter does the reverse,
        // so the tab being left and the tab being entered fade in opposite directions.
        int color = TabInterface.evaluateColor(leavePercent, this.selectedColor, this.normalColor);

        titleText.setTextColor(color);
        numText.setTextColor(color);
    }

    @Override
    public void onEnter(int index, int totalCount,
                                         float enterPercent, boolean leftToRight) {
        int color = TabInterface.evaluateColor(enterPercent, this.normalColor, this.selectedColor);

        titleText.setTextColor(color);
        numText.setTextColor(color);
    }

    @Override
    public int getContentLeft() {
        // Centers the measured text width on the view's horizontal center, offset by getLeft()
        // into parent coordinates. For example, left 200, width 120 and text 60 wide give 200 + 60
        // - 30 = 230.
        Rect bounds = new Rect();
        titleText.getPaint().getTextBounds(titleText.getText().toString(), 0, titleText.getText().length(), bounds);
        int contentWidth = bounds.width();
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    @Override
    public int getContentTop() {
        // Uses the font's full line height rather than the glyph bounds, centered on the view's
        // height and relative to this view's own top. For example, height 100 and line height 20
        // give 40.
        Paint.FontMetrics fm = titleText.getPaint().getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        return (int) (getHeight() / 2 - textHeight / 2.0f);
    }

    @Override
    public int getContentRight() {
        Rect bounds = new Rect();
        titleText.getPaint().getTextBounds(titleText.getText().toString(), 0, titleText.getText().length(), bounds);
        int contentWidth = bounds.width();
        // The same example as getContentLeft gives 200 + 60 + 30 = 290.
        return getLeft() + getWidth() / 2 + contentWidth / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics fm = titleText.getPaint().getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        // The same example as getContentTop gives 50 + 10 = 60.
        return (int) (getHeight() / 2 + textHeight / 2.0f);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setNumText(String num) {
        numText.setText(num);
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    public void setNormalColor(int color) {
        normalColor = color;
    }

    public void setSelectedAnimated(final boolean selected, boolean animated) {
        // A non-animated call only sets the title size and returns; it leaves selected and any
        // running animator untouched.
        if (!animated) {
            if (selected) {
                titleText.setTextSize(16);
            } else {
                titleText.setTextSize(14);
            }
            return;
        }
        // By default the animation starts from the opposite end of its target: 0 when selecting
        // and 1 when deselecting.
        float start = selected ? 0.0f : 1.0f;

        // If an earlier animation exists, the new one starts from its current value. Reversing at
        // 0.4, for example, animates 0.4 to 0 instead of jumping, and cancelling the old one keeps
        // two update listeners from fighting.
        if (animator != null) {
            start = (float) animator.getAnimatedValue();
            animator.cancel();
            animator = null;
        }

        this.selected = selected;

        animator = new ValueAnimator();
        if (selected) {
            // The title takes its final size at once. The update listener then receives the
            // progress and the selected flag for each frame.
            titleText.setTextSize(16);
            animator.setFloatValues(start, 1.0f);
        } else {
            titleText.setTextSize(14);
            animator.setFloatValues(start, 0.0f);
        }
        animator.addUpdateListener(new TitleAnimatorUpdateListener(this, selected));
        animator.addListener(new TitleAnimatorListener(this));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(250);
        animator.start();
    }


}
