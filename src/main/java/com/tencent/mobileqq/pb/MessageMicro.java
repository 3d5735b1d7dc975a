/*
 * Serializes and parses protobuf messages reflectively. Each message class registers a FieldMap of
 * tags and field names in a static registry keyed by class. toByteArray and mergeFrom walk that
 * map to find each field and let the field write or read itself. Writing goes in ascending field
 * number, and reading dispatches each incoming tag by its field number and skips fields it does
 * not know. A nested message is itself a PBField, written and read length-delimited, which is how
 * messages nest inside messages.
 */
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A protobuf message. Its fields are the public fields named in the class's FieldMap; each is
 * written under the field number of its tag (tag >>> 3) in the real wire format. A message is also
 * a field of the message that holds it.
 */
public class MessageMicro<T extends MessageMicro<T>>
  extends PBField<T>
{
  /**
   * Keyed by the concrete message class and filled when that class's static __fieldMap__
   * initializer runs. Creating an instance initializes its class first, so instances always find
   * their map. The map is concurrent because classes may initialize on different threads.
   */
  private static final Map<Class<?>, FieldMap> FIELD_MAPS = new ConcurrentHashMap<Class<?>, FieldMap>();
  
  public static FieldMap initFieldMap(int[] tags, String[] names, Object[] defaults, Class<?> cls)
  {
    FieldMap map = new FieldMap(tags, names, cls);
    FIELD_MAPS.put(cls, map);
    return map;
  }
  
  static <M> M newInstance(Class<M> cls)
  {
    try
    {
      Constructor<M> ctor = cls.getDeclaredConstructor();
      ctor.setAccessible(true);
      return ctor.newInstance();
    }
    catch (ReflectiveOperationException e)
    {
      throw new RuntimeException("cannot create " + cls.getName(), e);
    }
  }
  
  private FieldMap fieldMap()
  {
    FieldMap map = FIELD_MAPS.get(getClass());
    // A class with no registered map gets NONE, which has no fields: it serializes to empty bytes
    // and skips everything on read.
    return map != null ? map : FieldMap.NONE;
  }
  
  public T get()
  {
    return (T)this;
  }
  
  /**
   * Copies v by serializing and re-parsing it, so later changes to v don't reach this message. The
   * message is marked set even if v had no fields set, and v must not be null.
   */
  public void set(T v)
  {
    byte[] bytes = v.toByteArray();
    clear();
    try
    {
      mergeFrom(bytes);
    }
    catch (InvalidProtocolBufferMicroException e)
    {
      throw new IllegalStateException(e);
    }
    this.hasFlag = true;
  }
  
  /** Set when set explicitly, read from the wire, or when any of its own fields is set. */
  public boolean has()
  {
    // A message counts as set if its own flag is set or any field's has() is true, which recurses
    // into nested messages.
    if (this.hasFlag) {
      return true;
    }
    FieldMap map = fieldMap();
    for (int i = 0; i < map.tags.length; i++) {
      if (map.field(this, i).has()) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Resets every mapped field to its default and clears the flag; nested messages are cleared
   * recursively.
   */
  public void clear()
  {
    FieldMap map = fieldMap();
    for (int i = 0; i < map.tags.length; i++) {
      map.field(this, i).clear();
    }
    this.hasFlag = false;
  }
  
  public final byte[] toByteArray()
  {
    try
    {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      CodedOutputStream out = CodedOutputStream.newInstance(bytes);
      FieldMap map = fieldMap();
      // order walks the fields by ascending field number, whatever their declaration order. Each
      // field gets its number (tag >>> 3) and its wire type (tag & 7) from its tag. For example,
      // tag 18 writes field 2 with wire type 2.
      for (int i : map.order) {
        map.field(this, i).writeTo(out, map.tags[i] >>> 3, map.tags[i] & 7);
      }
      // The flush is needed because CodedOutputStream buffers and puts nothing into bytes until it
      // is flushed.
      out.flush();
      return bytes.toByteArray();
    }
    catch (IOException e)
    {
      // ByteArrayOutputStream does not fail, so an IOException here is rethrown unchecked.
      throw new IllegalStateException(e);
    }
  }
  
  /**
   * Merges into the current contents: fields absent from data keep their values. Call clear first
   * for a fresh parse, as set() does.
   */
  public final T mergeFrom(byte[] data)
    throws InvalidProtocolBufferMicroException
  {
    try
    {
      CodedInputStream in = CodedInputStream.newInstance(data);
      mergeFrom(in);
      // Confirms that parsing stopped at the end of the input rather than at an end-group tag.
      in.checkLastTagWas(0);
    }
    catch (InvalidProtocolBufferMicroException e)
    {
      // Caught first because it is an IOException too, so the branch below would otherwise wrap it
      // a second time.
      throw e;
    }
    catch (IOException e)
    {
      // Protobuf's own parse errors, such as truncated input or malformed varints, are
      // IOExceptions and come out here as InvalidProtocolBufferMicroException.
      throw new InvalidProtocolBufferMicroException(e.getMessage(), e);
    }
    return (T)this;
  }
  
  private void mergeFrom(CodedInputStream in)
    throws IOException
  {
    FieldMap map = fieldMap();
    for (;;)
    {
      int tag = in.readTag();
      if (tag == 0) {
        return;
      }
      // A field is read only if its number is mapped and accepts() approves the wire type.
      // Anything else is skipped, so unknown fields are dropped, not kept.
      int i = map.indexOf(tag >>> 3);
      PBField<?> field = i < 0 ? null : map.field(this, i);
      if (field != null && field.accepts(tag & 7, map.tags[i] & 7)) {
        field.readFrom(in, tag & 7);
      } else if (!in.skipField(tag)) {
        return;
      }
    }
  }
  
  void writeTo(CodedOutputStream out, int fieldNumber, int wireType)
    throws IOException
  {
    // An unset nested message writes nothing, not even an empty entry.
    if (has()) {
      // The child is serialized first, so its length can be written before its bytes.
      out.writeByteArray(fieldNumber, toByteArray());
    }
  }
  
  void readFrom(CodedInputStream in, int wireType)
    throws IOException
  {
    // pushLimit confines the nested parse to the length prefix, and popLimit restores the outer
    // limit.
    int limit = in.pushLimit(in.readRawVarint32());
    mergeFrom(in);
    in.checkLastTagWas(0);
    in.popLimit(limit);
    // Set even when the nested message was empty, so a received empty message still reports has().
    this.hasFlag = true;
  }
  
  /**
   * The tags and field names of one message class, lined up by position. The defaults the holders
   * pass are the ones their fields are created with, which clear() goes back to.
   */
  public static final class FieldMap
  {
    static final FieldMap NONE = new FieldMap(new int[0], new String[0], Object.class);
    final int[] tags;
    final String[] names;
    final Class<?> cls;
    final int[] order;
    private volatile Field[] fields;
    
    /**
     * order lists positions sorted by field number. For example, tags {24, 10} give order {1, 0},
     * so field 1 is written before field 3.
     */
    FieldMap(int[] tags, String[] names, Class<?> cls)
    {
      this.tags = tags;
      this.names = names;
      this.cls = cls;
      Integer[] sorted = new Integer[tags.length];
      for (int i = 0; i < tags.length; i++) {
        sorted[i] = i;
      }
      // Arrays.sort on objects is stable, so positions with the same field number keep their
      // declaration order.
      Arrays.sort(sorted, (a, b) -> Integer.compare(tags[a] >>> 3, tags[b] >>> 3));
      this.order = new int[tags.length];
      for (int i = 0; i < tags.length; i++) {
        this.order[i] = sorted[i];
      }
    }
    
    /**
     * Linear scan; if field numbers repeat, the first position wins.
     */
    int indexOf(int fieldNumber)
    {
      for (int i = 0; i < this.tags.length; i++) {
        if (this.tags[i] >>> 3 == fieldNumber) {
          return i;
        }
      }
      return -1;
    }
    
    PBField<?> field(MessageMicro<?> msg, int i)
    {
      // The reflective lookup is built lazily and cached in a volatile array. Two racing threads
      // may both build it, and both get the same result.
      Field[] f = this.fields;
      if (f == null)
      {
        f = new Field[this.names.length];
        for (int j = 0; j < f.length; j++)
        {
          try
          {
            // getField finds only public fields, inherited ones included, so every mapped field
            // must be public.
            f[j] = this.cls.getField(this.names[j]);
            f[j].setAccessible(true);
          }
          catch (NoSuchFieldException e)
          {
            throw new IllegalStateException(this.cls.getName() + " has no field " + this.names[j], e);
          }
        }
        this.fields = f;
      }
      try
      {
        // A name whose field is not a PBField fails here with ClassCastException.
        return (PBField<?>)f[i].get(msg);
      }
      catch (IllegalAccessException e)
      {
        throw new IllegalStateException(e);
      }
    }
  }
}
