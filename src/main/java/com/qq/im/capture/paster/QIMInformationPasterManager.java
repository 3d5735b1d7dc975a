package com.qq.im.capture.paster;

import android.text.TextUtils;

import com.qq.im.capture.IQIMManager;

/**
 * Information pasters (QIMManager id 12): keeps the city name the location lookup found, which the
 * location/date stickers show; without one they show the fallback name.
 */
public class QIMInformationPasterManager
  extends IQIMManager
{
  public static final String DEFAULT_CITY_NAME = "地球";
  private String cityName;
  
  public synchronized void setCityName(String name)
  {
    this.cityName = name;
  }
  
  public synchronized String getCityName()
  {
    return this.cityName;
  }
  
  public String getDefaultCityName()
  {
    return DEFAULT_CITY_NAME;
  }
  
  /** The found city name, or "" while none is known. */
  public String getLocationName()
  {
    String name = getCityName();
    return TextUtils.isEmpty(name) ? "" : name;
  }
  
  public String getFallbackLocationName()
  {
    return getDefaultCityName();
  }
  
  @Override
  public void clear()
  {
    setCityName(null);
  }
}
