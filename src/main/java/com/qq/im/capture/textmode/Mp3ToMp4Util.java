/*
 * Replaces the audio of an MP4 with a span cut from another audio file, going through a temporary
 * raw PCM file and a temporary AAC-in-MP4 file. addMp3ToMp4 measures both durations, then
 * decodeToPcm decodes the chosen span to PCM, encodePcmToMp4 encodes that PCM to AAC in an MP4,
 * and replaceAudio muxes the source video track with the new audio track. decodeToPcm stores the
 * decoder's reported sample rate and channel count in the instance fields, and encodePcmToMp4
 * reads them. So the two must run in that order on the same instance. The temporary paths are
 * built by appending suffixes to the input paths.
 */
package com.qq.im.capture.textmode;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qphone.base.util.QLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public class Mp3ToMp4Util {

    // PCM layout the decoder reports in decodeToPcm; encodePcmToMp4 encodes and stamps with it.
    private int pcmSampleRate = 44100;
    /**
     * Stays 0 until a decoder format change is seen; while it is 0, encodePcmToMp4 uses its
     * channelCount argument instead.
     */
    private int pcmChannelCount;

    /**
     *
     * @param videoPath 目标mp4视频路径
     * @param audioPath 目标mp3音频路径
     * @param beginMs 起始ms
     * @param duration 时长ms
     * @param outPath  输出mp4文件地址
     */
    public String addMp3ToMp4(String videoPath, String audioPath, long beginMs, long duration, String outPath) {
        long beginTime = SystemClock.uptimeMillis();
        //pcm临时文件路径
        String mp3Path = audioPath + ".pcm";
        // Durations are in milliseconds from file metadata; getDuration yields 0 when it cannot
        // read them.
        long videoDuration = getDuration(videoPath);
        // The audio's total length is not reduced by beginMs here. Example: audio 30000 ms,
        // duration 10000, video 8000 gives a decode span of 8000 ms starting at beginMs.
        long audioDuration = Math.min(getDuration(audioPath), duration);
        // 截取长度不超过视频时长
        decodeToPcm(audioPath, beginMs, Math.min(audioDuration, videoDuration), mp3Path);
        //mp4临时文件地址
        String mp4Path = mp3Path + ".mp4";
        // This count from the source file is only a fallback, because encodePcmToMp4 prefers the
        // count the decoder reported.
        int channel = getAudioChannelCount(audioPath);
        encodePcmToMp4(mp3Path, channel, mp4Path);
        String tempOutputUrl = videoPath + "_replace_audio.mp4";
        // When outPath is null or empty, the result is written next to the video. The method
        // returns null if muxing failed.
        String result = replaceAudio(videoPath, mp4Path, TextUtils.isEmpty(outPath) ? tempOutputUrl : outPath);
        if (QLog.isColorLevel()) {
            QLog.d("Mp3ToMp4Util", 2, "addMP3ToMP4() called " + "cost=[" + (SystemClock.uptimeMillis() - beginTime) + "]ms");
        }
        return result;
    }

    public int getAudioChannelCount(String srcAudioUrl) {
        // Returns the channel count of the first track whose MIME type contains "audio", or 0 when
        // there is none or any call throws.
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(srcAudioUrl);
            int trackCount = extractor.getTrackCount();
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                if (format.getString(MediaFormat.KEY_MIME).contains("audio")) {
                    extractor.selectTrack(i);
                    int channel = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    return channel;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs even after the return inside the loop, so the extractor is released on
            // every path.
            extractor.release();
        }
        return 0;
    }

    /**
     * Mp3转换为Pcm
     *
     * @param srcAudioUrl mp3文件路径
     * @param beginMs     起始毫秒
     * @param duration    音频截取长度
     * @param desAudioUrl pcm文件路径
     */
    public void decodeToPcm(String srcAudioUrl, long beginMs, long duration, String desAudioUrl) {
        long beginTime = SystemClock.uptimeMillis();
        // Any exception is printed and swallowed, and the method returns normally, so callers get
        // no failure signal.
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(srcAudioUrl);
            int trackCount = extractor.getTrackCount();
            MediaFormat format = null;
            for (int i = 0; i < trackCount; i++) {
                format = extractor.getTrackFormat(i);
                if (format.getString(MediaFormat.KEY_MIME).contains("audio")) {
                    extractor.selectTrack(i);
                    break;
                }
            }
            //seek到指定位置
            extractor.seekTo(beginMs * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

            MediaCodec mediaCodec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            mediaCodec.configure(format, null, null, 0);
            mediaCodec.start();

            int inputBufIndex;
            int outputBufIndex;
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            boolean isEndOutput = false;
            BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(desAudioUrl));

            do {
                // Each pass of the loop feeds at most one input buffer and drains at most one
                // output buffer, using 1000 µs timeouts, so neither side blocks the other.
                inputBufIndex = mediaCodec.dequeueInputBuffer(1000);
                if (inputBufIndex >= 0) {
                    ByteBuffer inputBuffer = mediaCodec.getInputBuffers()[inputBufIndex];
                    int sampleSize = extractor.readSampleData(inputBuffer, 0);//读取extractor中记录的数据至inputBuffer
                    long presentationTimeUs = -1;
                    if (sampleSize >= 0) {
                        //获取时间戳 sampleTime
                        presentationTimeUs = extractor.getSampleTime();
                        extractor.advance();//底层指针下移至下一帧
                    }
                    boolean isEndInput = false;
                    // The cutoff compares the absolute sample time with beginMs + duration, so
                    // input stops once the requested span after beginMs has been read.
                    if (sampleSize < 0 || presentationTimeUs > (beginMs + duration) * 1000) {
                        isEndInput = true;
                        // The buffer that signals end of stream is queued with no data, so the
                        // sample read past the cutoff is dropped. Example: beginMs 2000 and
                        // duration 5000 stop input at the first sample after 7,000,000 µs.
                        sampleSize = 0;
                    }
                    mediaCodec.queueInputBuffer(inputBufIndex, 0, sampleSize, presentationTimeUs
                            , isEndInput ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                }

                outputBufIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 1000);
                if (outputBufIndex >= 0) {
                    ByteBuffer outputBuffer = mediaCodec.getOutputBuffers()[outputBufIndex];
                    // The decoder emits 16-bit PCM; reading through the short view does not move
                    // outputBuffer's own position.
                    outputBuffer.order(ByteOrder.nativeOrder());
                    ShortBuffer shortBuffer = outputBuffer.asShortBuffer();
                    short[] shortData = new short[shortBuffer.remaining()];
                    shortBuffer.get(shortData, 0, bufferInfo.size >> 1);
                    // The output buffer's bytes from its position to its limit are written to the
                    // file as raw PCM.
                    byte[] pcmChunk = new byte[outputBuffer.remaining()];
                    outputBuffer.get(pcmChunk);
                    fos.write(pcmChunk);
                    // The final chunk is written before the loop ends on the end-of-stream flag.
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        isEndOutput = true;
                    }
                    mediaCodec.releaseOutputBuffer(outputBufIndex, false);
                } else if (outputBufIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat outputFormat = mediaCodec.getOutputFormat();
                    // The encoder later uses these values for its format and timestamps,
                    // overriding the 44100 default and the caller's channel count.
                    pcmSampleRate = outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    pcmChannelCount = outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                }
            } while (!isEndOutput);
            fos.flush();
            fos.close();
            mediaCodec.stop();
            mediaCodec.release();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            extractor.release();
        }
        QLog.d("Mp3ToMp4Util", 1, "mp3ToPcm: cost time=[" + (SystemClock.uptimeMillis() - beginTime) + "]ms");
    }


    /**
     * Pcm转换为MP4文件
     *
     * @param srcPcmUrl srcPcmUrl
     */
    public void encodePcmToMp4(String srcPcmUrl, int channelCount, String desMp4Url) {
        long beginTime = SystemClock.uptimeMillis();
        // 判断系统api版本是否不低于21
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
        MediaCodec mediaCodec = null;
        int track = -1;
        // A channel count the decoder reported takes precedence over the argument.
        if (pcmChannelCount > 0) {
            channelCount = pcmChannelCount;
        }
        // 配置 mediaformat
        MediaFormat mediaFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC,
                pcmSampleRate, channelCount);
        mediaFormat.setLong(MediaFormat.KEY_DURATION, 10000);
        int rate = 44100 * 16;
        // 44100 * 16 is 705600 bits per second per channel, so stereo requests 1,411,200.
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, rate * channelCount);
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1024);
        MediaMuxer mediaMuxer = null;
        // 编码器和混合器使用的输入输出流
        BufferedInputStream fileInputStream = null;
        BufferedOutputStream aacOutputStream = null;
        try {
            mediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            //配置
            mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mediaCodec.start();
            // The muxer's track is added only when the first encoded buffer arrives, because the
            // encoder's output format is only complete then.
            mediaMuxer = new MediaMuxer(desMp4Url, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

            // 音频信息对象
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            // 读取pcm 文件
            fileInputStream = new BufferedInputStream(new FileInputStream(srcPcmUrl));
            ByteBuffer inputBuffer;
            // 读取的数据长度
            int inputBufferLength;
            // 输入数据的时间戳
            long presentationTimeUs = 0;
            // 索引值
            int index;
            // 输出流结束标志
            boolean sawOutputEOF = false;
            // Each read asks for as many bytes as the encoder input buffer holds.
            byte[] pcmData = new byte[8192];
            // 创建aac文件
            aacOutputStream = new BufferedOutputStream(new FileOutputStream(srcPcmUrl + ".aac"));

            do {
                // 获取编码器输入缓存索引，超时时间 1000us
                index = mediaCodec.dequeueInputBuffer(1000);
                if (index >= 0) {
                    // 获取编码器的输入缓存
                    inputBuffer = mediaCodec.getInputBuffers()[index];
                    // 缓存长度
                    int remaining = inputBuffer.capacity();
                    // 直接读取数据，读取数据的长度
                    inputBufferLength = fileInputStream.read(pcmData, 0, remaining);

                    // 输入流结束标志
                    boolean sawInputEOF = false;
                    // A short read ends input and discards that last partial chunk, because its
                    // length is set to 0. Example: a 20000-byte file with 8192-byte buffers feeds
                    // 8192 and 8192 bytes, then reads 3616 and stops without encoding them. Input
                    // also stops once the chunk start time passes 10,000,000 µs.
                    if (inputBufferLength < remaining || presentationTimeUs > 10000000) {
                        sawInputEOF = true;
                        inputBufferLength = 0;
                    }
                    if (inputBufferLength > 0) {
                        // 填充数据
                        inputBuffer.put(pcmData, 0, inputBufferLength);
                    }
                    // 提交到编码器
                    mediaCodec.queueInputBuffer(index, 0, inputBufferLength, presentationTimeUs,
                            sawInputEOF ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                    //为下一次的时间偏移量
                    float dataSize = inputBufferLength;
                    // Bytes per second = sample rate * 2 bytes * channels; for 44100 Hz stereo,
                    // 176400, so 8192 bytes advance by 46439 µs.
                    presentationTimeUs += (long) (dataSize * 1000.0f * 1000.0f / (pcmSampleRate * 2 * channelCount));
                }
                // 获取从缓存中输出的BufferInfo
                index = mediaCodec.dequeueOutputBuffer(bufferInfo, 1000);
                if (index >= 0) {
                    // 输出的数据
                    ByteBuffer outputBuffer = mediaCodec.getOutputBuffers()[index];

                    MediaFormat newFormat = mediaCodec.getOutputFormat();
                    // addTrack must come before start, and writeSampleData needs a started muxer,
                    // so both happen once, on the first output buffer.
                    if (track == -1) {
                        track = mediaMuxer.addTrack(newFormat);
                        mediaMuxer.start();
                    }

                    // The muxer reads bufferInfo.size bytes starting at the buffer's position, so
                    // the position is set to the data offset.
                    outputBuffer.position(bufferInfo.offset);
                    mediaMuxer.writeSampleData(track, outputBuffer, bufferInfo);


                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        sawOutputEOF = true;
                    }


                    mediaCodec.releaseOutputBuffer(index, false);
                } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The new format is not used here; the muxer track takes getOutputFormat at
                    // the first data buffer instead.
                    mediaCodec.getOutputFormat();
                }
            } while (!sawOutputEOF);
        } catch (Exception e) {
            QLog.e("Mp3ToMp4Util", 1, "pcmToMP4: ", e);
        } finally {
            //关闭并且释放资源
            try {
                // The first teardown call that throws is logged, and the release calls after it in
                // this block are skipped.
                closeQuietly(fileInputStream);
                mediaCodec.flush();
                mediaCodec.release();
                closeQuietly(aacOutputStream);
                mediaMuxer.stop();
                mediaMuxer.release();
            } catch (Exception e) {
                QLog.e("Mp3ToMp4Util", 1, "pcmToMP4: ", e);
            }
        }

        QLog.d("Mp3ToMp4Util", 1, "pcmToMP4: cost time=[" + (SystemClock.uptimeMillis() - beginTime) + "]ms");
    }

    /**
     * Writes the first video track of videoUrl and the first audio track of audioUrl to outputUrl.
     * Audio is looped or truncated so it spans the video's last sample time. Returns outputUrl,
     * or null if muxing failed.
     */
    public String replaceAudio(String videoUrl, String audioUrl, String outputUrl) {
        // The audio track is added to the muxer before the video track, and start follows only
        // after both loops have run.
        long beginTime = SystemClock.uptimeMillis();
        MediaMuxer mediaMuxer = null;
        // 视频文件的分离器
        MediaExtractor videoExtractor = new MediaExtractor();
        // 音频文件的分离器
        MediaExtractor audioExtractor = new MediaExtractor();
        boolean muxed = true;
        try {
            mediaMuxer = new MediaMuxer(outputUrl, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            audioExtractor.setDataSource(audioUrl);
            videoExtractor.setDataSource(videoUrl);
            int audioTrackIndex = 0;
            //音频信息配置
            MediaFormat audioFormat = null;
            ByteBuffer audioBuffer = null;
            int audioTrack = 0;
            int audioTrackCount = audioExtractor.getTrackCount();
            for (int i = 0; i < audioTrackCount; i++) {
                audioFormat = audioExtractor.getTrackFormat(i);
                if (audioFormat.getString(MediaFormat.KEY_MIME).contains("audio")) {
                    audioTrackIndex = i;
                    audioExtractor.selectTrack(audioTrackIndex);
                    // 读出的数据存储buffer
                    audioBuffer = ByteBuffer.allocate(2 << 10);
                    QLog.d("Mp3ToMp4Util", 1, "replaceAudio: add audioTrack");
                    audioTrack = mediaMuxer.addTrack(audioFormat);
                    break;
                }
            }
            MediaFormat videoFormat = null;
            int videoTrack = 0;
            ByteBuffer videoBuffer = null;
            int videoTrackCount = videoExtractor.getTrackCount();
            for (int i = 0; i < videoTrackCount; i++) {
                videoFormat = videoExtractor.getTrackFormat(i);
                if (videoFormat.getString(MediaFormat.KEY_MIME).contains("video")) {
                    videoExtractor.selectTrack(i);
                    // The video buffer is sized from the track's declared maximum input size.
                    videoBuffer = ByteBuffer.allocate(videoFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    QLog.d("Mp3ToMp4Util", 1, "replaceAudio: add videoTrack");
                    videoTrack = mediaMuxer.addTrack(videoFormat);
                    break;
                }
            }
            mediaMuxer.start();
            long videoDuration = -1;
            QLog.d("Mp3ToMp4Util", 1, "replaceAudio: before mux videoTrack videoBuffer=[" + videoBuffer + "]");
            try {
                MediaCodec.BufferInfo videoInfo = new MediaCodec.BufferInfo();
                while (true) {
                    int readVideoSampleSize = videoExtractor.readSampleData(videoBuffer, 0);
                    if (readVideoSampleSize < 0) {
                        break;
                    }
                    // After the loop this holds the last video sample's presentation time, which
                    // sets the audio cutoff. It stays -1 when the video yields no samples, and
                    // then the audio loop never runs.
                    videoDuration = videoExtractor.getSampleTime();
                    videoInfo.flags = videoExtractor.getSampleFlags();
                    videoInfo.offset = 0;
                    videoInfo.presentationTimeUs = videoDuration;
                    videoInfo.size = readVideoSampleSize;
                    mediaMuxer.writeSampleData(videoTrack, videoBuffer, videoInfo);
                    videoExtractor.advance();
                }
            } catch (Exception e) {
                QLog.e("Mp3ToMp4Util", 1, e);
                muxed = false;
            }
            QLog.d("Mp3ToMp4Util", 1, "replaceAudio: before mux audioTrack videoDurationUs=[" + videoDuration + "], audioBuffer=[" + audioBuffer + "]");
            try {
                MediaCodec.BufferInfo audioInfo = new MediaCodec.BufferInfo();
                long audioOffset = 0;
                // 音频不足视频时长时从头循环写入
                while (audioOffset <= videoDuration) {
                    long audioDuration = 0L;
                    while (true) {
                        int sampleSize = audioExtractor.readSampleData(audioBuffer, 0);
                        if (sampleSize < 0) {
                            break;
                        }
                        audioDuration = audioExtractor.getSampleTime();
                        audioInfo.flags = audioExtractor.getSampleFlags();
                        audioInfo.offset = 0;
                        // Each pass shifts the audio timestamps by the accumulated offset.
                        // Example: with a last audio sample at 3,000,000 µs and the video ending
                        // at 7,000,000 µs, the passes write audio up to about 3 s, then 6 s, then
                        // 7 s. In the third pass, the first sample past 7,000,000 µs is not
                        // written and pushes the offset past the video end.
                        audioInfo.presentationTimeUs = audioDuration + audioOffset;
                        audioInfo.size = sampleSize;
                        if (audioInfo.presentationTimeUs > videoDuration) {
                            //音频已超出视频时长，停止写入
                            break;
                        }
                        mediaMuxer.writeSampleData(audioTrack, audioBuffer, audioInfo);
                        audioExtractor.advance();
                    }
                    // Adds the last sample's start time, not its end, so successive loops can
                    // overlap by one frame. If the audio yields no samples, the outer loop stops.
                    if (audioDuration <= 0) {
                        break;
                    }
                    audioOffset += audioDuration;
                    // Rewinds the audio to its start for the next looped pass.
                    audioExtractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    QLog.d("Mp3ToMp4Util", 1, "replaceAudio: mux audioTrack after seek, " + "audioDurationUs=[" + audioOffset + "],videoDurationUs=[" + videoDuration + "]");
                }
            } catch (Exception e) {
                QLog.e("Mp3ToMp4Util", 1, "replaceAudio: ", e);
                muxed = false;
            }
        } catch (Exception e) {
            QLog.e("Mp3ToMp4Util", 1, "replaceAudio: ", e);
            muxed = false;
        } finally {
            videoExtractor.release();
            audioExtractor.release();
            if (mediaMuxer != null) {
                try {
                    // If stop throws, the output is reported as failed even when every sample was
                    // written.
                    mediaMuxer.stop();
                } catch (Exception e) {
                    QLog.e("Mp3ToMp4Util", 1, "replaceAudio: ", e);
                    muxed = false;
                }
                mediaMuxer.release();
            }
        }
        QLog.d("Mp3ToMp4Util", 1, "replaceAudio: mux cost time=[" + (SystemClock.uptimeMillis() - beginTime) + "]ms");
        return muxed ? outputUrl : null;
    }

    /**
     * 添加ADTS头
     */
    private void writeAdtsHeader(byte[] packet, int packetLen) {
        // 采样率索引
        int samplingRate = 4;
        // 声道数
        int chanCfg = 2;
        // AAC-LC
        int profile = 2;
        // Builds a 7-byte ADTS header in packet[0..6]. packetLen is the full frame length
        // including these 7 bytes.
        int freqIdx = samplingRate;
        int chanIdx = chanCfg;
        // Bytes 0 and 1 hold the 12-bit 0xFFF syncword. 0xF9 marks MPEG-2 with no CRC.
        packet[0] = (byte) 0xFF;
        packet[1] = (byte) 0xF9;
        // The profile field stores profile minus 1, so 1 means AAC-LC. Sampling index 4 is 44100
        // Hz, and the channel config's high bit goes in here.
        packet[2] = (byte) (((profile - 1) << 6) + (freqIdx << 2) + (chanIdx >> 2));
        // The 13-bit frame length is split 2/8/3 across bytes 3 to 5. Example: packetLen 371 gives
        // 0 in byte 3's low bits, 46 in byte 4, and (3 << 5) + 0x1F = 127 in byte 5.
        packet[3] = (byte) (((chanIdx & 3) << 6) + (packetLen >> 11));
        packet[4] = (byte) ((packetLen & 0x7FF) >> 3);
        packet[5] = (byte) (((packetLen & 7) << 5) + 0x1F);
        // The low bits of byte 5 and all of byte 6 set buffer fullness to 0x7FF and declare one
        // raw data block.
        packet[6] = (byte) 0xFC;
    }

    public long getDuration(String audioPath) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(audioPath);
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // A missing duration makes Long.valueOf throw; that is caught and logged, and the
                // method returns 0.
                return Long.valueOf(time);
            } catch (Exception e) {
                QLog.e("Mp3ToMp4Util", 1, "getDuration: ", e);
            } finally {
                retriever.release();
            }
        } catch (Exception e) {
            QLog.e("Mp3ToMp4Util", 1, "getDuration: ", e);
        }
        return 0;
    }

    /**
     * 关闭close
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            // A null argument throws NullPointerException here, which is caught, so null is
            // tolerated.
            closeable.close();
        } catch (Exception e) {
        }
    }
}
