/*
 * Groups the resource ids for one ChatPieBgFlowlight level: the layer drawable, the crossfade
 * image and the flash image.
 */
package com.tencent.widget;

public class ChatPieBgFlowlight$Data {
    public int drawableId;
    public int imageId;
    public int flashId;
}
