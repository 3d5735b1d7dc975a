/*
 * TextSwitcher that cycles through a list of strings, switching every stillTime milliseconds
 * through handler messages with what 0. setTextList copies the list, resets the index and starts
 * the loop. handleMessage shows the next entry modulo the list size and reschedules only when
 * there are two or more entries. makeView builds single-line, ellipsized TextViews in the current
 * style, each with a click listener given this view. The static accessors expose the index, list
 * and item listener to that listener. setAnimTime sets up slide-and-fade switch animations.
 */
package com.qq.story.view;

import com.tencent.qim.R;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.tencent.util.WeakReferenceHandler;

import java.util.ArrayList;

import unnamed.VerticalTextClickListener;

/**
 *  自定义上下滚动的TextView
 */
public class VerticalTextView extends TextSwitcher implements Handler.Callback, ViewSwitcher.ViewFactory {
    private Context context;

    /**
     * This is the delay in milliseconds between switches; 1000 is the default.
     */
    private long stillTime = 1000;  // 文本停留的时间

    private float textSize = 16f;   // 文字的尺寸
    private int padding = 5;        // 文字上下的间距
    private int textColor = 0xFFFFFFFF;    // 文字的颜色

    private ArrayList textList;     // 文本列表

    /**
     * Starting at -1 means the first increment shows entry 0. The value keeps growing past the
     * list size, and only its remainder picks the entry.
     */
    private int currentIndex = -1;  // 当前的位置

    private WeakReferenceHandler handler;


    private VerticalTextView$OnItemClickListener itemClickListener;  // 点击的监听事件

    // 以下静态方法供点击监听器访问内部状态
    public static int getCurrentIndex(VerticalTextView view) {
        return view.currentIndex;
    }

    public static VerticalTextView$OnItemClickListener getItemClickListener(VerticalTextView view) {
        return view.itemClickListener;
    }

    public static ArrayList getTextList(VerticalTextView view) {
        return view.textList;
    }

    public VerticalTextView(Context context) {
        this(context, null);
        this.context = context;
    }

    public VerticalTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        textList = new ArrayList();
        handler = new WeakReferenceHandler(this);
        // ViewSwitcher creates its child views as soon as the factory is set. So setText(float, int,
        // int) restyles these children as well as storing the style for views made later.
        setFactory(this);
    }

    /**
     * @Description 文字的样式
     * @param textSize  文字的大小
     * @param padding   文字上下的间距
     * @param textColor 文字的颜色
     */
    public void setText(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        // The new style also applies to the TextViews that already exist, not only to ones
        // makeView creates later.
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setPadding(0, padding, 0, padding);
            textView.setTextColor(textColor);
            textView.setTextSize(textSize);
        }
    }

    /**
     * @Description 设置切换动画的时长
     * @param pushTime 推送动画的时长
     * @param popTime   弹出动画中透明度变化的时长
     */
    public void setAnimTime(long pushTime, long popTime) {
        // Translations use absolute pixels. Incoming text rises 100 px into place while fading in
        // to 0.9 alpha, and outgoing text rises 100 px while fading to 0.1. Both moves take
        // pushTime; popTime times only the outgoing fade. AnimationSet(false) keeps each child's
        // own interpolator.
        Animation pushAnim = new TranslateAnimation(0, 0, 100, 0);
        pushAnim.setDuration(pushTime);
        pushAnim.setInterpolator(new LinearInterpolator());

        Animation pushAlphaAnim = new AlphaAnimation(0f, 0.9f);
        pushAlphaAnim.setDuration(pushTime);
        pushAlphaAnim.setInterpolator(new AccelerateInterpolator());

        AnimationSet pushSet = new AnimationSet(false);
        pushSet.addAnimation(pushAnim);
        pushSet.addAnimation(pushAlphaAnim);

        setInAnimation(pushSet);

        Animation popAnim = new TranslateAnimation(0, 0, 0, -100);
        popAnim.setDuration(pushTime);
        popAnim.setInterpolator(new LinearInterpolator());

        Animation popAlphaAnim = new AlphaAnimation(1.0f, 0.1f);
        popAlphaAnim.setInterpolator(new DecelerateInterpolator());
        popAlphaAnim.setDuration(popTime);

        AnimationSet popSet = new AnimationSet(false);
        popSet.addAnimation(popAnim);
        popSet.addAnimation(popAlphaAnim);

        setOutAnimation(popSet);
    }

    public void setTextStillTime(long time) {
        this.stillTime = time;
    }

    /**
     * @Description 设置文本列表
     * @param textList 文本列表内容
     */
    public void setTextList(ArrayList textList) {
        // The entries are copied into this view's own list, so later changes to the caller's list
        // don't affect the rotation.
        this.textList.clear();
        this.textList.addAll(textList);
        // Resetting to -1 makes the new list start at its first entry.
        this.currentIndex = -1;
        startRotation();
    }

    public void startRotation() {
        // Clearing any pending message keeps only one in flight. Otherwise repeated starts would
        // run several loops and switch faster.
        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
        handler.sendEmptyMessage(0);
    }

    /**
     * currentIndex is kept, so a later startRotation goes on from the next entry.
     */
    public void stopRotation() {
        handler.removeMessages(0);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // An empty list shows nothing and schedules nothing, so the loop stops until
                // startRotation is called again.
                if (textList.size() > 0) {
                    currentIndex ++;
                    // For example, with 3 entries and currentIndex 4, entry 1 is shown.
                    setText((CharSequence)textList.get(currentIndex%textList.size()));
                }

                // A single entry is shown once and stays without further switches.
                if (textList.size() > 1) {
                    handler.sendEmptyMessageDelayed(0, this.stillTime);
                }
                break;

        }
        return false;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        // These fields are read at creation time, so views made after setText(float, int, int) get
        // the newer style too.
        textView.setPadding(0, padding, 0, padding);
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);

        textView.setShadowLayer(4F, 0, 0, R.color.skin_red_ee024c);
        textView.setClickable(true);
        // Each TextView gets its own listener instance built on this view.
        textView.setOnClickListener(new VerticalTextClickListener(this));

        return textView;
    }

    public void setOnItemClickListener(VerticalTextView$OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
