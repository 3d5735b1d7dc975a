/*
 * Stores repeated nested messages: each element is written as its own length-delimited record of
 * its serialized bytes, and each record read creates a fresh instance of cls and appends it. An
 * empty list therefore writes nothing.
 */
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import java.io.IOException;

/** A repeated message field; decoded elements are new instances of the element class. */
public final class PBRepeatMessageField<T extends MessageMicro>
  extends PBRepeatedField<T>
{
  private final Class<T> cls;
  
  public PBRepeatMessageField(Class<T> cls)
  {
    this.cls = cls;
  }
  
  void writeTo(CodedOutputStream out, int fieldNumber, int wireType)
    throws IOException
  {
    for (T v : this.value) {
      out.writeByteArray(fieldNumber, v.toByteArray());
    }
  }
  
  void readFrom(CodedInputStream in, int wireType)
    throws IOException
  {
    // A new instance per record keeps earlier elements untouched.
    T v = MessageMicro.newInstance(this.cls);
    v.readFrom(in, wireType);
    this.value.add(v);
  }
}
