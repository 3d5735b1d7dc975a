/*
 * Prepares the resources of one text-mode template before it is used in capture. The constructor
 * gets the template data either directly or by looking up a name through the
 * CaptureTextController. onPrepare then starts a download through TextTemplateManager when the
 * named resource is not valid. Results come back through downloadCallback, which writes progress
 * and state via the static setters. apply and unapply do nothing.
 */
package com.qq.im.capture.paster;

import android.app.Activity;
import android.util.Pair;

import com.qq.im.capture.QIMManager;
import com.qq.im.capture.data.CaptureComboBase;
import com.qq.im.capture.textmode.CaptureTextController;
import com.qq.im.capture.textmode.TextModeTemplateData;
import com.qq.im.capture.textmode.TextTemplateManager;
import com.qq.im.capture.textmode.TextTemplateManager$TextTemplateResDownloadCallback;
import com.tencent.mobileqq.text.TextUtils;

import unnamed.TextTemplateDownloadCallback;

public class CaptureComboTextTemplate
  extends CaptureComboBase
{
  private float progress;
  private int state = 2;
  private CaptureTextController textController;
  private TextModeTemplateData templateData;
  private TextTemplateManager templateManager;
  TextTemplateManager$TextTemplateResDownloadCallback downloadCallback = new TextTemplateDownloadCallback(this);
  
  // accessors for the download callback outside this package
  public static float setProgress(CaptureComboTextTemplate paramCaptureComboTextTemplate, float paramFloat)
  {
    paramCaptureComboTextTemplate.progress = paramFloat;
    return paramFloat;
  }
  
  public static int setState(CaptureComboTextTemplate paramCaptureComboTextTemplate, int paramInt)
  {
    paramCaptureComboTextTemplate.state = paramInt;
    return paramInt;
  }
  
  public static TextModeTemplateData getTemplateData(CaptureComboTextTemplate paramCaptureComboTextTemplate)
  {
    return paramCaptureComboTextTemplate.templateData;
  }
  
  /**
   * Any other argument type, or a name the controller cannot find, leaves templateData null.
   */
  public CaptureComboTextTemplate(Object paramObject, CaptureTextController paramCaptureTextController)
  {
    super(paramObject);
    this.textController = paramCaptureTextController;
    // The manager is fetched once by id and kept for onPrepare.
    this.templateManager = ((TextTemplateManager)QIMManager.getInstance().getManager(20));
    if ((paramObject instanceof TextModeTemplateData))
    {
      this.templateData = ((TextModeTemplateData)paramObject);
      return;
    }
    if ((paramObject instanceof String))
    {
      Pair localPair = this.textController.findTemplate((String)paramObject);
      if (localPair != null) {
        this.templateData = ((TextModeTemplateData)localPair.second);
      }
    }
  }
  
  @Override
  public synchronized int onPrepare()
  {
    // Missing template data or an empty name is handled like an already valid resource, with
    // progress 1.0 and state 3. Only a named, invalid resource starts a download.
    if ((this.templateData != null) && (!TextUtils.isEmpty((CharSequence)this.templateData.name)) && (!this.templateManager.isResValid(this.templateData.name)))
    {
      if (!this.templateManager.isResValid(this.templateData.name))
      {
        notifyDownloadStart();
        this.state = 1;
        // Passes the template name and an empty second argument; progress and state then change
        // only through downloadCallback.
        this.templateManager.startDownload(this.templateData.name, "", this.downloadCallback);
      }
    }
    else
    {
      this.progress = 1.0F;
      this.state = 3;
    }
    return this.state;
  }
  
  @Override
  public int queryState()
  {
    return this.state;
  }
  
  @Override
  public float getProgress()
  {
    return this.progress;
  }
  
  @Override
  public int apply(Activity paramActivity, int paramInt)
  {
    return 0;
  }
  
  @Override
  public void unapply(Activity paramActivity, int paramInt) {}
}
