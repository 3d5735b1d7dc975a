/*
 * DataOutputStream writes the layout big-endian: an int length of 4 bytes, a long CRC32 of 8
 * bytes, then the data. read must consume the fields in that same order.
 */
package com.tencent.qqprotect.qsec;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.CRC32;

/**
 * Keeps a data file of the protection module: the bytes behind their length and CRC32, written
 * through a temporary file, so a file that was cut short or changed reads as absent (null).
 * Format 1 is the only one; the key argument is not used by it.
 */
public class QSecStoreUtil
{
  /** The file's bytes, or null when it is missing, of another format, or damaged. */
  public byte[] read(String path, byte[] key, int format)
  {
    File f = new File(path);
    if (format != 1 || !f.isFile()) {
      return null;
    }
    DataInputStream in = null;
    try
    {
      in = new DataInputStream(new FileInputStream(f));
      int len = in.readInt();
      long crc = in.readLong();
      // A length that is negative or larger than the whole file marks damage and avoids a huge
      // allocation; 5 bytes of data make a 17-byte file.
      if (len < 0 || len > f.length()) {
        return null;
      }
      byte[] data = new byte[len];
      // readFully throws EOFException when fewer than len bytes remain, and the catch turns that
      // into null.
      in.readFully(data);
      CRC32 c = new CRC32();
      c.update(data);
      // The CRC32 value ranges from 0 to 2^32-1, so it is stored and compared as a long.
      return c.getValue() == crc ? data : null;
    }
    catch (Exception e)
    {
      return null;
    }
    finally
    {
      if (in != null) {
        try
        {
          in.close();
        }
        catch (Exception ignored) {}
      }
    }
  }

  /** Writes the bytes; true when they are on disk. */
  public boolean write(String path, byte[] data, byte[] key, int format)
  {
    if (format != 1 || data == null) {
      return false;
    }
    File f = new File(path);
    File tmp = new File(path + ".tmp");
    DataOutputStream out = null;
    try
    {
      out = new DataOutputStream(new FileOutputStream(tmp));
      CRC32 c = new CRC32();
      c.update(data);
      out.writeInt(data.length);
      out.writeLong(c.getValue());
      out.write(data);
      // Closed before the rename so every byte is written out; setting it to null keeps finally
      // from closing it again.
      out.close();
      out = null;
      // A failed rename returns false, which becomes the write result.
      return tmp.renameTo(f);
    }
    catch (Exception e)
    {
      return false;
    }
    finally
    {
      if (out != null) {
        try
        {
          out.close();
        }
        catch (Exception ignored) {}
      }
    }
  }
}
