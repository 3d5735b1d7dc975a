/*
 * Horizontal row of emoji items that opens and closes with a circular reveal. setExpanded starts a
 * ValueAnimator whose updates reach onAnimationUpdate. That method stores the progress, scales the
 * circle radius, switches item visibility from the middle outward and invalidates. onDraw then
 * paints the background clipped to that circle. The size measured in onMeasure feeds both the
 * circle and the per-item width, so an animation that runs before layout sees width 0 and changes
 * no item.
 */
package com.qq.story.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.text.QQText;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmojiItemClickListener;

public final class EmojiListView extends LinearLayout
    implements ValueAnimator.AnimatorUpdateListener {
    int width;
    int height;

    int centerX;
    int centerY;

    int maxRadius;
    /**
     * currentRadius runs from 0 to maxRadius as progress goes from 0 to 1.
     */
    int currentRadius;

    private boolean expanded;

    private ValueAnimator animator;

    private Rect bounds = new Rect();

    private long duration = 250;
    /**
     * Last animated value; it stays -1 until an animation has produced one.
     */
    private float progress = -1f;
    private final Path clipPath = new Path();

    final int originX;
    final int originY;

    final List items;
    /**
     * Items whose visibility was already set during the current animation, so each item changes at
     * most once per run.
     */
    final List shownItems;

    private Drawable backgroundDrawable;

    public static float getProgress(EmojiListView host) {
        return host.progress;
    }

    public EmojiListView(Context context) {
        this(context, null);
    }

    public EmojiListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        originX = 0;
        originY = 0;

        items = new ArrayList();
        shownItems = new ArrayList();

        setWillNotDraw(false);
        setOrientation(HORIZONTAL);

        backgroundDrawable =
            context.getResources().getDrawable(2130838783);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = getMeasuredWidth();
        height = getMeasuredHeight();

        centerX = (0 + width) / 2;
        centerY = (0 + height) / 2;

        double diagonalLength = Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2));
        // Half the diagonal reaches every corner from the center. For example, 300x400 gives a
        // diagonal of 500 and a maxRadius of 250.
        maxRadius = (int) (diagonalLength / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        clipPath.reset();
        clipPath.addCircle(centerX, centerY, currentRadius, Path.Direction.CCW);
        // INTERSECT limits only the background drawn below to the growing circle. Children are drawn
        // after onDraw and are not affected by this clip.
        canvas.clipPath(clipPath, Region.Op.INTERSECT);

        bounds.set(0, 0, width, height);
        backgroundDrawable.setBounds(bounds);
        backgroundDrawable.draw(canvas);

        canvas.restore();
    }

    public void toggleExpanded() {
        setExpanded(!expanded);
    }

    /**
     * 切换展开/收起
     * @param expand
     */
    public void setExpanded(boolean expand) {
        expanded = expand;

        // The running animator loses its listeners before cancel, so it can no longer write
        // progress or item visibility once the new run starts.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }

        if (expand) {
            animator = ValueAnimator.ofFloat(0f, 1f);
        } else {
            animator = ValueAnimator.ofFloat(1f, 0f);
        }

        // Clearing lets every item take the new direction's visibility again.
        shownItems.clear();
        animator.setDuration(duration);
        animator.addUpdateListener(this);
        animator.start();
    }

    public void setDuration(long millis) {
        duration = millis;
    }

    /**
     * 添加表情view
     * @param text
     */
    public void addItem(String text, EmojiListView$EmojiClickListener listener) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);

        textView.setGravity(Gravity.CENTER);
        textView.setText(new QQText(text, 13, 32));
        textView.setOnClickListener(new EmojiItemClickListener(this, text, listener));

        // Weight 1 gives all items equal widths, matching the width / items.size() split used
        // while animating.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        addView(textView, params);

        textView.setVisibility(View.VISIBLE);

        items.add(textView);
    }

    /* 动态变化时回调 */
    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        progress = (float) animator.getAnimatedValue();
        // A value of exactly 0 is the first frame of an expand or the last frame of a collapse.
        // The view becomes visible before opening and GONE once closed.
        if (progress == 0f) {
            if (expanded) {
                setVisibility(View.VISIBLE);
            } else {
                setVisibility(View.GONE);
            }
        }

        currentRadius = (int) (maxRadius * progress);

        if (!items.isEmpty()) {
            int itemWidth = width / items.size();
            if (itemWidth == 0) {
                return;
            }

            int leftCenterIndex = items.size() / 2;
            int rightCenterIndex = items.size() / 2 - 1;

            // Each full item width of radius reveals one more item on each side. For example, with
            // 4 items over 400px, itemWidth is 100: radius 150 gives offset 1, touching items 1
            // and 2, and radius 206 gives offset 2, touching items 0 and 3. Offset 0 touches no
            // item.
            int offset = currentRadius / itemWidth;

            int leftIndex = leftCenterIndex - offset;
            int rightIndex = rightCenterIndex + offset;

            // Collapsing uses INVISIBLE so items keep their space; the whole view goes GONE only
            // at progress 0.
            int visibility = expanded ? View.VISIBLE : View.INVISIBLE;

            if (leftIndex >= 0 && leftIndex < items.size() / 2) {
                setItemVisibility(visibility, leftIndex);
            }

            if (rightIndex < items.size() && rightIndex >= items.size() / 2) {
                setItemVisibility(visibility, rightIndex);
            }
        }

        invalidate();
    }

    /**
     * 设置表情view可见性
     *
     * @param visibility
     * @param position
     */
    private void setItemVisibility(int visibility, int position) {
        View itemView = (View) items.get(position);
        if (!shownItems.contains(itemView)) {
            itemView.setVisibility(visibility);
            shownItems.add(itemView);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }
}
