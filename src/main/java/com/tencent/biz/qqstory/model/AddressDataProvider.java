/*
 * Turns the cached LBS location into a one-line address using the platform Geocoder and holds the
 * result in a volatile field. requestAddress writes that field; getAddress and getCurrentAddress
 * both read it.
 */
package com.tencent.biz.qqstory.model;

import android.location.Address;
import android.location.Geocoder;

import com.tencent.biz.qqstory.model.lbs.BasicLocation;
import com.tencent.biz.qqstory.model.lbs.LbsManager;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qphone.base.util.QLog;

import java.util.List;

/** The address of the device's last known position, looked up by the platform geocoder. */
public class AddressDataProvider
{
  /**
   * Volatile, so an address written by requestAddress on one thread is visible to readers on
   * another. It is only overwritten on a successful lookup, so a failed or empty lookup keeps the
   * previous address.
   */
  private volatile String address;

  /** The address found by the last requestAddress, null before. */
  public String getAddress()
  {
    return this.address;
  }

  public String getCurrentAddress()
  {
    return this.address;
  }

  /** Looks up the address of the last known position (LbsManager's cached location). */
  public void requestAddress()
  {
    BasicLocation location = LbsManager.getCachedLocation();
    if (location == null) {
      return;
    }
    try
    {
      // Location coordinates are held as integers scaled by one million, hence the division:
      // 22543096 becomes 22.543096. Only one result is requested, and Geocoder.getFromLocation
      // runs synchronously on the calling thread.
      List<Address> found = new Geocoder(BaseApplicationImpl.getContext()).getFromLocation(location.latitude / 1000000.0D, location.longitude / 1000000.0D, 1);
      // An address is taken only when there is a first result that has at least one address line.
      if ((found != null) && (!found.isEmpty()) && (found.get(0).getMaxAddressLineIndex() >= 0)) {
        this.address = found.get(0).getAddressLine(0);
      }
    }
    catch (Exception e)
    {
      QLog.e("AddressDataProvider", 1, "address lookup failed", e);
    }
  }
}
