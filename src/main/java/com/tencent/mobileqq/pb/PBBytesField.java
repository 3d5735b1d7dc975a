/*
 * Bytes field that holds an immutable ByteStringMicro, the default it clears back to, and a set
 * flag. Its values go on the wire length-delimited.
 */
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;
import java.io.IOException;

public final class PBBytesField
  extends PBPrimitiveField<ByteStringMicro>
{
  public static final PBBytesField __repeatHelper__ = new PBBytesField(ByteStringMicro.EMPTY, false);
  private final ByteStringMicro init;
  private ByteStringMicro value;
  
  public PBBytesField(ByteStringMicro v, boolean has)
  {
    this.init = v;
    this.value = v;
    this.hasFlag = has;
  }
  
  public ByteStringMicro get()
  {
    return this.value;
  }
  
  public void set(ByteStringMicro v)
  {
    set(v, true);
  }
  
  public void set(ByteStringMicro v, boolean has)
  {
    this.value = v;
    this.hasFlag = has;
  }
  
  public void clear()
  {
    this.value = this.init;
    this.hasFlag = false;
  }
  
  ByteStringMicro value()
  {
    return this.value;
  }
  
  void setValue(ByteStringMicro v)
  {
    this.value = v;
  }
  
  ByteStringMicro readValue(CodedInputStream in)
    throws IOException
  {
    // readByteArray returns a fresh array, and copyFrom copies it once more into the
    // ByteStringMicro.
    return ByteStringMicro.copyFrom(in.readByteArray());
  }
  
  void writeValue(CodedOutputStream out, int fieldNumber, ByteStringMicro v)
    throws IOException
  {
    // Writes ByteStringMicro's internal array directly; because that array is never modified, no
    // copy is made.
    out.writeByteArray(fieldNumber, v.bytes);
  }
  
  void writeValueNoTag(CodedOutputStream out, ByteStringMicro v)
    throws IOException
  {
    out.writeByteArrayNoTag(v.bytes);
  }

  /**
   * Wire type 2, which matches tags such as 18 or 34, whose low three bits are 2.
   */
  int wireType()
  {
    return WireFormat.WIRETYPE_LENGTH_DELIMITED;
  }
}
