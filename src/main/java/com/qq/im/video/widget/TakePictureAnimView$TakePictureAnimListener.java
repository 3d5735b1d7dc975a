/*
 * Single callback for the end of the picture-taking animation.
 */
package com.qq.im.video.widget;

public interface TakePictureAnimView$TakePictureAnimListener
{
    void onAnimationFinished();
}
