/*
 * Holds one int encoded as an unsigned varint, with a has flag gating output. It uses the varint
 * default wire type, and __repeatHelper__ can be the element codec of PBRepeatField.
 */
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import java.io.IOException;

public final class PBUInt32Field
  extends PBPrimitiveField<Integer>
{
  public static final PBUInt32Field __repeatHelper__ = new PBUInt32Field(0, false);
  private final int init;
  private int value;
  
  public PBUInt32Field(int v, boolean has)
  {
    this.init = v;
    this.value = v;
    this.hasFlag = has;
  }
  
  public int get()
  {
    return this.value;
  }
  
  public void set(int v)
  {
    set(v, true);
  }
  
  public void set(int v, boolean has)
  {
    this.value = v;
    this.hasFlag = has;
  }
  
  public void clear()
  {
    this.value = this.init;
    this.hasFlag = false;
  }
  
  Integer value()
  {
    return this.value;
  }
  
  void setValue(Integer v)
  {
    this.value = v;
  }
  
  Integer readValue(CodedInputStream in)
    throws IOException
  {
    // The int carries 32 unsigned bits, so 3000000000 sent reads back as -1294967296, and a
    // negative value is written as five bytes.
    return in.readUInt32();
  }
  
  void writeValue(CodedOutputStream out, int fieldNumber, Integer v)
    throws IOException
  {
    out.writeUInt32(fieldNumber, v);
  }
  
  void writeValueNoTag(CodedOutputStream out, Integer v)
    throws IOException
  {
    out.writeUInt32NoTag(v);
  }
}
