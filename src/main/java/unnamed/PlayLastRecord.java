/*
 * Entry for doodle play-last handling. It keeps its PlayLastLogic, an id, a time and an index. The
 * DoodleMsgLayout is held only through a WeakReference, so the record does not keep the layout
 * alive.
 */
package unnamed;

import com.tencent.mobileqq.activity.aio.doodle.DoodleMsgLayout;
import com.tencent.mobileqq.activity.aio.doodle.PlayLastLogic;

import java.lang.ref.WeakReference;

public class PlayLastRecord
{
  final PlayLastLogic logic;
  public int index;
  public long time;
  public WeakReference layoutRef;
  public long id;

  public PlayLastRecord(PlayLastLogic paramPlayLastLogic, long paramLong1, long paramLong2, int paramInt, DoodleMsgLayout paramDoodleMsgLayout)
  {
    this.logic = paramPlayLastLogic;
    this.id = paramLong1;
    this.time = paramLong2;
    this.index = paramInt;
    this.layoutRef = new WeakReference(paramDoodleMsgLayout);
  }
}
