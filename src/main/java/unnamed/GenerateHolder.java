/*
 * Immutable pair of a generation stream and the GenerateContext it works on, so a caller can
 * subscribe to the stream and still reach the context.
 */
package unnamed;

import com.tencent.biz.qqstory.takevideo.publish.GenerateContext;
import com.tribe.async.reactive.Stream;

/**
 * One generation of an edit: the stream that yields its context once the parts are done, and
 * that context.
 */
public class GenerateHolder
{
  public final Stream<GenerateContext> stream;
  public final GenerateContext generateContext;

  public GenerateHolder(Stream<GenerateContext> stream, GenerateContext generateContext)
  {
    this.stream = stream;
    this.generateContext = generateContext;
  }
}
