/*
 * Groups search results using only the base group presenter behaviour, with no overrides.
 */
package com.tencent.mobileqq.search.presenter;

import com.tencent.mobileqq.util.FaceDecoder;

public class FansSearchResultGroupPresenter
  extends SearchResultGroupPresenter
{
  public FansSearchResultGroupPresenter(FaceDecoder paramFaceDecoder)
  {
    super(paramFaceDecoder);
  }
}
