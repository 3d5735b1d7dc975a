/*
 * Holds one float sent as four fixed bytes, with a has flag set by set(v) and by decoding, and
 * cleared by clear. PBPrimitiveField drives reading and writing through the package-private hooks.
 * The static __repeatHelper__ (0.0, unset) can act as the element codec of a PBRepeatField.
 */
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;
import java.io.IOException;

public final class PBFloatField
  extends PBPrimitiveField<Float>
{
  public static final PBFloatField __repeatHelper__ = new PBFloatField(0.0F, false);
  private final float init;
  private float value;
  
  public PBFloatField(float v, boolean has)
  {
    this.init = v;
    this.value = v;
    this.hasFlag = has;
  }
  
  public float get()
  {
    return this.value;
  }
  
  public void set(float v)
  {
    set(v, true);
  }
  
  public void set(float v, boolean has)
  {
    this.value = v;
    this.hasFlag = has;
  }
  
  public void clear()
  {
    this.value = this.init;
    this.hasFlag = false;
  }
  
  Float value()
  {
    return this.value;
  }
  
  void setValue(Float v)
  {
    this.value = v;
  }
  
  Float readValue(CodedInputStream in)
    throws IOException
  {
    return in.readFloat();
  }
  
  void writeValue(CodedOutputStream out, int fieldNumber, Float v)
    throws IOException
  {
    out.writeFloat(fieldNumber, v);
  }
  
  void writeValueNoTag(CodedOutputStream out, Float v)
    throws IOException
  {
    out.writeFloatNoTag(v);
  }

  int wireType()
  {
    // A float shares the fixed 32-bit wire type, so a packed list of three floats is a 12-byte
    // payload, and clear brings back the constructor value, not 0.0.
    return WireFormat.WIRETYPE_FIXED32;
  }
}
