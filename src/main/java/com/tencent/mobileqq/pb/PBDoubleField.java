/*
 * Double protobuf field with a value, the default that clear() restores, and a set flag. The value
 * is read and written as a fixed 8-byte double.
 */
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;
import java.io.IOException;

public final class PBDoubleField
  extends PBPrimitiveField<Double>
{
  public static final PBDoubleField __repeatHelper__ = new PBDoubleField(0.0D, false);
  private final double init;
  private double value;
  
  /**
   * v is both the starting value and the value clear() returns to; has lets a field start out
   * already set.
   */
  public PBDoubleField(double v, boolean has)
  {
    this.init = v;
    this.value = v;
    this.hasFlag = has;
  }
  
  public double get()
  {
    return this.value;
  }
  
  public void set(double v)
  {
    set(v, true);
  }
  
  public void set(double v, boolean has)
  {
    this.value = v;
    this.hasFlag = has;
  }
  
  public void clear()
  {
    this.value = this.init;
    this.hasFlag = false;
  }
  
  Double value()
  {
    return this.value;
  }
  
  void setValue(Double v)
  {
    this.value = v;
  }
  
  Double readValue(CodedInputStream in)
    throws IOException
  {
    return in.readDouble();
  }
  
  void writeValue(CodedOutputStream out, int fieldNumber, Double v)
    throws IOException
  {
    // writeDouble emits the tag followed by the value's 64 IEEE 754 bits.
    out.writeDouble(fieldNumber, v);
  }
  
  void writeValueNoTag(CodedOutputStream out, Double v)
    throws IOException
  {
    out.writeDoubleNoTag(v);
  }

  /**
   * Doubles take 8 raw bytes on the wire (wire type 1), so a matching tag ends in 1, such as 9 for
   * field 1.
   */
  int wireType()
  {
    return WireFormat.WIRETYPE_FIXED64;
  }
}
