/*
 * Computes MD5 digests of files and streams and returns them as lowercase hex text, or null on any
 * failure. There are four entry points: a whole file up to a byte cap (by path), a whole non-empty
 * file, and the first 102400 bytes of a file or of a stream. Each one reads in 4096-byte chunks
 * and clamps the last chunk to the remaining budget. Each then passes the digest to toHexString,
 * which uses appendHexByte and the hexDigits table to make two characters per byte.
 */
package com.tencent.qqprotect.singleupdate;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5FileUtil
{
  protected static char[] hexDigits = { 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102 };
  protected static MessageDigest messageDigest;
  
  static
  {
    try
    {
      messageDigest = MessageDigest.getInstance("MD5");
    }
    catch (NoSuchAlgorithmException e) {}
  }
  
  public static String getFileMd5ByPath(String path)
  {
    // At most 10002432 bytes are hashed; shorter files are hashed whole. An empty file gives the
    // digest of empty input, not null.
    long remaining = 10002432L;
    String md5 = null;
    InputStream stream = null;
    try
    {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      stream = new FileInputStream(path);
      long length = new File(path).length();
      if (length <= 10002432L) {
        remaining = length;
      }
      byte[] buffer = new byte[4096];
      while (remaining > 0L)
      {
        int read = stream.read(buffer);
        if (read == -1) {
          break;
        }
        // The clamp stops the digest from going past the budget, for example when the cap cuts the
        // file or the file grows after its length was read.
        if (read > remaining) {
          read = (int)remaining;
        }
        remaining -= read;
        digest.update(buffer, 0, read);
      }
      stream.close();
      md5 = toHexString(digest.digest());
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (stream != null) {
        try
        {
          stream.close();
        }
        catch (Exception e) {}
      }
    }
    return md5;
  }
  
  /**
   * Returns null for a null, missing or zero-length file. The length is read once, so only that
   * many bytes are hashed.
   */
  public static String getFileMd5(File file)
  {
    String md5 = null;
    if ((file != null) && (file.exists()) && (file.length() > 0L))
    {
      FileInputStream stream = null;
      try
      {
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        stream = new FileInputStream(file);
        long remaining = file.length();
        byte[] buffer = new byte[4096];
        while (remaining > 0L)
        {
          long read = stream.read(buffer);
          if (read == -1L) {
            break;
          }
          if (read > remaining) {
            read = remaining;
          }
          remaining -= read;
          messageDigest.update(ByteBuffer.wrap(buffer, 0, (int)read));
        }
        stream.close();
        byte[] digest = messageDigest.digest();
        if (digest != null) {
          md5 = toHexString(digest);
        }
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
      finally
      {
        if (stream != null) {
          try
          {
            stream.close();
          }
          catch (IOException e)
          {
            e.printStackTrace();
          }
        }
      }
    }
    return md5;
  }
  
  /**
   * Same as getFileMd5 but stops after 102400 bytes. For a 300000-byte file the loop digests 25
   * full chunks plus 0 bytes of a 26th… precisely 102400 bytes, with the last read clamped from
   * 4096 to 0 never happening because remaining hits 0 first.
   */
  public static String getFileHeadMd5(File file)
  {
    long remaining = 102400L;
    String md5 = null;
    if ((file != null) && (file.exists()) && (file.length() > 0L))
    {
      FileInputStream stream = null;
      try
      {
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        stream = new FileInputStream(file);
        long length = file.length();
        if (file.length() <= 102400L) {
          remaining = length;
        }
        byte[] buffer = new byte[4096];
        while (remaining > 0L)
        {
          long read = stream.read(buffer);
          if (read == -1L) {
            break;
          }
          if (read > remaining) {
            read = remaining;
          }
          remaining -= read;
          messageDigest.update(ByteBuffer.wrap(buffer, 0, (int)read));
        }
        stream.close();
        byte[] digest = messageDigest.digest();
        if (digest != null) {
          md5 = toHexString(digest);
        }
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
      finally
      {
        if (stream != null) {
          try
          {
            stream.close();
          }
          catch (IOException e)
          {
            e.printStackTrace();
          }
        }
      }
    }
    return md5;
  }
  
  /**
   * The budget comes from available(), capped at 102400, so only bytes the stream reports as
   * readable up front are hashed. The method closes the caller's stream.
   */
  public static String getStreamHeadMd5(InputStream stream)
  {
    String md5 = null;
    try
    {
      MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      long remaining = stream.available();
      if (stream.available() > 102400) {
        remaining = 102400L;
      }
      byte[] buffer = new byte[4096];
      while (remaining > 0L)
      {
        long read = stream.read(buffer);
        if (read == -1L) {
          break;
        }
        if (read > remaining) {
          read = remaining;
        }
        remaining -= read;
        messageDigest.update(ByteBuffer.wrap(buffer, 0, (int)read));
      }
      stream.close();
      byte[] digest = messageDigest.digest();
      if (digest != null) {
        md5 = toHexString(digest);
      }
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (stream != null) {
        try
        {
          stream.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
    return md5;
  }
  
  public static String toHexString(byte[] bytes)
  {
    return toHexStringRange(bytes, 0, bytes.length);
  }
  
  /**
   * Builds 2 × count characters from bytes[offset .. offset+count-1].
   */
  private static String toHexStringRange(byte[] bytes, int offset, int count)
  {
    StringBuffer buffer = new StringBuffer(count * 2);
    int end = offset + count;
    for (int i = offset; i < end; i++) {
      appendHexByte(bytes[i], buffer);
    }
    return buffer.toString();
  }
  
  private static void appendHexByte(byte value, StringBuffer buffer)
  {
    // Masking before the shift prevents sign extension: the byte 0xF0 gives index 15 for the high
    // nibble, not a negative index. The high nibble is appended first, so 0x3C uses indices 3 then
    // 12.
    char c1 = hexDigits[((value & 0xF0) >> 4)];
    char c2 = hexDigits[(value & 0xF)];
    buffer.append(c1);
    buffer.append(c2);
  }
}
