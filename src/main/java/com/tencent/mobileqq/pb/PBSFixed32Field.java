package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;
import java.io.IOException;

/**
 * Holds one signed 32-bit integer sent as four fixed bytes, so negatives cost no more than
 * positives. The has flag gates writing, and PBPrimitiveField reads and writes through the
 * package-private hooks. The static __repeatHelper__ (0, unset) can be the element codec of a
 * PBRepeatField.
 */
public final class PBSFixed32Field
  extends PBPrimitiveField<Integer>
{
  public static final PBSFixed32Field __repeatHelper__ = new PBSFixed32Field(0, false);
  private final int init;
  private int value;
  
  public PBSFixed32Field(int v, boolean has)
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
    return in.readSFixed32();
  }
  
  void writeValue(CodedOutputStream out, int fieldNumber, Integer v)
    throws IOException
  {
    out.writeSFixed32(fieldNumber, v);
  }
  
  void writeValueNoTag(CodedOutputStream out, Integer v)
    throws IOException
  {
    out.writeSFixed32NoTag(v);
  }

  int wireType()
  {
    // Overrides the varint default, so packed runs hold four bytes per element, and clear restores
    // the constructor value with the flag off.
    return WireFormat.WIRETYPE_FIXED32;
  }
}
