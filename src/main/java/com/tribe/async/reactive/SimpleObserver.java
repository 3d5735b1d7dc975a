/*
 * Empty bodies let a subscriber override only the callbacks it needs.
 */
package com.tribe.async.reactive;

/** An Observer that ignores what a subclass does not override. */
public class SimpleObserver<T>
  implements Observer<T>
{
  public void onNext(T value) {}
  
  public void onComplete() {}
  
  public void onError(Error error) {}
}
