/*
 * Stands in for the Lottie animation SDK the app carries as com.tencent.mobileqq.dinifly (a fork of
 * Lottie, served by no registry): told when a composition has loaded (null: it could not be read).
 */
package com.tencent.mobileqq.dinifly;

public interface OnCompositionLoadedListener
{
  void onCompositionLoaded(LottieComposition composition);
}
