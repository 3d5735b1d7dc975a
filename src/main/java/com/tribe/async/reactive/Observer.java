/*
 * Stream.subscribe calls onNext then onComplete on success, or only onError on failure.
 */
package com.tribe.async.reactive;

/** Gets the end of a Stream: the last value, or the first error. */
public interface Observer<T>
{
  void onNext(T value);
  
  void onComplete();
  
  void onError(Error error);
}
