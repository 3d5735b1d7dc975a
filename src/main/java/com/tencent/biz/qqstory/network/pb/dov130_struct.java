/*
 * Outer name for the dov130_struct$ message classes; it holds no state.
 */
package com.tencent.biz.qqstory.network.pb;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class dov130_struct
{
  private dov130_struct() {}
}
