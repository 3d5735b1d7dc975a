/*
 * Boolean protobuf field that holds its value, the construction-time default that clear() returns
 * to, and a set flag. Its hooks read and write one value through protobuf's CodedInputStream and
 * CodedOutputStream.
 */
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import java.io.IOException;

public final class PBBoolField
  extends PBPrimitiveField<Boolean>
{
  /**
   * A shared instance of this type, unset and holding the default, of the kind initRepeat takes as
   * its helper.
   */
  public static final PBBoolField __repeatHelper__ = new PBBoolField(false, false);
  private final boolean init;
  private boolean value;
  
  public PBBoolField(boolean v, boolean has)
  {
    this.init = v;
    this.value = v;
    this.hasFlag = has;
  }
  
  public boolean get()
  {
    return this.value;
  }
  
  /**
   * set(v) marks the field set even when v equals the default, so the value is still written.
   */
  public void set(boolean v)
  {
    set(v, true);
  }
  
  /**
   * set(v, false) stores the value but leaves the field unset, so it is not written.
   */
  public void set(boolean v, boolean has)
  {
    this.value = v;
    this.hasFlag = has;
  }
  
  public void clear()
  {
    this.value = this.init;
    this.hasFlag = false;
  }
  
  Boolean value()
  {
    return this.value;
  }
  
  /**
   * Changes only the value; the set flag is left to the caller.
   */
  void setValue(Boolean v)
  {
    this.value = v;
  }
  
  Boolean readValue(CodedInputStream in)
    throws IOException
  {
    return in.readBool();
  }
  
  void writeValue(CodedOutputStream out, int fieldNumber, Boolean v)
    throws IOException
  {
    out.writeBool(fieldNumber, v);
  }
  
  void writeValueNoTag(CodedOutputStream out, Boolean v)
    throws IOException
  {
    out.writeBoolNoTag(v);
  }
}
