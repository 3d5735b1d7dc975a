/*
 * Holds one process-wide VideoCompoundController behind an eagerly built singleton. Both getters
 * return that same instance, so processors made through either are seen through both.
 */
package com.tencent.mobileqq.richmedia;

/** The rich-media side of the process: the controller of the short videos being made. */
public class RichmediaClient
{
  private static final RichmediaClient INSTANCE = new RichmediaClient();
  private final VideoCompoundController controller = new VideoCompoundController();

  public static RichmediaClient getInstance()
  {
    return INSTANCE;
  }

  public VideoCompoundController getCompoundController()
  {
    return this.controller;
  }

  /** The same controller, as the processors' manager. */
  public VideoCompoundController getProcessorManager()
  {
    return this.controller;
  }
}
