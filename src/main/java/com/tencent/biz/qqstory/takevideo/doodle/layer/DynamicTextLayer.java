/*
 * Holds the dynamic text stickers on a doodle view and ranks above other layers by returning the
 * largest int priority. It draws its items under the layer scale and draws nothing as an overlay.
 * loadItems rebuilds textItems from parcel entries of type 11, up to maxItems, and restores each
 * item's state from the JSON object at that entry's list position. generateDynamicStickers fits
 * the view into the video's aspect ratio. In dynamic mode it turns each item into offset sticker
 * data serialized as one string; otherwise it returns null.
 */
package com.tencent.biz.qqstory.takevideo.doodle.layer;

import android.graphics.Canvas;

import com.qq.im.capture.text.TextParcelData;
import com.tencent.biz.qqstory.takevideo.doodle.ui.doodle.DoodleView;
import com.tencent.biz.qqstory.takevideo.doodle.util.DoodleUtil;
import com.tencent.mobileqq.richmedia.capture.data.DynamicStickerData;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;

public class DynamicTextLayer
  extends TextLayer
{
  public DynamicTextLayer(DoodleView view)
  {
    super(view);
  }
  
  @Override
  public int getLayerPriority()
  {
    return Integer.MAX_VALUE;
  }
  
  @Override
  public String getLayerName()
  {
    return "DynamicTextLayer";
  }
  
  public void drawTextItems(Canvas canvas)
  {
    // Saving before the scale and restoring after keeps the scale from affecting later drawing on
    // the same canvas.
    canvas.save();
    canvas.scale(this.scale, this.scale);
    Iterator iterator = this.textItems.iterator();
    while (iterator.hasNext()) {
      ((TextLayer$TextItem)iterator.next()).draw(canvas);
    }
    canvas.restore();
  }
  
  /**
   * This layer adds nothing on top of its items.
   */
  @Override
  public void drawOverlay(Canvas canvas) {}
  
  @Override
  public void loadItems(ArrayList list, boolean hidden, JSONArray jsonArray)
  {
    // A null or empty list leaves the current items in place, but refresh still runs below.
    if ((list != null) && (!list.isEmpty()))
    {
      setLayerType(4);
      this.textItems.clear();
      Iterator iterator = list.iterator();
      while (iterator.hasNext())
      {
        TextParcelData parcelData = (TextParcelData)iterator.next();
        // Entries of any other type are skipped and do not count toward maxItems.
        if (parcelData.type == 11)
        {
          TextLayer$TextItem item = parcelData.createItem(this);
          if (hidden) {
            item.visible = false;
          }
          // Without JSON, visible items are enabled with layerType 1, while hidden items keep
          // their created state apart from visible=false.
          if (jsonArray == null)
          {
            if (!hidden)
            {
              item.setEnabled(true);
              item.layerType = 1;
            }
          }
          else
          {
            try
            {
              // indexOf counts skipped entries too and uses equals, so duplicate entries all read
              // the JSON of the first match; a missing or non-object index throws and is
              // swallowed.
              item.loadFromJson(jsonArray.getJSONObject(list.indexOf(parcelData)));
            }
            catch (Exception e)
            {
              // an entry that fails to load keeps its default state
            }
          }
          this.textItems.add(item);
          // The check comes after the add, so a maxItems of zero or less still keeps one item.
          if (this.textItems.size() >= this.maxItems) {
            break;
          }
        }
      }
    }
    refresh();
  }
  
  public String generateDynamicStickers(int videoWidth, int videoHeight)
  {
    int layerWidth = this.view.width;
    int layerHeight = this.view.height;
    // order the sides so that videoWidth holds the longer one
    if (videoWidth <= videoHeight)
    {
      int tmp = videoHeight;
      videoHeight = videoWidth;
      videoWidth = tmp;
    }
    float viewRatio = this.view.width * 1.0F / this.view.height;
    float videoRatio = videoHeight * 1.0F / videoWidth;
    int widthOffset;
    int heightOffset;
    // widen the layer to the video's aspect ratio and center the view inside it
    if (videoRatio != viewRatio)
    {
      // Floats are compared exactly. With a 1080x1800 view (0.6 > 0.5625), layerHeight is
      // round(1080/0.5625)=1920 and heightOffset is (1920-1800)/2=60. A 1080x2160 view (0.5) gives
      // layerWidth round(2160*0.5625)=1215 and widthOffset 67 after integer division.
      if (viewRatio > videoRatio)
      {
        layerWidth = this.view.width;
        layerHeight = Math.round(this.view.width / videoRatio);
        heightOffset = (layerHeight - this.view.height) / 2;
        widthOffset = 0;
      }
      else
      {
        layerWidth = Math.round(this.view.height * videoRatio);
        layerHeight = this.view.height;
        widthOffset = (layerWidth - this.view.width) / 2;
        heightOffset = 0;
      }
    }
    else
    {
      heightOffset = 0;
      widthOffset = 0;
    }
    if (QLog.isColorLevel()) {
      QLog.d("DynamicTextLayer", 2, "layerParams=" + layerWidth + "*" + layerHeight + ",heightOffset=" + heightOffset + ",widthOffset=" + widthOffset);
    }
    // Outside dynamic mode the method returns null whatever items exist.
    if (this.view.config.isDynamicMode())
    {
      ArrayList stickers = new ArrayList();
      Iterator iterator = this.textItems.iterator();
      while (iterator.hasNext())
      {
        TextLayer$TextItem item = (TextLayer$TextItem)iterator.next();
        DynamicStickerData stickerData = new DynamicStickerData();
        stickerData.centerP = item.center;
        stickerData.scale = item.scale;
        stickerData.rotate = item.rotation;
        // Adding the offsets moves view coordinates into the centered layer, whose size is stored
        // alongside.
        stickerData.translateX = (item.translateX + widthOffset);
        stickerData.translateY = (item.translateY + heightOffset);
        stickerData.height = item.height;
        stickerData.width = item.width;
        stickerData.type = item.textInfo.stickerType;
        stickerData.data = DoodleUtil.toData(item.textInfo);
        stickerData.layerWidth = layerWidth;
        stickerData.layerHeight = layerHeight;
        stickerData.mapMotionTrack = item.motionTrack;
        stickerData.setSegmentList(item.segments.getSegmentList());
        stickerData.mSegmentKeeper.setAdjustTimeValid(false);
        stickers.add(stickerData);
      }
      // With no items the result is null, the same as outside dynamic mode.
      if (stickers.size() > 0)
      {
        if (QLog.isColorLevel()) {
          QLog.d("DynamicTextLayer", 2, "generateDynamicStickers|size= " + stickers.size());
        }
        return DoodleUtil.serializeStickers(stickers);
      }
    }
    return null;
  }
}
