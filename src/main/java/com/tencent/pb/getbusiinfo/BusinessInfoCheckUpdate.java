/*
 * Namespace for the BusinessInfoCheckUpdate$ message classes in this package.
 */
package com.tencent.pb.getbusiinfo;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class BusinessInfoCheckUpdate
{
  private BusinessInfoCheckUpdate() {}
}
