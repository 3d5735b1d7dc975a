/*
 * Holds the details of one patch download: name, URL, size, start time and attempt count. toString
 * renders them as a single line.
 */
package unnamed;

import com.tencent.mobileqq.hotpatch.HotPatchManager;

public class HotPatchInfo {
    final HotPatchManager HotPatchManager;
    public String patchName;
    public String patchUrl;
    public long size;
    public long startTime;
    public int tryTimes;

    /**
     * The argument order differs from the field order: tryTimes, startTime and size come first,
     * then name and URL.
     */
    public HotPatchInfo(HotPatchManager hotPatchManager, int tryTimes, long startTime, long size, String patchName, String patchUrl) {
        this.HotPatchManager = hotPatchManager;
        this.tryTimes = tryTimes;
        this.startTime = startTime;
        this.size = size;
        this.patchName = patchName;
        this.patchUrl = patchUrl;
    }

    public String toString() {
        return "patchName=" + patchName + ", patchUrl=" + patchUrl + ", startTime=" + startTime + ", size=" + size + ", tryTimes=" + tryTimes;
    }
}
