/*
 * Serializes values into a growable byte array and reads them back in the same order. Typed writes
 * (writeInt, writeFloat, writeLong, writeRect) go through writeBytes as a length prefix followed
 * by the payload, while writeRawInt stores a value with no prefix. Each typed read consumes the
 * prefix with readRawInt, checks it against the expected width, and returns a -1 or null sentinel
 * on a mismatch. Objects are written through MyParcelable.writeToParcel and read back through a
 * MyParcelable$Creator. Lists carry a count plus a presence marker for each entry. Writing ends
 * with toDataElement handing the array over, and reading works on an array supplied through
 * setData.
 */
package com.tencent.mobileqq.activity.aio.doodle;

import android.graphics.Rect;

import java.util.List;

public class MyParcel
{
  /**
   * Backing array. It is null after toDataElement or when the parcel was built with a non-positive
   * capacity; while it is null, every write is ignored and every read returns its sentinel.
   */
  private byte[] buffer;
  /**
   * Next byte to read or write; -1 marks a parcel with no buffer.
   */
  private int position = -1;
  /**
   * Exclusive end of the usable data. A read stops when fewer bytes than it needs remain before
   * this index.
   */
  private int limit;
  
  public MyParcel(int capacity)
  {
    if (capacity > 0)
    {
      this.buffer = new byte[capacity];
      this.position = 0;
      this.limit = capacity;
    }
  }
  
  /**
   * Appends bytes, optionally preceded by their length as a raw int. Because the test is <=, the
   * array also grows on an exact fit. Example: an 8-byte array at position 4 receiving a 4-byte
   * payload with its length needs 8 bytes; 8 <= 12, so the array grows to 8*2+8 = 24. The new size
   * exceeds position + length, so the nested writeRawInt never has to grow it again.
   */
  private void writeBytes(byte[] bytes, boolean withLength)
  {
    if ((bytes == null) || (this.buffer == null)) {
      return;
    }
    int length = bytes.length;
    if (withLength) {
      length += 4;
    }
    if (this.buffer.length <= this.position + length)
    {
      // grow to twice the current size plus the pending bytes
      byte[] grown = new byte[this.buffer.length * 2 + length];
      // Only the bytes already written, up to position, need to survive the resize.
      System.arraycopy(this.buffer, 0, grown, 0, this.position);
      this.buffer = grown;
      this.limit = grown.length;
      if (withLength) {
        writeRawInt(bytes.length);
      }
      System.arraycopy(bytes, 0, this.buffer, this.position, bytes.length);
      this.position += bytes.length;
      return;
    }
    if (withLength) {
      writeRawInt(bytes.length);
    }
    System.arraycopy(bytes, 0, this.buffer, this.position, bytes.length);
    this.position += bytes.length;
  }
  
  /**
   * Hands the array and the count of written bytes to the caller; the array may be longer than
   * that count. The parcel drops its reference, so later writes are ignored and reads return
   * sentinels.
   */
  public DataElement toDataElement()
  {
    DataElement element = new DataElement();
    element.length = this.position;
    element.data = this.buffer;
    this.buffer = null;
    this.position = -1;
    return element;
  }
  
  public final void writeInt(int value)
  {
    writeBytes(DoodleMsgTranslator.intToBytes(value), true);
  }
  
  /**
   * Skips the size prefix that writeParcelable reserved, then lets the creator read the object's
   * fields from the current position.
   */
  public final Object readParcelable(MyParcelable$Creator creator)
  {
    readRawInt();
    return creator.createFromParcel(this);
  }
  
  public final void writeParcelable(MyParcelable parcelable)
  {
    if (parcelable != null)
    {
      // Reserves a raw int for the size, writes the object, then overwrites the placeholder.
      // Example: with start 10, 40 bytes written by the object leave position at 54, so size = 54
      // - 10 - 4 = 40. A null parcelable writes nothing, not even the placeholder.
      int start = this.position;
      writeRawInt(0);
      parcelable.writeToParcel(this, 0);
      // patch the placeholder with the size of the written data
      int size = this.position - start - 4;
      // Guards the patch when the parcel has no buffer, since the writes above were then ignored.
      if (this.buffer != null) {
        System.arraycopy(DoodleMsgTranslator.intToBytes(size), 0, this.buffer, start, 4);
      }
    }
  }
  
  /**
   * Layout: a raw count (-1 for a null list), then for each entry either a raw 1 followed by its
   * fields or a raw 0 for a null entry.
   */
  public final void writeTypedList(List list)
  {
    if (list == null)
    {
      writeRawInt(-1);
      return;
    }
    int size = list.size();
    writeRawInt(size);
    int i = 0;
    while (i < size)
    {
      MyParcelable parcelable = (MyParcelable)list.get(i);
      if (parcelable != null)
      {
        writeRawInt(1);
        parcelable.writeToParcel(this, 0);
      }
      else
      {
        writeRawInt(0);
      }
      i += 1;
    }
  }
  
