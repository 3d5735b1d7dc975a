/*
 * Encodes a list of scalars by delegating each element to a PBPrimitiveField helper, whose hooks
 * carry no state. On write, an empty list emits nothing; a length-delimited tag on a non-string
 * helper packs all elements into one record, and any other tag writes each element with its own
 * tag. On read, both forms append to the existing list.
 */
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;
import java.io.IOException;

/**
 * A repeated scalar field. Written packed when the FieldMap's tag has wire type 2 and the elements
 * are numbers; read in both the packed and the one-by-one form.
 */
public final class PBRepeatField<T>
  extends PBRepeatedField<T>
{
  private final PBPrimitiveField<T> helper;
  
  public PBRepeatField(PBPrimitiveField<T> helper)
  {
    this.helper = helper;
  }
  
  boolean accepts(int wireType, int declaredWireType)
  {
    // Accepts the helper's own wire type or a length-delimited run, whatever declaredWireType
    // says.
    return wireType == this.helper.wireType() || wireType == WireFormat.WIRETYPE_LENGTH_DELIMITED;
  }
  
  void writeTo(CodedOutputStream out, int fieldNumber, int wireType)
    throws IOException
  {
    if (this.value.isEmpty()) {
      return;
    }
    if (wireType == WireFormat.WIRETYPE_LENGTH_DELIMITED && this.helper.wireType() != WireFormat.WIRETYPE_LENGTH_DELIMITED)
    {
      // Builds the packed payload in a scratch buffer because writeByteArray needs its length
      // first; for example, three fixed32 values give a 12-byte payload behind one tag.
      java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
      CodedOutputStream packed = CodedOutputStream.newInstance(bytes);
      for (T v : this.value) {
        this.helper.writeValueNoTag(packed, v);
      }
      packed.flush();
      out.writeByteArray(fieldNumber, bytes.toByteArray());
      return;
    }
    for (T v : this.value) {
      this.helper.writeValue(out, fieldNumber, v);
    }
  }
  
  void readFrom(CodedInputStream in, int wireType)
    throws IOException
  {
    if (wireType == WireFormat.WIRETYPE_LENGTH_DELIMITED && this.helper.wireType() != WireFormat.WIRETYPE_LENGTH_DELIMITED)
    {
      // Limits reading to the payload's length prefix; the loop takes elements until the limit is
      // used up, then the outer limit is restored.
      int limit = in.pushLimit(in.readRawVarint32());
      while (in.getBytesUntilLimit() > 0) {
        this.value.add(this.helper.readValue(in));
      }
      in.popLimit(limit);
      return;
    }
    this.value.add(this.helper.readValue(in));
  }
}
