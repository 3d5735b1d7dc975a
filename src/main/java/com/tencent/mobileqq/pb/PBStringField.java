/*
 * Holds one string sent as a length-delimited UTF-8 record, with a has flag gating output. The
 * public accessors serve callers, and PBPrimitiveField drives the package-private hooks.
 * __repeatHelper__ starts from an empty string and unset.
 */
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;
import java.io.IOException;

public final class PBStringField
  extends PBPrimitiveField<String>
{
  public static final PBStringField __repeatHelper__ = new PBStringField("", false);
  private final String init;
  private String value;
  
  public PBStringField(String v, boolean has)
  {
    this.init = v;
    this.value = v;
    this.hasFlag = has;
  }
  
  public String get()
  {
    return this.value;
  }
  
  public void set(String v)
  {
    set(v, true);
  }
  
  public void set(String v, boolean has)
  {
    this.value = v;
    this.hasFlag = has;
  }
  
  public void clear()
  {
    this.value = this.init;
    this.hasFlag = false;
  }
  
  String value()
  {
    return this.value;
  }
  
  void setValue(String v)
  {
    this.value = v;
  }
  
  String readValue(CodedInputStream in)
    throws IOException
  {
    return in.readString();
  }
  
  void writeValue(CodedOutputStream out, int fieldNumber, String v)
    throws IOException
  {
    out.writeString(fieldNumber, v);
  }
  
  void writeValueNoTag(CodedOutputStream out, String v)
    throws IOException
  {
    out.writeStringNoTag(v);
  }

  int wireType()
  {
    // Because this is length-delimited, PBRepeatField never packs strings: each element is written
    // with its own tag, and each record read is one string.
    return WireFormat.WIRETYPE_LENGTH_DELIMITED;
  }
}
