/*
 * Holds the element list behind every repeated field, exposing list operations and tying has to
 * emptiness. The subclasses decide the wire format.
 */
package com.tencent.mobileqq.pb;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The list half of a repeated field; subclasses say how elements go on the wire. */
public abstract class PBRepeatedField<T>
  extends PBField<List<T>>
{
  List<T> value = new ArrayList<T>();
  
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
    // Copies the given list, so later changes to the caller's list do not reach this field.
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
    // Emptiness alone decides has; an empty list writes nothing.
    return !this.value.isEmpty();
  }
  
  public void clear()
  {
    // Replaces the list instead of emptying it, so a list returned earlier by get() keeps its
    // elements.
    this.value = new ArrayList<T>();
  }
}
