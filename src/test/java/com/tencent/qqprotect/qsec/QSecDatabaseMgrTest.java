/*
 * Writes a QSec.dat with a version 2 header, adds an entry with saving on, and expects a new
 * QSecDatabaseMgr to find that entry.
 */
package com.tencent.qqprotect.qsec;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tencent.qqprotect.common.QPDirUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QSecDatabaseMgrTest {

    @Test
    public void anEntrySavedOverAFileOfANewerVersionIsThereAfterAReload() {
        new QSecStoreUtil().write(QPDirUtils.getProtectDir() + File.separator + "QSec.dat", "<QSecLibs version=\"2\"/>".getBytes(), null, 1);
        QSecDatabaseMgr$LibEntry entry = new QSecDatabaseMgr$LibEntry();
        entry.id = 7;
        entry.version = "1.0";
        entry.path = "/data/libQSec.so";
        assertTrue(new QSecDatabaseMgr().addEntry(entry, true));
        // A fresh manager is used, so the entry must come back from storage and not from the
        // instance that added it.
        assertNotNull(new QSecDatabaseMgr().getEntry(7));
    }
}
