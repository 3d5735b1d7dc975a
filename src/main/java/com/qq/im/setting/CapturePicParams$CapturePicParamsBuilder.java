/*
 * Fills one CapturePicParams in place. The camera id comes from the constructor, each setter
 * writes one field and returns the builder for chaining, and build hands back that same instance.
 */
package com.qq.im.setting;

/** Builds a CapturePicParams for the photo a camera took, setter by setter. */
public class CapturePicParams$CapturePicParamsBuilder
{
  private final CapturePicParams params = new CapturePicParams();

  /**
   * Fields whose setter is never called keep the defaults of CapturePicParams: editable true,
   * everything else false or 0.
   */
  public CapturePicParams$CapturePicParamsBuilder(int cameraId)
  {
    this.params.cameraId = cameraId;
  }

  public CapturePicParams$CapturePicParamsBuilder setEditMode(int editMode)
  {
    this.params.editMode = editMode;
    return this;
  }

  public CapturePicParams$CapturePicParamsBuilder setEditable(boolean editable)
  {
    this.params.editable = editable;
    return this;
  }

  public CapturePicParams$CapturePicParamsBuilder setPublishEnabled(boolean publishEnabled)
  {
    this.params.publishEnabled = publishEnabled;
    return this;
  }

  public CapturePicParams$CapturePicParamsBuilder setEntranceType(int entranceType)
  {
    this.params.entranceType = entranceType;
    return this;
  }

  public CapturePicParams$CapturePicParamsBuilder setBusinessId(int businessId)
  {
    this.params.businessId = businessId;
    return this;
  }

  public CapturePicParams$CapturePicParamsBuilder setShowFilter(boolean showFilter)
  {
    this.params.showFilter = showFilter;
    return this;
  }

  public CapturePicParams$CapturePicParamsBuilder setShowEffects(boolean showEffects)
  {
    this.params.showEffects = showEffects;
    return this;
  }

  /**
   * Returns the builder's own object, not a copy, so setters called after build still change it
   * and repeated builds return the same params.
   */
  public CapturePicParams build()
  {
    return this.params;
  }
}
