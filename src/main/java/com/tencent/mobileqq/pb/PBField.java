/*
 * Base of all field types. It holds the package-visible hasFlag, offers static factories that
 * create each field type unset with its default, and declares the hooks MessageMicro calls.
 * MessageMicro checks accepts() before it calls readFrom. It passes writeTo the field number and
 * wire type decoded from the FieldMap's tag.
 */
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import java.io.IOException;

/**
 * A field of a MessageMicro: keeps its value and whether it was set. The message writes and reads
 * each field under the field number its FieldMap gives.
 */
public abstract class PBField<T>
{
  /**
   * Package-visible so that subclasses and MessageMicro set it directly; has() and setHasFlag are
   * the public view of it.
   */
  boolean hasFlag;
  
  /**
   * Every init factory passes has = false, so a declared field starts unset and is not written
   * until it is set.
   */
  public static PBBoolField initBool(boolean v)
  {
    return new PBBoolField(v, false);
  }
  
  public static PBBytesField initBytes(ByteStringMicro v)
  {
    return new PBBytesField(v, false);
  }
  
  public static PBDoubleField initDouble(double v)
  {
    return new PBDoubleField(v, false);
  }
  
  public static PBEnumField initEnum(int v)
  {
    return new PBEnumField(v, false);
  }
  
  public static PBFixed32Field initFixed32(int v)
  {
    return new PBFixed32Field(v, false);
  }
  
  public static PBFixed64Field initFixed64(long v)
  {
    return new PBFixed64Field(v, false);
  }
  
  public static PBFloatField initFloat(float v)
  {
    return new PBFloatField(v, false);
  }
  
  public static PBInt32Field initInt32(int v)
  {
    return new PBInt32Field(v, false);
  }
  
  public static PBInt64Field initInt64(long v)
  {
    return new PBInt64Field(v, false);
  }
  
  public static PBSFixed32Field initSFixed32(int v)
  {
    return new PBSFixed32Field(v, false);
  }
  
  public static PBSFixed64Field initSFixed64(long v)
  {
    return new PBSFixed64Field(v, false);
  }
  
  public static PBSInt32Field initSInt32(int v)
  {
    return new PBSInt32Field(v, false);
  }
  
  public static PBSInt64Field initSInt64(long v)
  {
    return new PBSInt64Field(v, false);
  }
  
  public static PBStringField initString(String v)
  {
    return new PBStringField(v, false);
  }
  
  public static PBUInt32Field initUInt32(int v)
  {
    return new PBUInt32Field(v, false);
  }
  
  public static PBUInt64Field initUInt64(long v)
  {
    return new PBUInt64Field(v, false);
  }
  
  /**
   * A repeated primitive field takes a helper instance of its element type, whereas
   * initRepeatMessage below takes the message class.
   */
  public static <T> PBRepeatField<T> initRepeat(PBPrimitiveField<T> helper)
  {
    return new PBRepeatField<T>(helper);
  }
  
  public static <T extends MessageMicro> PBRepeatMessageField<T> initRepeatMessage(Class<T> cls)
  {
    return new PBRepeatMessageField<T>(cls);
  }
  
  public boolean has()
  {
    return this.hasFlag;
  }
  
  /**
   * Changes only the flag, not the value. Setting it true on a field that still holds its default
   * makes that default be written.
   */
  public void setHasFlag(boolean has)
  {
    this.hasFlag = has;
  }
  
  public abstract void clear();
  
  /** Whether a value that arrived with wireType can be read into this field, declared with declaredWireType. */
  boolean accepts(int wireType, int declaredWireType)
  {
    // Only an exact match is accepted. For example, a varint (0) arriving for a string field
    // declared with wire type 2 is rejected, and MessageMicro skips it.
    return wireType == declaredWireType;
  }
  
  /** Writes the value (if set) under the field number; wireType is the one the FieldMap's tag names. */
  abstract void writeTo(CodedOutputStream out, int fieldNumber, int wireType)
    throws IOException;
  
  /** Reads one occurrence of the field whose tag carried wireType. */
  abstract void readFrom(CodedInputStream in, int wireType)
    throws IOException;
}
