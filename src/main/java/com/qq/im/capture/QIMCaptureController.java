/*
 * Connects the provider panel to the combo machinery. selectTemplate looks a template id up in the
 * template catalogue (QIMManager id 16) and applies that item's set through the combo manager (id
 * 5). The other listener calls only record the latest template data and music state. The capture
 * layout is made once in the constructor and handed out to the parts.
 */
package com.qq.im.capture;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.qq.im.capture.data.CaptureComboManager;
import com.qq.im.capture.data.CaptureTemplateManager;
import com.qq.im.capture.data.QIMTemplateItem;
import com.qq.im.capture.data.TemplateData;
import com.qq.im.capture.view.ProviderView$ProviderViewListener;

import java.util.List;

/**
 * The controller of the capture screen's parts: the provider panel and the parts tell it what the
 * user picked (a template by id is applied through the combo manager), and the parts show or hide
 * the panel and controls through its capture layout.
 */
public class QIMCaptureController
  implements ProviderView$ProviderViewListener
{
  private final Activity activity;
  private final QIMCaptureController$CaptureLayout captureLayout;
  private Object templateData;
  private boolean musicPlaying;

  public QIMCaptureController(Activity activity, View panel, View controls)
  {
    this.activity = activity;
    this.captureLayout = new QIMCaptureController$CaptureLayout(panel, controls);
  }

  public QIMCaptureController$CaptureLayout getCaptureLayout()
  {
    return this.captureLayout;
  }

  /** Applies the catalogue's template of that id on the capture scene; an unknown id does nothing. */
  @Override
  public void selectTemplate(String templateId, boolean byUser, boolean report)
  {
    // Walks every category's items in catalogue order. A null catalogue ends the search before the
    // first step.
    List categories = ((CaptureTemplateManager)QIMManager.getInstance().getManager(16)).getTemplates();
    for (int i = 0; (categories != null) && (i < categories.size()); i++)
    {
      TemplateData data = (TemplateData)categories.get(i);
      for (Object o : data.items)
      {
        QIMTemplateItem item = (QIMTemplateItem)o;
        if ((item.itemId != null) && (item.itemId.equals(templateId)))
        {
          CaptureComboManager combos = (CaptureComboManager)QIMManager.getInstance().getManager(5);
          Bundle extras = new Bundle();
          // apply_source is 1 for a user's pick and 0 otherwise, and the combo manager hands it on
          // to its listeners. The scene is always 0 here.
          extras.putInt("apply_source", byUser ? 1 : 0);
          extras.putInt("capture_scene", 0);
          combos.applyCombo(combos.getTemplateSet(item), this.activity, extras);
          // Returns after the first match, so an item with the same id later in the catalogue is
          // never applied.
          return;
        }
      }
    }
  }

  @Override
  public void setTemplateData(Object data)
  {
    this.templateData = data;
  }

  @Override
  public void onMusicStateChanged(boolean playing)
  {
    this.musicPlaying = playing;
  }

  public boolean isMusicPlaying()
  {
    return this.musicPlaying;
  }
}
