/*
 * Holds one task's id, title, description and done flag and carries them across Android Parcels.
 * Two instances are equal only when they are of the same class and have the same task id, whatever
 * their other fields hold.
 */
package com.qq.im.beginner.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.TaskMetaCreator;

public class TaskMeta
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new TaskMetaCreator();
  private int taskId;
  private String title;
  private boolean done;
  private String description;

  public TaskMeta()
  {
    // The default instance uses task id -1 and empty title and description, and it is not done.
    this(-1, "", "");
  }

  public TaskMeta(int taskId, String title, String description)
  {
    this.taskId = taskId;
    this.title = title;
    this.description = description;
    this.done = false;
  }

  /**
   * The fields must be read in the same order that writeToParcel writes them: id, title,
   * description, then done. The done flag travels as an int, and only the value 1 reads back as
   * true.
   */
  public TaskMeta(Parcel parcel)
  {
    this.taskId = parcel.readInt();
    this.title = parcel.readString();
    this.description = parcel.readString();
    this.done = parcel.readInt() == 1;
  }

  public int getTaskId()
  {
    return this.taskId;
  }

  public String getTitle()
  {
    return this.title;
  }

  public void setTaskId(int taskId)
  {
    this.taskId = taskId;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public void setDone(boolean done)
  {
    this.done = done;
  }

  public String getDescription()
  {
    return this.description;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public boolean isDone()
  {
    return this.done;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public boolean equals(Object other)
  {
    if (this == other)
      return true;
    if ((other != null) && (getClass() == other.getClass()))
    {
      TaskMeta meta = (TaskMeta)other;
      // Title, description and done are ignored, so two instances of one task with different text
      // still compare equal.
      return this.taskId == meta.taskId;
    }
    return false;
  }

  @Override
  public int hashCode()
  {
    // This equals 32 times taskId; for example, id 5 gives 160. Because it depends only on taskId,
    // it stays consistent with equals, and large ids simply wrap around.
    return 31 * this.taskId + this.taskId;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.taskId);
    parcel.writeString(this.title);
    parcel.writeString(this.description);
    parcel.writeInt(this.done ? 1 : 0);
  }
}
