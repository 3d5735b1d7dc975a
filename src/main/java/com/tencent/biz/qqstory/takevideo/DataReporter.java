/*
 * A single shared instance maps chat session types to report destinations.
 */
package com.tencent.biz.qqstory.takevideo;

/** What the editor's reports name: the destination a chat of a session type is. */
public class DataReporter
{
  private static final DataReporter INSTANCE = new DataReporter();

  public static DataReporter getInstance()
  {
    return INSTANCE;
  }

  /** The destination of a chat of uinType (0 a friend, 1 a group, 3000 a discussion), or null. */
  public DataReporter$Destination getDestination(int uinType)
  {
    switch (uinType)
    {
    case 0:
      return DataReporter$Destination.FRIEND;
    case 1:
      return DataReporter$Destination.TROOP;
    case 3000:
      return DataReporter$Destination.DISCUSSION;
    // Any other session type gives null rather than UNKNOWN, so callers must handle null.
    default:
      return null;
    }
  }
}
