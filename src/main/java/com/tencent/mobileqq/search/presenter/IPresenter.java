/*
 * Implementations cast the model and view to their own kinds, so a mismatched pair throws
 * ClassCastException.
 */
package com.tencent.mobileqq.search.presenter;

import com.tencent.mobileqq.search.model.IModel;
import com.tencent.mobileqq.search.view.IView;

/** Shows a model in a view. */
public interface IPresenter
{
  public abstract void bind(IModel paramIModel, IView paramIView);
}
