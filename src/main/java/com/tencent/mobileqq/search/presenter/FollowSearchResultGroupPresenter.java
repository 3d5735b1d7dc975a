/*
 * Groups search results using only the base group presenter behaviour, with no overrides.
 */
package com.tencent.mobileqq.search.presenter;

import com.tencent.mobileqq.util.FaceDecoder;

public class FollowSearchResultGroupPresenter
  extends SearchResultGroupPresenter
{
  public FollowSearchResultGroupPresenter(FaceDecoder paramFaceDecoder)
  {
    super(paramFaceDecoder);
  }
}
