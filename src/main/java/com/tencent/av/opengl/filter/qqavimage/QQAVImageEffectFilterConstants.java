/*
 * Maps effect ids to effect type numbers and flags the two ids treated as special.
 */
package com.tencent.av.opengl.filter.qqavimage;

public class QQAVImageEffectFilterConstants {
    /**
     * Id 9 gives type 2. Ids 1006 through 1015 collapse effectId to 1 and give type 1, and any
     * other id gives 0. Here effectId is reused as a match flag rather than kept as the id. For
     * example, getEffectType(1010) returns 1 and getEffectType(42) returns 0.
     */
    public static int getEffectType(int effectId) {
        int type = 0;
        if (effectId == 9) {
            type = 2;
        } else {
            if (effectId == 1006) {
                effectId = 1;
            } else if (effectId == 1007) {
                effectId = 1;
            } else if (effectId == 1008) {
                effectId = 1;
            } else if (effectId == 1009) {
                effectId = 1;
            } else if (effectId == 1010) {
                effectId = 1;
            } else if (effectId == 1011) {
                effectId = 1;
            } else if (effectId == 1012) {
                effectId = 1;
            } else if (effectId == 1013) {
                effectId = 1;
            } else if (effectId == 1014) {
                effectId = 1;
            } else if (effectId == 1015) {
                effectId = 1;
            } else {
                effectId = 0;
            }
            if (effectId != 0) {
                type = 1;
            }
        }
        return type;
    }

    /**
     * True only for 1013 and 1014, both of which also fall in the type-1 range of getEffectType.
     */
    public static boolean isSpecialEffect(int effectId) {
        boolean result = true;
        if ((effectId != 1013) && (effectId != 1014)) {
            result = false;
        }
        return result;
    }
}
