/*
 * Places an information sticker on the doodle layout of a capture scene once its resources are
 * present. onPrepare and queryState ask the information-paster manager whether the item is ready.
 * When it is not, onPrepare starts a download with a listener bound to this paster, and both
 * methods record the answer in state. apply looks up the scene's DoodleLayout and hands the item
 * to drawPaster, which builds a drawable and adds it to the face layer; unapply clears the
 * layout's info-paster layer. getProgress reports 1.0 whatever the download has reached.
 */
package com.qq.im.capture.paster;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.qq.im.capture.QIMManager;
import com.qq.im.capture.data.CaptureComboBase;
import com.qq.im.capture.util.DoodleLayoutConnector;
import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.takevideo.doodle.layer.FaceLayer;
import com.tencent.biz.qqstory.takevideo.doodle.layer.FaceLayer$LayerParams;
import com.tencent.biz.qqstory.takevideo.doodle.ui.doodle.DoodleLayout;
import com.tencent.biz.qqstory.takevideo.doodle.ui.face.InfomationFacePackage$Item;
import com.tencent.biz.qqstory.takevideo.doodle.ui.face.InformationFaceConstant;
import com.tencent.biz.qqstory.takevideo.doodle.ui.widget.InfoStickerDrawable;
import com.tencent.common.app.AppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;
import com.tencent.mobileqq.utils.SharedPreUtils;
import com.tencent.qphone.base.util.QLog;

import unnamed.InfoPasterDownloadListener;

public class CaptureComboInfoPaster extends CaptureComboBase
{
  int pendingState = 0;
  /**
   * Starts at 2. onPrepare and queryState set it to 3 when the manager reports the item ready and
   * back to 2 otherwise.
   */
  public int state = 2;
  private final String itemId;
  String itemName;
  InfomationFacePackage$Item item;
  /**
   * posX and posY are fractions of the screen size that drawPaster turns into pixels. scale goes
   * unchanged into the layer params.
   */
  private final float posX;
  private final float posY;
  private final float scale;
  
  /**
   * Arguments in order are the item, its id, its display name, the x fraction, the y fraction and
   * the scale. It only stores them and passes null to the base class; nothing is checked or
   * downloaded until onPrepare.
   */
  public CaptureComboInfoPaster(InfomationFacePackage$Item paramItem, String paramString1, String paramString2, float paramFloat1, float paramFloat2, float paramFloat3)
  {
    super(null);
    this.itemId = paramString1;
    this.itemName = paramString2;
    this.item = paramItem;
    this.posX = paramFloat1;
    this.posY = paramFloat2;
    this.scale = paramFloat3;
    if (QLog.isColorLevel()) {
      QLog.d("CaptureComboInfoPaster", 2, "create id=" + paramString1 + " name=" + paramString2);
    }
  }
  
  @Override
  public synchronized int onPrepare()
  {
    // The manager is looked up from QIMManager on each call rather than kept in a field.
    QIMInformationPasterManager localQIMInformationPasterManager = (QIMInformationPasterManager)QIMManager.getInstance().getManager(12);
    if (localQIMInformationPasterManager.isPasterReady(this.item)) {
      this.state = 3;
    } else {
      this.state = 2;
      // state stays 2 while the download runs. The listener receives this paster, so it can report
      // back to it.
      localQIMInformationPasterManager.downloadPaster(this.item, new InfoPasterDownloadListener(this));
    }
    return this.state;
  }
  
  @Override
  public synchronized int queryState()
  {
    if (((QIMInformationPasterManager)QIMManager.getInstance().getManager(12)).isPasterReady(this.item)) {
      this.state = 3;
    } else {
      this.state = 2;
    }
    return this.state;
  }
  
  @Override
  public synchronized float getProgress()
  {
    // Progress is not tracked here, so callers always see a full bar.
    return 1.0F;
  }
  
  @Override
  public int apply(Activity paramActivity, int paramInt)
  {
    // paramInt chooses which scene's DoodleLayout to use. If none is registered, nothing is drawn,
    // and 0 is still returned.
    DoodleLayout localDoodleLayout = DoodleLayoutConnector.getInstance().getDoodleLayout(paramInt);
    if (localDoodleLayout != null)
    {
      drawPaster(this.item, this.itemName, ScreenUtil.SCREEN_WIDTH, ScreenUtil.SCREEN_HEIGHT, this.posX, this.posY, this.scale, localDoodleLayout);
      if (QLog.isColorLevel()) {
        QLog.d("CaptureComboInfoPaster", 2, "apply id=" + this.itemId + " name=" + this.itemName + " state=" + this.state);
      }
    }
    return 0;
  }
  
