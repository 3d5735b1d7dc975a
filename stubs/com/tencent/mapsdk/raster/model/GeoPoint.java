/*
 * Stands in for the map SDK's GeoPoint (com.tencent.mapsdk.raster.model): a point as latitude and
 * longitude in millionths of a degree.
 */
package com.tencent.mapsdk.raster.model;

public class GeoPoint
{
  private final int latitudeE6;
  private final int longitudeE6;

  public GeoPoint(int latitudeE6, int longitudeE6)
  {
    this.latitudeE6 = latitudeE6;
    this.longitudeE6 = longitudeE6;
  }

  public int getLatitudeE6()
  {
    return this.latitudeE6;
  }

  public int getLongitudeE6()
  {
    return this.longitudeE6;
  }
}
