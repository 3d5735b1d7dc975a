/*
 * Stands in for the short-video effects SDK's context (com.tencent.sveffects, a closed SDK no
 * registry serves): the application, the DPC switches, the beacon reporter and where the art
 * filter's resources lie. The host app fills it in the real SDK; here it is the running app, the
 * switch is on, the reports are kept for reading, and the resources lie under the app's files.
 */
package com.tencent.sveffects;

import android.content.Context;

import com.tencent.common.app.BaseApplicationImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SdkContext
{
  /** The art filter's resources: the folder its models and their common files are under. */
  public static class ArtFilterResource
  {
    public String getCommonPrefix()
    {
      return BaseApplicationImpl.getContext().getFilesDir().getAbsolutePath() + "/svaf/";
    }
  }

  public static class Resources
  {
    private final ArtFilterResource artFilter = new ArtFilterResource();

    public ArtFilterResource getArtFilterResource()
    {
      return this.artFilter;
    }
  }

  public static class DpcSwitcher
  {
    public boolean isSvafSwitchOpen()
    {
      return true;
    }
  }

  /** Keeps each beacon event (its id and values) in the order sent. */
  public static class Reporter
  {
    public final List<String> events = new ArrayList<String>();

    public synchronized void reportToBeacon(String eventId, boolean success, long elapse, long size, HashMap params)
    {
      this.events.add(eventId + " " + success + " " + elapse + " " + size + " " + params);
    }
  }

  private static final SdkContext sInstance = new SdkContext();
  private final Resources resources = new Resources();
  private final DpcSwitcher dpc = new DpcSwitcher();
  private final Reporter reporter = new Reporter();

  public static SdkContext getInstance()
  {
    return sInstance;
  }

  public Context getApplication()
  {
    return BaseApplicationImpl.getContext();
  }

  public Resources getResources()
  {
    return this.resources;
  }

  public DpcSwitcher getDpcSwitcher()
  {
    return this.dpc;
  }

  public Reporter getReporter()
  {
    return this.reporter;
  }
}
