/*
 * Reacts to business notifications: type 1 calls the empty onDailyQuestionReceived hook, and every
 * other type is ignored.
 */
package com.qq.story.interaction;

import android.os.Bundle;

import mqq.observer.BusinessObserver;

public class LightQAObserver implements BusinessObserver {

  @Override
  public void onReceive(int type, boolean isSuccess, Bundle data) {
    switch (type) {
      case 1:
        onDailyQuestionReceived();
        break;
      default:
        break;
    }
  }

  public void onDailyQuestionReceived() {

  }
}
