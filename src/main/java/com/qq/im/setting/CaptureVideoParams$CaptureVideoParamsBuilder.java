/*
 * Fills one CaptureVideoParams in place, one field per chained setter, starting from that class's
 * defaults. There are no required arguments, so a builder with no setter calls yields editable
 * true and everything else false or 0.
 */
package com.qq.im.setting;

/** Builds a CaptureVideoParams setter by setter. */
public class CaptureVideoParams$CaptureVideoParamsBuilder
{
  private final CaptureVideoParams params = new CaptureVideoParams();

  public CaptureVideoParams$CaptureVideoParamsBuilder setRecordAudio(boolean recordAudio)
  {
    this.params.recordAudio = recordAudio;
    return this;
  }

  public CaptureVideoParams$CaptureVideoParamsBuilder setUseFrontCamera(boolean useFrontCamera)
  {
    this.params.useFrontCamera = useFrontCamera;
    return this;
  }

  public CaptureVideoParams$CaptureVideoParamsBuilder setCaptureMode(int captureMode)
  {
    this.params.captureMode = captureMode;
    return this;
  }

  public CaptureVideoParams$CaptureVideoParamsBuilder setEntranceType(int entranceType)
  {
    this.params.entranceType = entranceType;
    return this;
  }

  public CaptureVideoParams$CaptureVideoParamsBuilder setEditMode(int editMode)
  {
    this.params.editMode = editMode;
    return this;
  }

  public CaptureVideoParams$CaptureVideoParamsBuilder setEditable(boolean editable)
  {
    this.params.editable = editable;
    return this;
  }

  public CaptureVideoParams$CaptureVideoParamsBuilder setPublishEnabled(boolean publishEnabled)
  {
    this.params.publishEnabled = publishEnabled;
    return this;
  }

  public CaptureVideoParams$CaptureVideoParamsBuilder setBusinessId(int businessId)
  {
    this.params.businessId = businessId;
    return this;
  }

  public CaptureVideoParams$CaptureVideoParamsBuilder setShowFilter(boolean showFilter)
  {
    this.params.showFilter = showFilter;
    return this;
  }

  public CaptureVideoParams$CaptureVideoParamsBuilder setShowEffects(boolean showEffects)
  {
    this.params.showEffects = showEffects;
    return this;
  }

  public CaptureVideoParams$CaptureVideoParamsBuilder setShowMusic(boolean showMusic)
  {
    this.params.showMusic = showMusic;
    return this;
  }

  /**
   * Returns the instance the builder has been writing, not a copy: later setter calls change it,
   * and a second build returns the same object, so one builder should make one params.
   */
  public CaptureVideoParams build()
  {
    return this.params;
  }
}