  @Override
  public void unapply(Activity paramActivity, int paramInt)
  {
    // Without an item there is nothing to remove, so only a log line is written.
    if (this.item != null)
    {
      DoodleLayout localDoodleLayout = DoodleLayoutConnector.getInstance().getDoodleLayout(paramInt);
      if (localDoodleLayout != null) {
        // Empties the whole layer returned by getInfoPasterLayer, not a single entry.
        localDoodleLayout.getInfoPasterLayer().clear();
      }
    }
    else if (QLog.isColorLevel()) {
      QLog.d("CaptureComboInfoPaster", 2, "unApply no item =" + this.itemName);
    }
    if (QLog.isColorLevel()) {
      QLog.d("CaptureComboInfoPaster", 2, "apply id=" + this.itemId + " name=" + this.itemName + " state=" + this.state);
    }
  }
  
  public void drawPaster(InfomationFacePackage$Item paramItem, String paramString, int paramInt1, int paramInt2, float paramFloat1, float paramFloat2, float paramFloat3, DoodleLayout paramDoodleLayout)
  {
    FaceLayer localFaceLayer = paramDoodleLayout.getFaceLayer();
    QQStoryContext.getInstance();
    AppInterface localAppInterface = QQStoryContext.getAppInterface();
    // The sticker's text is read from shared preferences, keyed by the uin of the current account.
    String accountText = SharedPreUtils.getInfoPasterText(BaseApplicationImpl.getApplication(), localAppInterface.getCurrentAccountUin());
    // the drawable is built from the account's text; the item's own text is put back once it exists
    String itemText = paramItem.text;
    paramItem.text = accountText;
    Drawable localDrawable = InformationFaceConstant.createDrawable(paramItem, BaseApplicationImpl.getApplication(), -1L);
    // A null drawable ends the call before anything reaches the face layer.
    if (localDrawable == null)
    {
      if (QLog.isColorLevel()) {
        QLog.d("CaptureComboInfoPaster", 2, "infoStickerFactory generate null.");
      }
      return;
    }
    paramItem.text = itemText;
    // This sets type on the caller's item object, so the value stays on the item after the method
    // returns.
    paramItem.type = 3;
    // The position comes from this paster's fields and ScreenUtil, not from the float and size
    // arguments: posX, posY place the sticker's top left corner, the layer takes its centre.
    // Example: posX 0.5, width 1080, drawable 200x100 gives x = 540 + 100 = 640; posY 0.25, height
    // 1920 gives y = 480 + 50 = 530.
    int i = (int)(this.posX * ScreenUtil.SCREEN_WIDTH);
    int j = localDrawable.getIntrinsicHeight() / 2;
    int k = (int)(this.posY * ScreenUtil.SCREEN_HEIGHT);
    int m = localDrawable.getIntrinsicWidth() / 2;
    int drawableWidth = localDrawable.getIntrinsicWidth();
    int drawableHeight = localDrawable.getIntrinsicHeight();
    FaceLayer$LayerParams localLayerParams = new FaceLayer$LayerParams(i + m, k + j, this.scale, 0.0F, 0.0F, 0.0F, drawableWidth, drawableHeight);
    // The bounds are anchored at the origin with the intrinsic size. The placement travels in the
    // layer params instead.
    localDrawable.setBounds(0, 0, localDrawable.getIntrinsicWidth(), localDrawable.getIntrinsicHeight());
    // Drawable.Callback lets the drawable ask the doodle layout to invalidate and redraw it.
    localDrawable.setCallback(paramDoodleLayout.drawableCallback);
    // The sticker style comes from the drawable, which has to be an InfoStickerDrawable for the
    // cast to succeed. The account text, not the item's restored text, is passed as the face's
    // text.
    localFaceLayer.addFace(paramItem.category, paramItem.name, localDrawable, localLayerParams, "", paramItem.path, accountText, 3, ((InfoStickerDrawable)localDrawable).getStickerStyle(), 0, 1);
  }
}
