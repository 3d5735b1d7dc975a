/*
 * Applies the guide bundle to the camera once, in init. Non-negative beauty and sharp levels go to
 * the effects view, and the template name is looked up and selected in the text controller.
 * setTextController and setEffectsView must come before init to take effect.
 */
package com.qq.im.beginner.util;

import android.os.Bundle;
import android.util.Pair;

import com.qq.im.capture.textmode.CaptureTextController;
import com.qq.im.capture.textmode.TextModeTemplateData;
import com.qq.im.setting.IQIMCameraContainer;
import com.tencent.mobileqq.richmedia.capture.view.EffectsCameraCaptureView;
import com.tencent.qphone.base.util.QLog;

/**
 * Sets the guide camera up the way the beginner task asks (ModeHelperBuilder's bundle): the levels
 * on the effects view, and the task's template in the text mode when the capture has one.
 */
public class QIMGuideCameraCaptureModeHelper
{
  private final IQIMCameraContainer container;
  private EffectsCameraCaptureView cameraView;
  private CaptureTextController textController;
  private final Bundle args;
  private final String tag;

  public QIMGuideCameraCaptureModeHelper(IQIMCameraContainer container, EffectsCameraCaptureView cameraView, Bundle args, String tag)
  {
    this.container = container;
    this.cameraView = cameraView;
    // A null bundle becomes an empty one, so every value falls back to its default.
    this.args = args == null ? new Bundle() : args;
    this.tag = tag;
  }

  public void setTextController(CaptureTextController textController)
  {
    this.textController = textController;
  }

  public void setEffectsView(EffectsCameraCaptureView effectsView)
  {
    this.cameraView = effectsView;
  }

  public void init()
  {
    int beauty = this.args.getInt(ModeHelperBuilder.KEY_BEAUTY_LEVEL, -1);
    int sharp = this.args.getInt(ModeHelperBuilder.KEY_SHARP_LEVEL, -1);
    if (QLog.isColorLevel()) {
      QLog.d(this.tag, 2, "guide task " + this.args.getInt(ModeHelperBuilder.KEY_TASK_ID, -1) + " beauty=" + beauty + " sharp=" + sharp);
    }
    // -1 means the task set no level, so the camera keeps its own.
    if (beauty >= 0) {
      this.cameraView.setBeauty(beauty);
    }
    if (sharp >= 0) {
      this.cameraView.setSharpFace(sharp, false);
    }
    // Skipped when there is no text controller; a template name the controller cannot find leaves
    // the text mode as it is.
    Pair<Integer, TextModeTemplateData> template = this.textController == null ? null : this.textController.findTemplate(this.args.getString(ModeHelperBuilder.KEY_TEMPLATE));
    if (template != null) {
      this.textController.selectTemplate(template.second);
    }
  }
}
