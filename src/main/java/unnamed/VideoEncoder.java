/*
 * Abstracts the re-encoding step behind four calls. startEncode takes a DecodeConfig for the
 * source, an EncodeConfig for the output, an HWEncodeListener for encoder callbacks and an
 * Mp4ReEncoder filter render; the output format and orientation are read back from the encoder.
 */
package unnamed;

import android.media.MediaFormat;

import com.tencent.mobileqq.richmedia.mediacodec.encoder.EncodeConfig;
import com.tencent.mobileqq.richmedia.mediacodec.encoder.Mp4ReEncoder$EncodeFilterRender;
import com.tencent.mobileqq.richmedia.mediacodec.recorder.HWEncodeListener;
import com.tencent.mobileqq.richmedia.mediacodec.videodecoder.DecodeConfig;

import java.util.ArrayList;

/** What MergeVideoTask drives: a video from a file (VideoEncoderImpl) or from a still (VideoEncoderImplNoDecoder). */
public interface VideoEncoder
{
  /**
   * The list is raw, so its element type is left to each implementation.
   */
  void setDynamicStickerParams(ArrayList params);

  void startEncode(DecodeConfig decodeConfig, EncodeConfig encodeConfig, HWEncodeListener listener, Mp4ReEncoder$EncodeFilterRender filterRender);

  /**
   * What this returns before encoding has started is up to the implementation.
   */
  MediaFormat getOutputFormat();

  /** The orientation the video is encoded with. */
  int getVideoOrientation();
}
