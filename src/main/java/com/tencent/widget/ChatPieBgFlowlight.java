/*
 * Renders a chat background effect with four levels chosen from a message count. A front and a
 * back ImageView crossfade between level images, a flash ImageView plays a rising, blinking
 * animation, and two FlowLayer objects paint the level's large drawable over the children, one
 * starting 2 seconds after the other. setSelectIndex drives level changes: it reports keyed
 * changes, updates currentDrawableId for the layers and swaps the images. onSizeChanged supplies
 * the offsets the layers use, and dispatchDraw paints the layers after the children.
 */
package com.tencent.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.qim.R;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

/**
 * 左右流动的效果
 */
public class ChatPieBgFlowlight extends RelativeLayout {

    /**
     * 通过代码new出来
     */
    public ChatPieBgFlowlight(Context context) {
        this(context, null);
    }

    /**
     * 在layout中使用的时候，会调用到这个方法
     */
    public ChatPieBgFlowlight(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    /**
     * 加载布局并初始化数据
     */
    public void initViews() {

        // The constructor calls this while both sizes are still 0, so the layer becomes 324x525
        // dp, for example 648x1050 px at density 2.
        if (this.layerHeight == 0) {
            this.layerHeight = dpToPx(324, getResources());
            this.layerWidth = dpToPx(525, getResources());
        }

        LayoutInflater.from(getContext()).inflate(2130904215, this);

        frontImage = (ImageView) findViewById(R.id.jvi);
        // Both crossfade images are sized to the flowing layer's size.
        frontImage.getLayoutParams().width = layerWidth;
        frontImage.getLayoutParams().height = layerHeight;

        backImage = (ImageView) findViewById(R.id.jvj);
        backImage.getLayoutParams().width = layerWidth;
        backImage.getLayoutParams().height = layerHeight;

        flashImage = (ImageView) findViewById(R.id.jvh);

        LayoutInflater.from(getContext()).inflate(2130904215, this);

        frontImage = (ImageView) findViewById(R.id.jvi);
        frontImage.getLayoutParams().width = layerWidth;
        frontImage.getLayoutParams().height = layerHeight;

        backImage = (ImageView) findViewById(R.id.jvj);
        backImage.getLayoutParams().width = layerWidth;
        backImage.getLayoutParams().height = layerHeight;

        flashImage = (ImageView) findViewById(R.id.jvh);

        // 初始化数据
        ArrayList<ChatPieBgFlowlight$Data> arrayList = new ArrayList<>();
        ChatPieBgFlowlight$Data data1 = new ChatPieBgFlowlight$Data();
        data1.drawableId = 2130841667;
        data1.imageId = 2130841663;
        arrayList.add(data1);

        ChatPieBgFlowlight$Data data2 = new ChatPieBgFlowlight$Data();
        data2.drawableId = 2130841668;
        data2.imageId = 2130841664;
        data2.flashId = 2130841671;
        arrayList.add(data2);

        ChatPieBgFlowlight$Data data3 = new ChatPieBgFlowlight$Data();
        data3.drawableId = 2130841669;
        data3.imageId = 2130841665;
        data3.flashId = 2130841672;
        arrayList.add(data3);

        ChatPieBgFlowlight$Data data4 = new ChatPieBgFlowlight$Data();
        data4.drawableId = 2130841670;
        data4.imageId = 2130841666;
        data4.flashId = 2130841673;
        arrayList.add(data4);

        setImageDrawableIds(arrayList);

        // selectIndex starts at -1, so this call passes the equality check. The null key skips the
        // report.
        setSelectIndex(null, 0);
    }

    /**
     * With selectIndex -1 and currentDrawableId 0, the next setSelectIndex acts like a first
     * display: the layers reload at once and no back image fades out.
     */
    public void reset() {
        this.selectIndex = -1;
        this.currentDrawableId = 0;
        layerFront.stop();
        layerBack.stop();
        flashImage.clearAnimation();
    }

    public void startAnimations() {
        // Layers start only once a drawable is chosen. The back layer's 2000 ms delay applies only
        // when its animator is newly built.
        if (currentDrawableId != 0) {
            layerFront.start(0);
            layerBack.start(2000);
        }
    }

    public void stopAnimations() {
        layerFront.stop();
        layerBack.stop();
        // After reset, drawLayer draws with alpha 0, so the loaded drawables stay but are
        // invisible until the layers restart.
        layerFront.reset();
        layerBack.reset();
    }

    /**
     * 底部主背景Drawable
     */
    public int currentDrawableId;

    /**
     * Key from the last setSelectIndex call. A different key lets the level go down.
     */
    private String effectKey;

    ChatPieBgFlowlight$FlowLayer layerFront = new ChatPieBgFlowlight$FlowLayer(this);
    ChatPieBgFlowlight$FlowLayer layerBack  = new ChatPieBgFlowlight$FlowLayer(this);

    /**
     * offsetX is how far the wider layer extends past the view's width. offsetY places the layer's
     * bottom at the view's bottom.
     */
    public int offsetX;
    public int offsetY;

    public ImageView frontImage;
    public ImageView backImage;
    public ImageView flashImage;

    public int layerHeight;
    public int layerWidth;

    public ArrayList<ChatPieBgFlowlight$Data> dataList;

    public void showEffectByMsgCount(String key, int count) {

        if (QLog.isColorLevel()) {
            QLog.d("ChatPieBgFlowlight", 2, "showEffectDependonMsgCount " + count);
        }

        // Mapping: counts up to 0 give level 0, 1 to 3 give level 1, 4 to 9 give level 2, and 10
        // or more give level 3. Example: a count of 5 selects level 2.
        if (count < 1) {
            // 0以下包括0
            setSelectIndex(key, 0);
        } else if (count < 4) {
            setSelectIndex(key, 1);
        } else if (count < 10) {
            setSelectIndex(key, 2);
        } else {
            // 10或以上
            setSelectIndex(key, 3);
        }
    }

    public int selectIndex = -1;// 尽量加载第一个，所以这里先-1

    public void setImageDrawableIds(ArrayList<ChatPieBgFlowlight$Data> imageDrawableIds) {
        this.dataList = imageDrawableIds;
    }

    public void setSelectIndex(String key, int selectIndex) {

        if (this.selectIndex == selectIndex) {
            return;
        }

        // With a drawable shown and the same key, the level can only rise. Example: key "a" at
        // level 2, then index 1 with "a" is ignored, while index 1 with key "b" is applied.
        if (currentDrawableId != 0
                && TextUtils.equals(this.effectKey, key)
                && this.selectIndex >= selectIndex) {
            return;
        }

        if (key != null) {
            QIMReportController.report(DOVReportItem.create()
                    .setSlotL("aio").setSlotM("theme").setSlotN("change")
                    .setSlotU("1").setSlotV(String.valueOf(selectIndex + 1))// 下标从0开始，+1是真实的档位
            );
        }

        this.effectKey = key;

        int lastIndex = this.selectIndex;
        this.selectIndex = selectIndex;
        // selectIndex must be a valid index into dataList (0 to 3 for the list built in
        // initViews), or get throws.
        ChatPieBgFlowlight$Data data = this.dataList.get(selectIndex);
        ChatPieBgFlowlight$Data lastData = null;

        if (lastIndex != -1) {
            lastData = this.dataList.get(lastIndex);
        }

        // Order: the flash first, then the layers, then the crossfade where the new image fades in
        // on front and the previous level's image fades out on back.
        playFlashAnimation(data);

        showEffect(data);

        // 改变图片信息
        frontImage.setImageResource(data.imageId);
        frontImage.startAnimation(this.createFadeInAnimation());

        if (lastData != null) {
            backImage.setImageResource(lastData.imageId);
            backImage.startAnimation(this.createFadeOutAnimation());
        }
    }

    private void playFlashAnimation(ChatPieBgFlowlight$Data data) {

        if (data.flashId != 1) {

            flashImage.setImageResource(data.flashId);

            AnimationSet animationSet = new AnimationSet(true);

            // Integer division sets the Y path. Example: layerHeight 648 moves the image from 540
            // (324+216) up to -432 (-648+216).
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    TranslateAnimation.ABSOLUTE, 0,
                    TranslateAnimation.ABSOLUTE, 0,
                    TranslateAnimation.ABSOLUTE, layerHeight / 2 + layerHeight / 3,
                    TranslateAnimation.ABSOLUTE, - layerHeight + layerHeight / 3
            );
            translateAnimation.setDuration(1500);

            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setStartOffset(0);
            animation.setDuration(250);
            animationSet.addAnimation(animation);

            AlphaAnimation animation1 = new AlphaAnimation(1, 0);
            animation1.setStartOffset(250);
            animation1.setDuration(1050);
            animationSet.addAnimation(animation1);

            // 让2个动画执行在同一时间里面
            animationSet.addAnimation(translateAnimation);
            animationSet.setDuration(3000);
            animationSet.setRepeatCount(Animation.INFINITE);
            animationSet.setRepeatMode(Animation.RESTART);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    animation.setFillAfter(true);
                    if (QLog.isColorLevel()) {
                        QLog.d("ChatPieBgFlowlight", 2, "flash: onAnimationRepeat" + animationSet);
                    }
                }
            });
            flashImage.startAnimation(animationSet);
        } else {
            flashImage.setImageDrawable(null);
        }
    }

    /**
     * Both layers are flagged for reload. On the first display they load and reset immediately;
     * otherwise only the id changes, and each layer picks up the new drawable on its next repeat
     * while nearly transparent. start does nothing for a layer that is already running.
     */
    public void showEffect(ChatPieBgFlowlight$Data data) {

        layerFront.needsReload = true;
        layerBack.needsReload = true;

        // 第一次记得重新加载资源
        if (currentDrawableId == 0) {
            currentDrawableId = data.drawableId;
            layerFront.loadDrawable();
            layerBack.loadDrawable();
            layerFront.reset();
            layerBack.reset();
        } else {
            currentDrawableId = data.drawableId;
        }

        layerFront.start(0);
        layerBack.start(2000);
    }

    public Animation createFadeOutAnimation() {

        int duration = 3000;

        AnimationSet as = new AnimationSet(false);

        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        animation.setInterpolator(new DecelerateInterpolator());
        as.addAnimation(animation);

        // fillAfter keeps the final alpha, so the back image stays hidden after fading out over 3
        // s with a decelerating curve.
        as.setFillAfter(true);

        return as;
    }

    public Animation createFadeInAnimation() {

        int duration = 3000;

        AnimationSet as = new AnimationSet(false);

        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(duration);
        animation.setInterpolator(new LinearInterpolator());
        as.addAnimation(animation);

        // fillAfter keeps the front image fully opaque after its linear 3 s fade-in.
        as.setFillAfter(true);

        return as;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Example: layerWidth 1050 and view width 720 give offsetX 330; view height 1200 and
        // layerHeight 648 give offsetY 552. Either value is negative when the view is larger than
        // the layer.
        this.offsetX = layerWidth - getWidth();
        this.offsetY = getHeight() - layerHeight;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // The layers are painted after super.dispatchDraw, so they appear over the child images.
        // The back layer is drawn last, on top of the front layer.
        layerFront.drawLayer(canvas);
        layerBack.drawLayer(canvas);
    }

    /**
     *
     * 用于动态计算出图的宽与高
     */
    public static final int dpToPx(float dp, Resources resources) {
        if (dp == 0) {
            return 0;
        }

        float scale = resources.getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 525dp at density 1.5 is 787.5, which becomes
        // 788.
        return (int) ((dp * scale) + 0.5f);
    }

}
