/*
 * One library record that QSecDatabaseMgr reads and writes; extras hold name/value pairs parsed
 * from its child elements.
 */
package com.tencent.qqprotect.qsec;

import android.os.Bundle;

public class QSecDatabaseMgr$LibEntry {
    public int id;
    public int type;
    public int flags;
    public String version;
    public String path;
    Bundle extras;

    public QSecDatabaseMgr$LibEntry() {
    }
}
