/*
 * Marker interface that declares no members.
 */
package com.tencent.av.opengl.filter.qqavimage;

public interface QQAVImageEffectFilterConstants$QQAVEFFECT_TYPE {
}
