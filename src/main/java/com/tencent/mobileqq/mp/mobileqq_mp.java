package com.tencent.mobileqq.mp;

/** Holder of the public-account messages (mobileqq_mp$...). */
public final class mobileqq_mp
{
}
