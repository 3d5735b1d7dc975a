/*
 * Turns a subclass's typed read and write hooks into the field-level writeTo and readFrom that
 * messages call: unset values are skipped when writing, and decoded values are stored and marked
 * set.
 */
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;
import java.io.IOException;

/** A single scalar field; also serves as the element codec of a PBRepeatField. */
public abstract class PBPrimitiveField<T>
  extends PBField<T>
{
  abstract T readValue(CodedInputStream in)
    throws IOException;
  
  abstract void writeValue(CodedOutputStream out, int fieldNumber, T v)
    throws IOException;
  
  abstract void writeValueNoTag(CodedOutputStream out, T v)
    throws IOException;
  
  abstract T value();
  
  abstract void setValue(T v);
  
  int wireType()
  {
    return WireFormat.WIRETYPE_VARINT;
  }
  
  void writeTo(CodedOutputStream out, int fieldNumber, int wireType)
    throws IOException
  {
    // The wireType argument is ignored; only the has flag decides whether anything is written.
    if (has()) {
      writeValue(out, fieldNumber, value());
    }
  }
  
  void readFrom(CodedInputStream in, int wireType)
    throws IOException
  {
    // Each occurrence overwrites the previous one, so when a field appears twice in the input, the
    // last value wins.
    setValue(readValue(in));
    setHasFlag(true);
  }
}
