/*
 * This pair keys both the face cache and decode requests; an empty uin gets no face.
 */
package com.tencent.mobileqq.search.model;

/** A row with a face: whose and of which decoder type. */
public interface IFaceModel
  extends IModel
{
  public abstract int getFaceType();
  
  public abstract String getFaceUin();
}
