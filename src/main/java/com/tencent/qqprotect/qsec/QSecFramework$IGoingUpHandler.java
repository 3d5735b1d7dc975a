/*
 * Callback that goingUp uses to pass native upcall arguments to a Java handler.
 */
package com.tencent.qqprotect.qsec;

public interface QSecFramework$IGoingUpHandler {
    int handle(int i, int i2, int i3, Object obj, Object obj2, Object[] objArr, Object[] objArr2);
}
