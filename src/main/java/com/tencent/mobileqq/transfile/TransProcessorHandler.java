/*
 * A main-looper handler that keeps a growing list of processor classes; TransFileController asks
 * accepts before sending it a status.
 */
package com.tencent.mobileqq.transfile;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mqq.os.MqqHandler;

/**
 * Takes the status of transfers on the main looper, from the processors named by its filters (all
 * processors when it names none): what is the status, obj the TransferRequest.
 */
public class TransProcessorHandler
  extends MqqHandler
{
  /**
   * The two values of Message.what that TransFileController sends.
   */
  public static final int STATUS_FINISHED = 1003;
  public static final int STATUS_ERROR = 1005;
  private final List<Class> filters = new ArrayList<Class>();

  public TransProcessorHandler()
  {
    super(Looper.getMainLooper());
  }

  public void addFilter(Class... processors)
  {
    this.filters.addAll(Arrays.asList(processors));
  }

  public boolean accepts(Class processor)
  {
    // Matching is by class identity, not by subclass: a subclass of a filtered processor is not
    // accepted. Adding the same class twice only repeats an entry.
    return (this.filters.isEmpty()) || (this.filters.contains(processor));
  }
}
