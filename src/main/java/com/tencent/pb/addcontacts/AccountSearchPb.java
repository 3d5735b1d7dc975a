/*
 * Namespace for the AccountSearchPb$ message classes in this package.
 */
package com.tencent.pb.addcontacts;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class AccountSearchPb
{
  private AccountSearchPb() {}
}
