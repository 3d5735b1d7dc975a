/*
 * Groups search results like the base group presenter. It supplies a FeatureSearchResultPresenter
 * through the createFacePresenter hook for face handling.
 */
package com.tencent.mobileqq.search.presenter;

import com.tencent.mobileqq.util.FaceDecoder;

public class FeatureSearchResultGroupPresenter
  extends SearchResultGroupPresenter
{
  public FeatureSearchResultGroupPresenter(FaceDecoder paramFaceDecoder)
  {
    super(paramFaceDecoder);
  }
  
  @Override
  protected IFacePresenter createFacePresenter(FaceDecoder paramFaceDecoder)
  {
    return new FeatureSearchResultPresenter(paramFaceDecoder);
  }
}
