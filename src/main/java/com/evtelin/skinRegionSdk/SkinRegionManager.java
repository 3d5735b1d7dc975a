/*
 * Wraps native skin-region calls behind one shared instance; building it loads the ObjectTracker
 * library, so the native methods are bound before any caller gets the instance.
 */
package com.evtelin.skinRegionSdk;

public class SkinRegionManager {

    private SkinRegionManager() {
        init();
    }

    public static SkinRegionManager newInstance() {
        return ObjTrackHolder.instance;
    }

    public void init() {
        System.loadLibrary("ObjectTracker");
    }

    public native boolean skinRegionInit(int modelWidth, int modelHeight, int modelChannel, int pixformat, boolean useGPU);

    public native boolean skinRegionCompute(byte[] input, int width, int height, byte[] output, float thresh1, float thresh2,
                                           float meanVal, float stdVal);

    public native boolean skinRegionRelease();

    /**
     * Initialized on the first newInstance call, so the library loads lazily and only once.
     */
    private static class ObjTrackHolder {
        public static SkinRegionManager instance = new SkinRegionManager();
    }
}
