/*
 * Static helpers that pack ints and longs into big-endian byte arrays and read them back; they
 * hold no state.
 */
package com.tencent.mobileqq.activity.aio.doodle;

/** Big-endian conversions between numbers and the bytes of a doodle message. */
public class DoodleMsgTranslator
{
  public static byte[] intToBytes(int value)
  {
    // Most significant byte first: 0x01020304 becomes {1, 2, 3, 4}.
    return new byte[] { (byte)(value >>> 24), (byte)(value >>> 16), (byte)(value >>> 8), (byte)value };
  }

  public static int bytesToInt(byte[] bytes, int offset)
  {
    // Masking with 0xff keeps a negative byte from sign-extending over the higher bytes; offset +
    // 3 must lie inside the array.
    return ((bytes[offset] & 0xff) << 24) | ((bytes[offset + 1] & 0xff) << 16) | ((bytes[offset + 2] & 0xff) << 8) | (bytes[offset + 3] & 0xff);
  }

  public static byte[] longToBytes(long value)
  {
    byte[] bytes = new byte[8];
    for (int i = 0; i < 8; i++) {
      bytes[i] = (byte)(value >>> (56 - 8 * i));
    }
    return bytes;
  }

  public static long bytesToLong(byte[] bytes, int offset)
  {
    long value = 0L;
    for (int i = 0; i < 8; i++) {
      // Each step shifts the bytes read so far up by one byte and appends the next; 8 bytes from
      // offset must exist.
      value = (value << 8) | (bytes[offset + i] & 0xffL);
    }
    return value;
  }
}
