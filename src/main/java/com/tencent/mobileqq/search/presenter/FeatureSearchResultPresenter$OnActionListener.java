/*
 * Marker interface with no methods, for feature search result actions.
 */
package com.tencent.mobileqq.search.presenter;

public abstract interface FeatureSearchResultPresenter$OnActionListener {}
