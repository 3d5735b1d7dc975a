/*
 * The private constructor blocks new TranDbRecord().
 */
package com.tencent.mobileqq.transfile;

/**
 * Holder class only (the kept records of transfers); its members are the TranDbRecord$* classes.
 */
public final class TranDbRecord
{
  private TranDbRecord() {}
}
