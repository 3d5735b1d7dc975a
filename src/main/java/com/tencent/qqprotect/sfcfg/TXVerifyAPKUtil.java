/*
 * Checks an APK against a signed manifest stored in one of its own entries. verifyApkSignature
 * loads a built-in RSA key, gets the APK's entry map from TXSafeCheckUtil, and finds the entry
 * whose name matches signEntryName. It then reads a binary header, the encoded content and the
 * signature from that entry. It checks the signature with verifyMd5RsaSignature, decodes the
 * content into name|value items and hands each pair to TXSafeCheckUtil.checkEntryValue. The
 * outcome is a single int code rather than an exception.
 */
package com.tencent.qqprotect.sfcfg;

import android.util.Base64;

import com.tencent.qphone.base.util.QLog;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class TXVerifyAPKUtil
{
  /**
   * Decodes the Base64 text (flag 0, the default alphabet) as an X.509 public key and builds an
   * RSA key from it. A null argument falls back to the built-in key. If parsing fails it returns
   * null, which the caller reports as 129.
   */
  private static PublicKey loadPublicKey(String encodedKey)
  {
    byte[] keyBytes = Base64.decode(encodedKey == null
        ? "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCOEXXbretliROuhm/THXQOZ33e1bIvgPNnGFqrmALpZFXZ51u1CWJMBNXBX0us9jBHUlWSn5Pmz+kPLe7VHh1PrmzrSTxBH6dJq3iRclhyDFTc6txsOm92p/yaSwOaK/OP50YzAYcBT3lhjhQ5mvTUSzFN3gZLfr89sjuix+40dwIDAQAB"
        : encodedKey, 0);
    X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
    PublicKey publicKey = null;
    try
    {
      publicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return publicKey;
  }
  
  /**
   * Returns 0 on success, a fixed code for each known failure, or the nonzero code from
   * checkEntryValue. If an exception is thrown or no entry matches, result keeps the last progress
   * value set; for example, it stays 43 when no entry matched and 38 when readUTF failed.
   */
  public static int verifyApkSignature(String apkPath, String signEntryName)
  {
    DataInputStream dataStream = null;
    JarFile jarFile = null;
    int result = 1;
    ZipInputStream zipStream = null;
    try
    {
      PublicKey publicKey = loadPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCOEXXbretliROuhm/THXQOZ33e1bIvgPNnGFqrmALpZFXZ51u1CWJMBNXBX0us9jBHUlWSn5Pmz+kPLe7VHh1PrmzrSTxBH6dJq3iRclhyDFTc6txsOm92p/yaSwOaK/OP50YzAYcBT3lhjhQ5mvTUSzFN3gZLfr89sjuix+40dwIDAQAB");
      if (publicKey == null) {
        return 129;
      }
      if ((apkPath == null) || ("".equals(apkPath.trim()))) {
        return 17;
      }
      File apkFile = new File(apkPath);
      if ((apkFile == null) || (!apkFile.exists())) {
        return 3;
      }
      // From here on, result is set to a progress value before each risky step, so a caught
      // Throwable leaves the stage at which it failed.
      result = 33;
      Map entryMap = TXSafeCheckUtil.getApkEntryMap(apkPath);
      if (entryMap == null) {
        return 142;
      }
      result = 34;
      zipStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(apkFile)));
      result = 43;
      ZipEntry nextEntry;
      // every entry is scanned; a passed check does not stop the scan
      while ((nextEntry = zipStream.getNextEntry()) != null)
      {
        if (nextEntry.isDirectory()) {
          continue;
        }
        String name = nextEntry.getName();
        // The name match ignores case, and names containing "../" are never accepted.
        if ((name.contains("../")) || (!name.equalsIgnoreCase(signEntryName))) {
          continue;
        }
        result = 35;
        // The matched entry is opened again by name through JarFile so its data can be read with
        // its own stream.
        jarFile = new JarFile(apkPath);
        ZipEntry signEntry = jarFile.getEntry(name);
        if (signEntry == null)
        {
          result = 5;
          break;
        }
        result = 36;
        InputStream inputStream = jarFile.getInputStream(signEntry);
        dataStream = new DataInputStream(inputStream);
        result = 37;
        // header: magic, signature length, version
        if (dataStream.readInt() != 1399023723)
        {
          result = 132;
          break;
        }
        // The reads must follow the entry's layout: magic, signature length, version, xor key,
        // item count, UTF content, then the raw signature bytes.
        int signatureLength = dataStream.readInt();
        if ((signatureLength < 128) || (signatureLength > 256))
        {
          result = 133;
          break;
        }
        if (dataStream.readInt() != 16777216)
        {
          result = 134;
          break;
        }
        int xorKey = dataStream.readInt();
        int itemCount = dataStream.readInt();
        if (itemCount <= 0)
        {
          result = 135;
          break;
        }
        result = 38;
        String content = dataStream.readUTF();
        result = 39;
        byte[] signature = new byte[signatureLength];
        dataStream.read(signature);
        dataStream.close();
        dataStream = null;
        result = 40;
        // The signature covers the UTF-8 bytes of the still-encoded content, so verification
        // happens before decoding.
        if (!verifyMd5RsaSignature(content.getBytes("UTF-8"), signature, publicKey))
        {
          result = 137;
          break;
        }
        result = 41;
        // the signed content is a xor-encoded list of "name|value" items
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < content.length(); i++) {
          // The int result is cast to char, which keeps its low 16 bits. For example, 'a' (0x61)
          // with key 3 becomes 0x62, 'b'.
          builder.append((char)(content.charAt(i) ^ xorKey));
        }
        String[] items = builder.toString().split(";");
        if (items.length != itemCount)
        {
          result = 135;
          break;
        }
        result = 42;
        for (String item : items)
        {
          String[] pair = item.split("\\|");
          // Items that do not split into exactly two parts are skipped without changing result.
          if (pair.length == 2)
          {
            result = TXSafeCheckUtil.checkEntryValue(entryMap, pair[0], pair[1]);
            if (result != 0) {
              // Returning here still runs the finally block, but it skips the log line below.
              return result;
            }
          }
        }
        result = 0;
      }
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    finally
    {
      // Closes whichever of the three resources were opened; any IOException during closing is
      // swallowed.
      try
      {
        if (zipStream != null) {
          zipStream.close();
        }
        if (dataStream != null) {
          dataStream.close();
        }
        if (jarFile != null) {
          jarFile.close();
        }
      }
      catch (IOException e) {}
    }
    if (QLog.isColorLevel()) {
      QLog.d("QIM_TXV", 2, "err2: " + result);
    }
    return result;
  }
  
  /**
   * Returns false both when the signature does not match and when the verifier cannot be created
   * or initialised.
   */
  private static boolean verifyMd5RsaSignature(byte[] data, byte[] signature, PublicKey publicKey)
  {
    boolean verified;
    try
    {
      Signature verifier = Signature.getInstance("MD5withRSA");
      verifier.initVerify(publicKey);
      verifier.update(data);
      verified = verifier.verify(signature);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      verified = false;
    }
    return verified;
  }
}
