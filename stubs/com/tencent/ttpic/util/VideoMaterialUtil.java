package com.tencent.ttpic.util;

/** Stands in for the face-effect SDK's VideoMaterialUtil (its materials): its shader types. */
public class VideoMaterialUtil
{
  public enum SHADER_TYPE
  {
    NORMAL(0), AR_PARTICLE(10);

    public final int value;

    SHADER_TYPE(int value)
    {
      this.value = value;
    }
  }
}
