/*
 * Wraps a byte array. copyFrom copies bytes in and toByteArray clones them out, so callers outside
 * the package never share the array. Equality and hashing compare contents.
 */
package com.tencent.mobileqq.pb;

import java.nio.charset.Charset;
import java.util.Arrays;

/** Immutable byte string held by bytes fields. */
public final class ByteStringMicro
{
  public static final ByteStringMicro EMPTY = new ByteStringMicro(new byte[0]);
  /**
   * Package-visible so PBBytesField can write the array without cloning it; the array must never
   * be modified.
   */
  final byte[] bytes;
  
  private ByteStringMicro(byte[] bytes)
  {
    this.bytes = bytes;
  }
  
  public static ByteStringMicro copyFrom(byte[] bytes)
  {
    // A null array throws NullPointerException here.
    return copyFrom(bytes, 0, bytes.length);
  }
  
  public static ByteStringMicro copyFrom(byte[] bytes, int offset, int size)
  {
    byte[] copy = new byte[size];
    // A bad offset or size throws from arraycopy, and a negative size already throws
    // NegativeArraySizeException when the array is allocated.
    System.arraycopy(bytes, offset, copy, 0, size);
    return new ByteStringMicro(copy);
  }
  
  public static ByteStringMicro copyFromUtf8(String text)
  {
    return new ByteStringMicro(text.getBytes(Charset.forName("UTF-8")));
  }
  
  public int size()
  {
    return this.bytes.length;
  }
  
  public boolean isEmpty()
  {
    return this.bytes.length == 0;
  }
  
  /**
   * target needs offset + size() free slots, or arraycopy throws.
   */
  public void copyTo(byte[] target, int offset)
  {
    System.arraycopy(this.bytes, 0, target, offset, this.bytes.length);
  }
  
  public byte[] toByteArray()
  {
    return this.bytes.clone();
  }
  
  public String toStringUtf8()
  {
    return new String(this.bytes, Charset.forName("UTF-8"));
  }
  
  /**
   * Equal contents give equal objects and equal hashes, so instances work as map keys.
   */
  public boolean equals(Object o)
  {
    return (o instanceof ByteStringMicro) && Arrays.equals(this.bytes, ((ByteStringMicro)o).bytes);
  }
  
  public int hashCode()
  {
    return Arrays.hashCode(this.bytes);
  }
}
