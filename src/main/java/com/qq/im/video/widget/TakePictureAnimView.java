/*
 * Plays a capture animation in which a flash layer fades in and out while a tilted photo card
 * drops in from above, loses its border, and then fades out with its shadow. setPicture fills the
 * card, and setAnimationListener stores the callback that the end listener reaches through the
 * static accessors. startAnimation resets every animated property on each call, but it builds the
 * animator tree only once and restarts it afterwards.
 */
package com.qq.im.video.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.mobileqq.activity.aio.AIOUtils;

import unnamed.AnimationEndListener;
import unnamed.FadeInListener;

public class TakePictureAnimView extends FrameLayout
{
    private AnimatorSet animatorSet;
    private TakePictureAnimView$TakePictureAnimListener listener;
    private ImageView pictureView;
    private View shadowView;
    private View fadeView;
    private ViewGroup photoContainer;
    private View borderView;

    // Accessors for the animator listeners outside this package
    public static View getShadowView(TakePictureAnimView view)
    {
        return view.shadowView;
    }

    public static TakePictureAnimView$TakePictureAnimListener getListener(TakePictureAnimView view)
    {
        return view.listener;
    }

    public TakePictureAnimView(Context context)
    {
        super(context);
        // The layout is inflated into this view itself, so all animated views are its descendants;
        // the card stays tilted 5 degrees throughout.
        inflate(context, 2130905113, this);
        shadowView = findViewById(2131304608);
        fadeView = findViewById(2131304609);
        photoContainer = (ViewGroup)findViewById(2131304610);
        pictureView = (ImageView)findViewById(2131304611);
        borderView = findViewById(2131304612);
        photoContainer.setRotation(5F);
    }

    public void setPicture(Bitmap bitmap)
    {
        if (pictureView != null)
        {
            pictureView.setImageBitmap(bitmap);
        }
    }

    public void setAnimationListener(TakePictureAnimView$TakePictureAnimListener animListener)
    {
        listener = animListener;
    }

    public void startAnimation()
    {
        // 500 dp in pixels, for example 1500 px at density 3; the card starts this far above its
        // resting position.
        float f = AIOUtils.dp2px(500F, getResources());
        shadowView.setAlpha(0.0F);
        fadeView.setAlpha(0.0F);
        photoContainer.setAlpha(1.0F);
        photoContainer.setTranslationY(-f);
        // The tree is cached, so the offset f is fixed into the drop animator on the first call,
        // while the resets above use the current f.
        if (animatorSet == null)
        {
            ObjectAnimator objectanimator = ObjectAnimator.ofFloat(fadeView, "alpha", new float[] {
                0.0F, 1.0F
            });
            objectanimator.setDuration(300L);
            objectanimator.addListener(new FadeInListener(this));
            ObjectAnimator objectanimator1 = ObjectAnimator.ofFloat(fadeView, "alpha", new float[] {
                1.0F, 0.0F
            });
            objectanimator1.setDuration(700L);
            // Flash branch: fadeView rises over 300 ms and then falls over 700 ms, 1000 ms in
            // total.
            AnimatorSet animatorset1 = new AnimatorSet();
            animatorset1.playSequentially(new Animator[] {
                objectanimator, objectanimator1
            });
            objectanimator = ObjectAnimator.ofFloat(photoContainer, "translationY", new float[] {
                -f, 0.0F
            });
            objectanimator.setInterpolator(new AccelerateDecelerateInterpolator());
            objectanimator.setDuration(600L);
            objectanimator1 = ObjectAnimator.ofFloat(borderView, "alpha", new float[] {
                1.0F, 0.0F
            });
            objectanimator.setDuration(600L);
            // After a 400 ms delay the card drops for 600 ms with ease-in-out while the border
            // fades out alongside it.
            AnimatorSet animatorset = new AnimatorSet();
            animatorset.play(objectanimator).with(objectanimator1);
            animatorset.setStartDelay(400L);
            objectanimator = ObjectAnimator.ofFloat(photoContainer, "alpha", new float[] {
                1.0F, 0.0F
            });
            objectanimator.setInterpolator(new DecelerateInterpolator());
            objectanimator.setDuration(300L);
            objectanimator1 = ObjectAnimator.ofFloat(shadowView, "alpha", new float[] {
                1.0F, 0.0F
            });
            objectanimator1.setDuration(300L);
            AnimatorSet animatorset2 = new AnimatorSet();
            animatorset2.play(objectanimator).with(objectanimator1);
            // The second step waits 500 ms and then fades the card and shadow over 300 ms, so the
            // card branch lasts about 1.8 s: 400 + 600 + 500 + 300 ms.
            animatorset2.setStartDelay(500L);
            AnimatorSet animatorset3 = new AnimatorSet();
            animatorset3.playSequentially(new Animator[] {
                animatorset, animatorset2
            });
            animatorSet = new AnimatorSet();
            // Both branches start together, and the end listener fires only after the longer card
            // branch finishes.
            animatorSet.playTogether(new Animator[] {
                animatorset1, animatorset3
            });
            animatorSet.addListener(new AnimationEndListener(this));
        }
        animatorSet.start();
    }

}
