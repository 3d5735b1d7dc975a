/*
 * Click listener that hands the clicked view to the result model's onAction, so each model type
 * decides what a tap does.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.search.model.ISearchResultModel;

/** A tap on a result row runs the result's own action. */
public class SearchResultClickListener implements View.OnClickListener {

    final ISearchResultModel model;

    public SearchResultClickListener(ISearchResultModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        model.onAction(v);
    }
}
