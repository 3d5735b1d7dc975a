/*
 * Keeps one video id per feed id in memory; calling recordVid again for the same feed replaces its
 * earlier id.
 */
package unnamed;

import com.qq.story.IStoryPlayRecord;
import com.qq.story.QIMBeginnerSquareActivity;

import java.util.HashMap;

/** Which video of each feed the square played last. */
public class BeginnerSquarePlayRecord
  implements IStoryPlayRecord
{
  private final HashMap<String, String> vids = new HashMap<String, String>();

  public BeginnerSquarePlayRecord(QIMBeginnerSquareActivity activity) {}

  public String getRecordedVid(String feedId)
  {
    // Returns null for a feed that was never recorded, because HashMap.get finds no such key.
    return this.vids.get(feedId);
  }

  public void recordVid(String feedId, String vid)
  {
    this.vids.put(feedId, vid);
  }
}
