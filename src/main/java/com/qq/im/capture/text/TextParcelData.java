/*
 * Stored form of a doodle text that turns back into a layer item. createItem builds the sticker
 * from stickerType and texts, places it at the centre of the layer's view, and wraps it in a
 * TextItem whose drawOn moves the origin to the sticker's top left before drawing. The item refers
 * back to this data through textInfo.
 */
package com.qq.im.capture.text;

import android.graphics.Canvas;

import com.tencent.biz.qqstory.takevideo.doodle.layer.TextLayer;
import com.tencent.biz.qqstory.takevideo.doodle.layer.TextLayer$LayerParams;
import com.tencent.biz.qqstory.takevideo.doodle.layer.TextLayer$TextItem;

import java.util.ArrayList;

/**
 * A text kept for a doodle: type 11 is a dynamic text sticker of style stickerType (a
 * DynamicTextBuilder type) showing texts.
 */
public class TextParcelData
{
  public int type;
  public int stickerType;
  public ArrayList<String> texts = new ArrayList<String>();

  /** The sticker built through DynamicTextBuilder, placed at the centre of the layer's view. */
  public TextLayer$TextItem createItem(TextLayer layer)
  {
    final DynamicTextItem textItem = new DynamicTextBuilder().createItem(this.stickerType, this.texts);
    // Width and height are cut to ints, so a sticker 120.7 pixels wide is sized 120.
    TextLayer$LayerParams params = new TextLayer$LayerParams(layer.view.width / 2.0F, layer.view.height / 2.0F, 1.0F, 0.0F, 0.0F, 0.0F, (int)textItem.getWidth(), (int)textItem.getHeight());
    TextLayer$TextItem item = new TextLayer$TextItem(params)
    {
      @Override
      public void drawOn(Canvas canvas)
      {
        // the sticker draws from its top left corner; the item is drawn around its centre
        canvas.translate(-textItem.getWidth() / 2.0F, -textItem.getHeight() / 2.0F);
        textItem.draw(canvas);
      }
    };
    item.textInfo = this;
    return item;
  }
}
