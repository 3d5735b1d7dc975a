/*
 * Implements VideoEncoder by forwarding each of its four calls unchanged to one Mp4ReEncoder,
 * which receives the decode config, encode config, listener and filter render.
 */
package com.qq.im.capture.textmode;

import android.media.MediaFormat;

import com.tencent.mobileqq.richmedia.mediacodec.encoder.EncodeConfig;
import com.tencent.mobileqq.richmedia.mediacodec.encoder.Mp4ReEncoder;
import com.tencent.mobileqq.richmedia.mediacodec.encoder.Mp4ReEncoder$EncodeFilterRender;
import com.tencent.mobileqq.richmedia.mediacodec.recorder.HWEncodeListener;
import com.tencent.mobileqq.richmedia.mediacodec.videodecoder.DecodeConfig;

import java.util.ArrayList;

import unnamed.VideoEncoder;

public class VideoEncoderImpl
  implements VideoEncoder
{
  /**
   * Created with the wrapper and not reassigned in this class, so sticker params, output format
   * and orientation all refer to the encoder that startEncode drives.
   */
  Mp4ReEncoder encoder = new Mp4ReEncoder();
  
  @Override
  public void setDynamicStickerParams(ArrayList paramArrayList)
  {
    this.encoder.setDynamicStickerParams(paramArrayList);
  }
  
  @Override
  public void startEncode(DecodeConfig paramDecodeConfig, EncodeConfig paramEncodeConfig, HWEncodeListener paramHWEncodeListener, Mp4ReEncoder$EncodeFilterRender paramEncodeFilterRender)
  {
    this.encoder.startEncode(paramDecodeConfig, paramEncodeConfig, paramHWEncodeListener, paramEncodeFilterRender);
  }
  
  @Override
  public MediaFormat getOutputFormat()
  {
    return this.encoder.getOutputFormat();
  }

  @Override
  public int getVideoOrientation()
  {
    return this.encoder.getVideoOrientation();
  }
}
