/*
 * Streams every entry of a zip into files under the canonical destination, checking each resolved
 * path before writing.
 */
package com.tencent.biz.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Zip files unpacked into folders. */
public class ZipUtils
{
  /** Unpacks zip into destDir (a path ending in the separator); entries leaving destDir are refused. */
  public static void unZipFile(File zip, String destDir)
    throws IOException
  {
    File dest = new File(destDir).getCanonicalFile();
    try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip)))
    {
      byte[] buf = new byte[8192];
      ZipEntry entry;
      while ((entry = in.getNextEntry()) != null)
      {
        File out = new File(dest, entry.getName()).getCanonicalFile();
        // Canonical paths resolve ".." and links, so an entry such as "../x" resolves outside dest
        // and is refused before anything is written.
        if (!out.getPath().startsWith(dest.getPath() + File.separator)) {
          throw new IOException("bad zip entry " + entry.getName());
        }
        if (entry.isDirectory())
        {
          out.mkdirs();
          continue;
        }
        // Parent folders are created because a file entry may come without its directory entries.
        out.getParentFile().mkdirs();
        try (OutputStream o = new FileOutputStream(out))
        {
          int n;
          // in.read returns only the current entry's bytes and stops at that entry's end; existing
          // files are overwritten.
          while ((n = in.read(buf)) > 0) {
            o.write(buf, 0, n);
          }
        }
      }
    }
  }
}
