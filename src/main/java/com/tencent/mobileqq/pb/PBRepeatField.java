package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A repeated scalar field. Written packed when the FieldMap's tag has wire type 2 and the elements
 * are numbers; read in both the packed and the one-by-one form.
 */
public final class PBRepeatField<T>
  extends PBField<List<T>>
{
  private final PBPrimitiveField<T> helper;
  private List<T> value = new ArrayList<T>();
  
  public PBRepeatField(PBPrimitiveField<T> helper)
  {
    this.helper = helper;
  }
  
  public void add(T v)
  {
    this.value.add(v);
  }
  
  public void addAll(Collection<T> c)
  {
    this.value.addAll(c);
  }
  
  public T get(int index)
  {
    return this.value.get(index);
  }
  
  public List<T> get()
  {
    return this.value;
  }
  
  public void set(int index, T v)
  {
    this.value.set(index, v);
  }
  
  public void set(List<T> list)
  {
    this.value = new ArrayList<T>(list);
  }
  
  public int size()
  {
    return this.value.size();
  }
  
  public boolean isEmpty()
  {
    return this.value.isEmpty();
  }
  
  public boolean has()
  {
    return !this.value.isEmpty();
  }
  
  public void clear()
  {
    this.value = new ArrayList<T>();
  }
  
  boolean accepts(int wireType, int declaredWireType)
  {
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
