package com.tencent.av.opengl.effects;

/** Stands in for the AV SDK's EffectFilterTools: the holder of its filter description. */
public class EffectFilterTools
{
}
