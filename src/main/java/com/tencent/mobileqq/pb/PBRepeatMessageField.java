package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A repeated message field; decoded elements are new instances of the element class. */
public final class PBRepeatMessageField<T extends MessageMicro>
  extends PBField<List<T>>
{
  private final Class<T> cls;
  private List<T> value = new ArrayList<T>();
  
  public PBRepeatMessageField(Class<T> cls)
  {
    this.cls = cls;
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
    T v = MessageMicro.newInstance(this.cls);
    v.readFrom(in, wireType);
    this.value.add(v);
  }
}
