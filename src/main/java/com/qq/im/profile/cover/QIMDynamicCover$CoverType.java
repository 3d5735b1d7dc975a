/*
 * Kinds returned by QIMDynamicCover.getCoverType, where VIDEO takes precedence over IMAGE.
 */
package com.qq.im.profile.cover;

public enum QIMDynamicCover$CoverType
{
  UNKOWN,
  IMAGE,
  VIDEO
}
