/*
 * Turns the stream step's call into runSegment, passing the value with one JobContext created per
 * segment instance, so every run of the same segment sees the same context.
 */
package com.tribe.async.async;

import com.tribe.async.reactive.StreamFunction;

/**
 * A Stream step that does its work in runSegment, on the thread the stream is on, and finishes
 * when it calls notifyResult or notifyError (for a request: from the request's callback).
 */
public abstract class JobSegment<IN, OUT>
  extends StreamFunction<IN, OUT>
{
  private final JobContext jobContext = new JobContext();
  
  protected abstract void runSegment(JobContext jobContext, IN in);
  
  protected final void call(IN in)
  {
    runSegment(this.jobContext, in);
  }
}
