/*
 * start and startError store the sink before running the step, so notifyResult and notifyError
 * work only once the step has been started. The sink kept is the one from the latest start.
 */
package com.tribe.async.reactive;

/**
 * One step of a Stream: call gets the value from the step before and hands on its own result
 * (now or later, on any thread) with notifyResult, or fails with notifyError. An error from an
 * earlier step passes through without calling the step.
 */
public abstract class StreamFunction<IN, OUT>
{
  private Sink<OUT> sink;
  
  protected abstract void call(IN in);
  
  protected void notifyResult(OUT out)
  {
    this.sink.onNext(out);
  }
  
  protected void notifyError(Error error)
  {
    this.sink.onError(error);
  }
  
  /** An error from an earlier step; steps that change thread pass it on in their thread. */
  protected void passError(Error error)
  {
    notifyError(error);
  }
  
  final void start(Sink<OUT> sink, IN in)
  {
    // Set before call, because call may notify synchronously.
    this.sink = sink;
    call(in);
  }
  
  final void startError(Sink<OUT> sink, Error error)
  {
    this.sink = sink;
    passError(error);
  }
  
  interface Sink<T>
  {
    void onNext(T value);
    
    void onError(Error error);
  }
}
