/*
 * Callback that receives an int code together with a GeoPoint when a location changes.
 */
package com.tencent.mobileqq.troop.widget;

import com.tencent.mapsdk.raster.model.GeoPoint;

public interface AutoLocationMapView$AutoLocationCallback
{

    public abstract void onLocationChanged(int i, GeoPoint geopoint);
}
