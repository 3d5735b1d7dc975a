/*
 * An immutable chain: map copies the step list and appends, so a Stream can be branched without
 * changing the original. subscribe walks the steps with run, giving each step a sink that resumes
 * the walk at the next index. The chain therefore advances only when a step calls back, and on
 * that step's thread.
 */
package com.tribe.async.reactive;

import java.util.ArrayList;
import java.util.List;

/**
 * A value passed through a chain of steps once subscribed: Stream.of(v).map(step)...subscribe(o).
 * Each step runs on the thread the step before handed its result on.
 */
public final class Stream<T>
{
  private final Object source;
  private final List<StreamFunction> functions;
  
  private Stream(Object source, List<StreamFunction> functions)
  {
    this.source = source;
    this.functions = functions;
  }
  
  public static <T> Stream<T> of(T value)
  {
    return new Stream<T>(value, new ArrayList<StreamFunction>());
  }
  
  public <R> Stream<R> map(StreamFunction<? super T, R> function)
  {
    List<StreamFunction> next = new ArrayList<StreamFunction>(this.functions);
    next.add(function);
    return new Stream<R>(this.source, next);
  }
  
  public void subscribe(Observer<T> observer)
  {
    run(0, this.source, null, observer);
  }
  
  private void run(final int index, Object value, Error error, final Observer observer)
  {
    if (index == this.functions.size())
    {
      // After the last step, an error goes only to onError; otherwise onNext and then onComplete
      // are called, once each.
      if (error != null)
      {
        observer.onError(error);
        return;
      }
      observer.onNext(value);
      observer.onComplete();
      return;
    }
    StreamFunction.Sink sink = new StreamFunction.Sink()
    {
      public void onNext(Object v)
      {
        Stream.this.run(index + 1, v, null, observer);
      }
      
      public void onError(Error e)
      {
        Stream.this.run(index + 1, null, e, observer);
      }
    };
    StreamFunction function = this.functions.get(index);
    // Once a step has failed, every later step is started with the error instead of being called,
    // so the error reaches the observer through each step's passError.
    if (error != null) {
      function.startError(sink, error);
    } else {
      function.start(sink, value);
    }
  }
}
