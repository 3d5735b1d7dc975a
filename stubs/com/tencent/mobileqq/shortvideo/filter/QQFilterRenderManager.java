/*
 * getInstance keeps one manager per scene number in a static map, each built with no filter ids;
 * the setters store stickers, sizes, filters and time, which no method reads back, and reset and
 * surfaceDestroyed drop them.
 */
package com.tencent.mobileqq.shortvideo.filter;

import com.tencent.mobileqq.richmedia.capture.data.FilterDesc;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The chain of GL filters (ids as given: 120 the dynamic stickers) drawn over a frame. Plain
 * stand-in for the effect renderer, which is not rebuilt here: it keeps the ids, sizes, stickers and
 * time it is given, and a frame comes out as it went in.
 */
public class QQFilterRenderManager
{
  private int[] filterIds;
  private ArrayList stickerParams;
  private int surfaceWidth;
  private int surfaceHeight;
  private long timestampNs;
  private List filters;
  private static final SparseArray<QQFilterRenderManager> instances = new SparseArray<QQFilterRenderManager>();

  public QQFilterRenderManager(int[] filterIds)
  {
    this.filterIds = filterIds;
  }

  /** The shared chain of a capture scene (1 the flow camera), made on first use. */
  public static synchronized QQFilterRenderManager getInstance(int scene)
  {
    QQFilterRenderManager manager = instances.get(scene);
    if (manager == null) {
      manager = new QQFilterRenderManager(new int[0]);
      instances.put(scene, manager);
    }
    return manager;
  }

  /** Drops the stickers and the chosen filters, as after the preview stops. */
  public void reset()
  {
    stickerParams = null;
    filters = null;
  }

  public void setFilters(List filters)
  {
    this.filters = filters;
  }

  public void clearFilters()
  {
    filters = null;
  }

  /** The camera left was lastCameraId; frames are drawn unmirrored here, so nothing changes. */
  public void onCameraSwitched(int lastCameraId)
  {
  }

  public void setDynamicStickerParam(ArrayList params)
  {
    stickerParams = params;
  }

  public void surfaceCreate(int width, int height, int surfaceWidth, int surfaceHeight)
  {
    this.surfaceWidth = surfaceWidth;
    this.surfaceHeight = surfaceHeight;
  }

  public void SetTimeStamp(long timestampNs, long orgTimestampNs)
  {
    this.timestampNs = timestampNs;
  }

  public int drawFrame(int texId)
  {
    return texId;
  }

  public void surfaceDestroyed()
  {
    stickerParams = null;
  }

  /** The filter of the type (1 the AV filters) drawn now; the chain here holds bare ids, no filter descriptions, so none. */
  public FilterDesc getCurrentAVFilterIdByType(int type)
  {
    return null;
  }
}
