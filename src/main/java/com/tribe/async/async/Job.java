/*
 * Subclasses put their work in doInBackground, which Bosses.postJob calls on a worker thread.
 */
package com.tribe.async.async;

/** A piece of background work posted to Bosses. */
public abstract class Job<Result>
{
  protected abstract Result doInBackground(JobContext jobContext);
}