  /**
   * Makes a caller-supplied, non-null list match the stored entries. Existing slots are
   * overwritten in place, extra entries are appended, and surplus slots are removed.
   */
  public final void readTypedList(List list, MyParcelable$Creator creator)
  {
    int size = list.size();
    // A negative count reads as empty, whether it is the -1 stored for a null list or the -1
    // returned when data runs out.
    int count = readRawInt();
    if (count < 0) {
      count = 0;
    }
    // every stored entry takes at least its 4-byte marker
    int available = (this.buffer == null) ? 0 : Math.max(0, (this.limit - this.position) / 4);
    // Example: with 20 bytes left, at most 5 entries fit, so a stored count of 1000 is clamped to
    // 5.
    if (count > available) {
      count = available;
    }
    int i = 0;
    while ((i < size) && (i < count))
    {
      if (readRawInt() != 0) {
        list.set(i, creator.createFromParcel(this));
      } else {
        list.set(i, null);
      }
      i += 1;
    }
    while (i < count)
    {
      if (readRawInt() != 0) {
        list.add(creator.createFromParcel(this));
      } else {
        list.add(null);
      }
      i += 1;
    }
    // drop the entries beyond the stored count
    while (i < size)
    {
      // Always removes at index count, shifting later entries down. With size 5 and count 2, this
      // runs three times and leaves two entries.
      list.remove(count);
      i += 1;
    }
  }
  
  /**
   * Points the parcel at an external array, used directly, for reading from position up to but not
   * including limit.
   */
  public void setData(byte[] data, int position, int limit)
  {
    this.buffer = data;
    this.position = position;
    this.limit = limit;
  }
  
  public float readFloat()
  {
    // Consumes the length prefix first. On a wrong prefix or short data, the prefix stays consumed
    // and -1 is returned, which cannot be told apart from a stored -1.
    int length = readRawInt();
    if ((this.buffer != null) && (this.limit >= this.position + 4) && (length == 4))
    {
      int bits = DoodleMsgTranslator.bytesToInt(this.buffer, this.position);
      this.position += 4;
      return Float.intBitsToFloat(bits);
    }
    return -1.0F;
  }
  
  public int readInt()
  {
    // Same rule as readFloat, with a 4-byte payload.
    int length = readRawInt();
    if ((this.buffer != null) && (this.position + 4 <= this.limit) && (length == 4))
    {
      int value = DoodleMsgTranslator.bytesToInt(this.buffer, this.position);
      this.position += 4;
      return value;
    }
    return -1;
  }
  
  public Rect readRect()
  {
    int length = readRawInt();
    // A prefix of -1 is the marker writeRect stores for a null Rect. Any width other than 16, or
    // too little data, also yields null.
    if ((length == -1) || (this.buffer == null) || (this.position + 16 > this.limit) || (length != 16)) {
      return null;
    }
    Rect rect = new Rect();
    rect.left = DoodleMsgTranslator.bytesToInt(this.buffer, this.position);
    this.position += 4;
    rect.top = DoodleMsgTranslator.bytesToInt(this.buffer, this.position);
    this.position += 4;
    rect.right = DoodleMsgTranslator.bytesToInt(this.buffer, this.position);
    this.position += 4;
    rect.bottom = DoodleMsgTranslator.bytesToInt(this.buffer, this.position);
    this.position += 4;
    return rect;
  }
  
  public long readLong()
  {
    // Same rule as readFloat, with an 8-byte payload and a -1L sentinel.
    int length = readRawInt();
    if ((this.buffer != null) && (this.limit >= this.position + 8) && (length == 8))
    {
      long value = DoodleMsgTranslator.bytesToLong(this.buffer, this.position);
      this.position += 8;
      return value;
    }
    return -1L;
  }
  
  public final void writeFloat(float value)
  {
    writeBytes(DoodleMsgTranslator.intToBytes(Float.floatToIntBits(value)), true);
  }
  
  public final void writeRect(Rect rect)
  {
    if (rect == null)
    {
      writeRawInt(-1);
      return;
    }
    // Packs left, top, right and bottom in that order, the order readRect expects.
    byte[] bytes = new byte[16];
    byte[] left = DoodleMsgTranslator.intToBytes(rect.left);
    byte[] top = DoodleMsgTranslator.intToBytes(rect.top);
    byte[] right = DoodleMsgTranslator.intToBytes(rect.right);
    byte[] bottom = DoodleMsgTranslator.intToBytes(rect.bottom);
    System.arraycopy(left, 0, bytes, 0, 4);
    System.arraycopy(top, 0, bytes, 4, 4);
    System.arraycopy(right, 0, bytes, 8, 4);
    System.arraycopy(bottom, 0, bytes, 12, 4);
    writeBytes(bytes, true);
  }
  
  public final void writeLong(long value)
  {
    writeBytes(DoodleMsgTranslator.longToBytes(value), true);
  }
  
  /**
   * Reads an unprefixed int. It returns -1 without moving position when no buffer is set or fewer
   * than 4 bytes remain.
   */
  private int readRawInt()
  {
    if ((this.buffer != null) && (this.position + 4 <= this.limit))
    {
      int value = DoodleMsgTranslator.bytesToInt(this.buffer, this.position);
      this.position += 4;
      return value;
    }
    return -1;
  }
  
  /**
   * Writes without a length prefix, so it pairs only with readRawInt.
   */
  private final void writeRawInt(int value)
  {
    writeBytes(DoodleMsgTranslator.intToBytes(value), false);
  }
}
