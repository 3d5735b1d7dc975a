/*
 * Keeps four parallel lists that addAnimState always extends together, so an index names the same
 * animation in each. evaluate maps an animator fraction onto the clock and ignores the start and
 * end lists it is passed.
 */
package com.tencent.biz.qqstory.takevideo.doodle.ui.widget;

import android.animation.TypeEvaluator;
import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * Several timed animations of one sticker on one clock: each runs from its start value to its end
 * value between its start time and start + duration, through its interpolator, and holds its value
 * outside that span. An animator runs the clock from 0 to the end of the last one.
 */
public class AnimStateTypeEvaluator
  implements TypeEvaluator<ArrayList>
{
  private final ArrayList<String> names = new ArrayList<String>();
  private final ArrayList<long[]> times = new ArrayList<long[]>();
  private final ArrayList<int[]> values = new ArrayList<int[]>();
  private final ArrayList<Interpolator> interpolators = new ArrayList<Interpolator>();

  /** Adds an animation; its index is the place of its value in the lists this gives. */
  public int addAnimState(String name, long startTime, long duration, int startValue, int endValue, Interpolator interpolator)
  {
    this.names.add(name);
    this.times.add(new long[] { startTime, duration });
    this.values.add(new int[] { startValue, endValue });
    this.interpolators.add(interpolator);
    return this.names.size() - 1;
  }

  public long getDuration()
  {
    // The span ends at the latest start plus duration, or 0 when there are no animations;
    // animations need not be added in time order.
    long end = 0L;
    for (long[] time : this.times) {
      end = Math.max(end, time[0] + time[1]);
    }
    return end;
  }

  public ArrayList getStartValue()
  {
    return getValues(0L);
  }

  public ArrayList getEndValue()
  {
    return getValues(getDuration());
  }

  /** The value of each animation timeMs after the start. */
  public ArrayList getValues(long timeMs)
  {
    ArrayList<Integer> result = new ArrayList<Integer>();
    for (int i = 0; i < this.names.size(); i++)
    {
      long[] time = this.times.get(i);
      int[] value = this.values.get(i);
      // A zero or negative duration gives fraction 1, so that animation shows its end value at
      // every time. Otherwise the elapsed fraction is clamped to 0..1 before the interpolator, and
      // null means linear. Example: start 100, duration 200, values 0 to 255, no interpolator. At
      // 200 ms the fraction is 0.5, and the value is Math.round(127.5) = 128.
      float fraction = time[1] <= 0L ? 1.0F : Math.max(0.0F, Math.min(1.0F, (timeMs - time[0]) / (float)time[1]));
      Interpolator interpolator = this.interpolators.get(i);
      if (interpolator != null) {
        fraction = interpolator.getInterpolation(fraction);
      }
      result.add(Integer.valueOf(Math.round(value[0] + (value[1] - value[0]) * fraction)));
    }
    return result;
  }

  @Override
  public ArrayList evaluate(float fraction, ArrayList startValue, ArrayList endValue)
  {
    // With a 400 ms span, fraction 0.25 asks for the values at 100 ms.
    return getValues((long)(fraction * getDuration()));
  }
}
