package com.tencent.biz.qqstory.network;

/**
 * A story request job: execute() sends it; onSuccess/onFailure end it, once its answer is handled.
 */
public abstract class BatchNetHandler
{
  public boolean finished;
  public boolean success;

  public abstract void execute();

  protected void onSuccess()
  {
    this.finished = true;
    this.success = true;
  }

  protected void onFailure()
  {
    this.finished = true;
    this.success = false;
  }
}
