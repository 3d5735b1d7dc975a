/*
 * Groups the IVIA$ interfaces under one name; the private constructor means it is never
 * instantiated.
 */
package com.qq.im.video.controller.base;

/**
 * Holder class only (the same-frame video chat's interfaces); its members are the IVIA$* classes.
 */
public final class IVIA
{
  private IVIA() {}
}
