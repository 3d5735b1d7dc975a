/*
 * Records how a job ended: onSuccess and onFailure both set finished, and succeeded tells which of
 * them ran last.
 */
package com.tencent.biz.qqstory.network;

/**
 * A story network job: execute sends its request(s); the answer ends it with onSuccess or
 * onFailure.
 */
public abstract class BatchNetHandler
{
  protected boolean finished;
  protected boolean succeeded;

  public abstract void execute();

  protected void onSuccess()
  {
    this.finished = true;
    this.succeeded = true;
  }

  protected void onFailure()
  {
    this.finished = true;
    this.succeeded = false;
  }
}
