package com.tencent.mobileqq.app.soso;

/** Waits for a location of the location service. */
public abstract class SosoInterface$OnLocationListener
{
}
