/*
 * Holds one long encoded as an unsigned varint, with a has flag that writeTo checks and readFrom
 * sets. The static __repeatHelper__ is the unset instance for repeats.
 */
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import java.io.IOException;

public final class PBUInt64Field
  extends PBPrimitiveField<Long>
{
  public static final PBUInt64Field __repeatHelper__ = new PBUInt64Field(0L, false);
  private final long init;
  private long value;
  
  public PBUInt64Field(long v, boolean has)
  {
    this.init = v;
    this.value = v;
    this.hasFlag = has;
  }
  
  public long get()
  {
    return this.value;
  }
  
  public void set(long v)
  {
    set(v, true);
  }
  
  public void set(long v, boolean has)
  {
    this.value = v;
    this.hasFlag = has;
  }
  
  public void clear()
  {
    this.value = this.init;
    this.hasFlag = false;
  }
  
  Long value()
  {
    return this.value;
  }
  
  void setValue(Long v)
  {
    this.value = v;
  }
  
  Long readValue(CodedInputStream in)
    throws IOException
  {
    // Values from 2^63 upward come back negative; for example, 2^63 reads as Long.MIN_VALUE.
    return in.readUInt64();
  }
  
  void writeValue(CodedOutputStream out, int fieldNumber, Long v)
    throws IOException
  {
    out.writeUInt64(fieldNumber, v);
  }
  
  void writeValueNoTag(CodedOutputStream out, Long v)
    throws IOException
  {
    out.writeUInt64NoTag(v);
  }
}
