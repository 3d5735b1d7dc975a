/*
 * Adds or removes the 4-byte length header that frames a body.
 */
package com.tencent.mobileqq.utils;

/** The length framing of protobuf bodies sent through PbServlet: a 4-byte big-endian total length, then the body. */
public class WupUtil
{
  /** Frames body: its total length (body + 4) first. */
  public static byte[] addLengthPrefix(byte[] body)
  {
    // A null body is framed as an empty one, giving just the header with the value 4.
    if (body == null) {
      body = new byte[0];
    }
    int total = body.length + 4;
    byte[] out = new byte[total];
    // Writes the length high byte first. For example a 10-byte body gives a total of 14, stored as
    // the bytes 0, 0, 0, 14.
    out[0] = (byte)(total >>> 24);
    out[1] = (byte)(total >>> 16);
    out[2] = (byte)(total >>> 8);
    out[3] = (byte)total;
    System.arraycopy(body, 0, out, 4, body.length);
    return out;
  }

  /** The body of a framed buffer (an empty one when shorter than the length field). */
  public static byte[] removeLengthPrefix(byte[] framed)
  {
    if ((framed == null) || (framed.length < 4)) {
      return new byte[0];
    }
    // Takes every byte after the header; the stored length value is not read or checked.
    byte[] body = new byte[framed.length - 4];
    System.arraycopy(framed, 4, body, 0, body.length);
    return body;
  }
}
