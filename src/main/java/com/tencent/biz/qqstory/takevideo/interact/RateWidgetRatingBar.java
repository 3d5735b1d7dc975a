/*
 * Shows a rating as a horizontal row of star ImageViews drawn with full, half and empty star
 * drawables. The constructor reads sizes, drawables, star count, starting rating and ratability
 * from XML attributes. It then builds the stars, attaches a StarClickListener to each and paints
 * the starting rating through setStar. setRating and setStar repaint the existing children in
 * place. setStarNum only appends stars, and setRatable toggles the clickability of the current
 * children.
 */
package com.tencent.biz.qqstory.takevideo.interact;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.qim.R;

import java.math.BigDecimal;

import unnamed.StarClickListener;

public class RateWidgetRatingBar extends LinearLayout {

    //开始的时候评分的图片
    private boolean initialFilled = true;
    //空心，实心的灰色小星星图片
    private Drawable halfStarDrawable, emptyStarDrawable, fullStarDrawable;
    /**
     * getDimension returns pixels, so the defaults of 60 and 120 are pixel sizes for width and
     * height; padding and margin default to 0.
     */
    private float starWidth, starHeight, starPaddingRight, starMargin;
    /**
     * Upper bound that setStar clamps to and paints up to; defaults to 5 when the attribute is
     * absent.
     */
    private int starNum;
    /**
     * Stored as an int, so setRating can never show a half star; only a direct setStar call with a
     * fractional step can.
     */
    private int rating;
    private int starStep = 1;
    /**
     * Read from attribute index 9, exposed through isRatable and applied to the current children
     * by setRatable.
     */
    private boolean ratable = true;

    public RateWidgetRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        // Attributes are read by raw index into R.styleable.RatingBar, so reordering that
        // styleable silently swaps these values.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        halfStarDrawable = ta.getDrawable(8);
        emptyStarDrawable = ta.getDrawable(6);
        fullStarDrawable = ta.getDrawable(7);
        starWidth = ta.getDimension(0, 60);
        starHeight = ta.getDimension(1, 120);
        starPaddingRight = ta.getDimension(2, 0);
        starMargin = ta.getDimension(3, 0);
        starNum = ta.getInteger(4, 5);
        rating = ta.getInteger(5, 0);
        ratable = ta.getBoolean(9, true);
        ta.recycle();

        // setStar then repaints the stars for the rating.
        for (int i = 0; i < starNum; i++) {
            ImageView v = createStarView(context, initialFilled);
            v.setOnClickListener(new StarClickListener(this));
            addView(v);
        }

        setStar(rating);
    }

    private RateWidgetRatingBar$OnRatingChangeListener ratingChangeListener;

    /**
     * Static accessor that takes the bar explicitly; it returns null until
     * setOnRatingChangeListener has been called.
     */
    public static RateWidgetRatingBar$OnRatingChangeListener getRatingChangeListener(RateWidgetRatingBar bar) {
        return bar.ratingChangeListener;
    }

    /**
     * Static accessor that reads the stored ratable flag of the given bar.
     */
    public static boolean isRatable(RateWidgetRatingBar bar) {
        return bar.ratable;
    }

    public void setOnRatingChangeListener(RateWidgetRatingBar$OnRatingChangeListener listener) {
        this.ratingChangeListener = listener;
    }

    /**
     * Only children present now are updated; stars appended later by setStarNum read the stored
     * flag instead.
     */
    public void setRatable(boolean ratable) {
        this.ratable = ratable;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setClickable(ratable);
        }
    }

    /**
     * Stores the count and adds stars until the child count reaches it; no stars are removed.
     */
    public void setStarNum(int starNum) {
        this.starNum = starNum;
        while (getChildCount() < starNum) {
            // New stars start with the full drawable and are not repainted here, so call setRating
            // or setStar afterwards to show the current rating on them.
            ImageView v = createStarView(getContext(), initialFilled);
            v.setOnClickListener(new StarClickListener(this));
            v.setClickable(ratable);
            addView(v);
        }
    }

    /**
     * The rating is stored unclamped; only the painted star count is clamped to 0..starNum inside
     * setStar.
     */
    public void setRating(int rating) {
        this.rating = rating;
        setStar(rating);
    }

    /**
     * Builds one star of starWidth by starHeight, with starMargin as its right margin and
     * starPaddingRight as its right padding, all rounded to whole pixels; filled picks the full or
     * the empty drawable.
     */
    private ImageView createStarView(Context context, boolean filled) {
        ImageView star = new ImageView(context);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                Math.round(starWidth), Math.round(starHeight));
        params.rightMargin = Math.round(starMargin);
        star.setLayoutParams(params);
        star.setPadding(0, 0, Math.round(starPaddingRight), 0);
        if (filled) {
            star.setImageDrawable(fullStarDrawable);
        } else {
            star.setImageDrawable(emptyStarDrawable);
        }
        return star;
    }

    //起始有几颗星星点亮了
    public void setStar(float step) {
        int numOfStar = (int) step;
        // The fraction comes from subtracting the integer part in BigDecimal, using the float's
        // string form: for 3.5f that is 3.5 minus 3, giving 0.5.
        BigDecimal decimalTValue = new BigDecimal(Float.toString(step));
        BigDecimal integerValue = new BigDecimal(Integer.toString(numOfStar));
        float partDrawable = decimalTValue.subtract(integerValue).floatValue();
        // Clamping keeps the loops within the children. A step of 7 with five stars fills all
        // five. A step of -0.5 truncates to 0 with a negative fraction, so every star is painted
        // empty.
        if (numOfStar > starNum) {
            numOfStar = starNum;
        }
        if (numOfStar < 0) {
            numOfStar = 0;
        }

        for (int i = 0; i < numOfStar; i++)
            ((ImageView) getChildAt(i)).setImageDrawable(fullStarDrawable);
        // Any positive fraction, even 3.1, shows a half star; there is no rounding to the nearest
        // half.
        if (partDrawable > 0) {//如果step是3.5f的话
            ((ImageView) getChildAt(numOfStar)).setImageDrawable(halfStarDrawable);//把索引3就是第四颗星星设置成半个灰色星星
            for (int i = starNum - 1; i >= numOfStar + 1; i--)//从最后一颗星星起，把4，5两颗星星设置成灰色空心星星
                ((ImageView) getChildAt(i)).setImageDrawable(emptyStarDrawable);
        } else {//如果step是3f的话
            for (int i = starNum - 1; i >= numOfStar; i--)//从第四颗星星起，把4，5两颗星星设置成灰色空心星星
                ((ImageView) getChildAt(i)).setImageDrawable(emptyStarDrawable);
        }
    }
}
