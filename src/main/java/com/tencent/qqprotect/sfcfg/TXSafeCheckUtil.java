/*
 * getApkEntryMap opens the APK as a zip and streams every non-directory entry through MD5, mapping
 * each entry name to 32 lowercase hex characters. checkEntryValue then looks up one name in such a
 * map and compares the expected hex without regard to case.
 */
package com.tencent.qqprotect.sfcfg;

import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** The APK's entries with the MD5 (hex) of each, and the check of one signed "name|md5" item. */
public class TXSafeCheckUtil
{
  /** The signed item names an entry the APK does not hold. */
  public static final int ERR_NO_ENTRY = 138;
  /** The entry's MD5 differs from the signed one. */
  public static final int ERR_MISMATCH = 139;

  /** Entry name to the MD5 of its bytes, for every file in the APK; null when it cannot be read. */
  public static Map<String, String> getApkEntryMap(String apkPath)
  {
    ZipFile zip = null;
    try
    {
      zip = new ZipFile(apkPath);
      Map<String, String> map = new HashMap<String, String>();
      Enumeration<? extends ZipEntry> entries = zip.entries();
      // One buffer is reused for every entry, and only the first n bytes of each read are hashed.
      byte[] buf = new byte[8192];
      while (entries.hasMoreElements())
      {
        ZipEntry e = entries.nextElement();
        if (e.isDirectory()) {
          continue;
        }
        // A fresh digest for each entry, so the entries' hashes do not mix.
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        InputStream in = zip.getInputStream(e);
        try
        {
          int n;
          while ((n = in.read(buf)) > 0) {
            md5.update(buf, 0, n);
          }
        }
        finally
        {
          in.close();
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : md5.digest()) {
          hex.append(String.format("%02x", b & 0xff));
        }
        map.put(e.getName(), hex.toString());
      }
      return map;
    }
    catch (Exception e)
    {
      // A missing file or a single unreadable entry gives null, not a partial map.
      return null;
    }
    finally
    {
      if (zip != null) {
        try
        {
          zip.close();
        }
        catch (Exception ignored) {}
      }
    }
  }

  /** 0 when the APK's entry has the signed MD5 (letter case aside), else why not. */
  public static int checkEntryValue(Map entryMap, String name, String md5)
  {
    Object actual = entryMap.get(name);
    if (actual == null) {
      return ERR_NO_ENTRY;
    }
    // If the name is present but md5 is null, the result is ERR_MISMATCH, since
    // equalsIgnoreCase(null) is false.
    return ((String)actual).equalsIgnoreCase(md5) ? 0 : ERR_MISMATCH;
  }
}
