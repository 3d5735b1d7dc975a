/*
 * A callback by index, fed from vote clicks by InteractPasterLayer.
 */
package com.tencent.biz.qqstory.takevideo.doodle.layer;

/** Hears a tap on a sticker of a layer, by the sticker's index. */
public interface TextFaceEditLayer$LayerListener
{
  void onLayerItemClick(int itemIndex);
}
