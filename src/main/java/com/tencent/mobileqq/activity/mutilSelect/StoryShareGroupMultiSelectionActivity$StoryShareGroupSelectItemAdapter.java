/*
 * A RecyclerView adapter shows one check-box row for each item in the list it is given. Tapping a
 * row adds that item to, or removes it from, two shared collections: the activity's selected list
 * and its selected-item map, both reached through the activity's static accessors. The row binder
 * reads the same map, so a row's check state follows changes made anywhere. Each toggle ends in
 * the activity's onItemRemoved, which refreshes the views that show the selection.
 */
package com.tencent.mobileqq.activity.mutilSelect;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qim.R;
import com.tencent.mobileqq.filemanager.util.FMToastUtil;

import java.util.List;

public class StoryShareGroupMultiSelectionActivity$StoryShareGroupSelectItemAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public List items;
    public StoryMultiSelectController$StoryShareGroupBinder binder;
    final StoryShareGroupMultiSelectionActivity activity;
    public StoryShareGroupMultiSelectionActivity$StoryShareGroupSelectItemAdapter(StoryShareGroupMultiSelectionActivity activity, List items) {
        this.activity = activity;
        this.items = items;
        // The binder gets the activity's own map object, not a copy, so later adds and removes in
        // onClick are visible when rows are rebound.
        binder = new StoryMultiSelectController$StoryShareGroupBinder(activity,
                StoryShareGroupMultiSelectionActivity.getSelectedItemMap(activity));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((StoryMultiSelectController$ViewHolder) holder, position);
    }

    public StoryMultiSelectController$ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.layout_multi_select_item_new, parent, false);
        StoryMultiSelectController$ViewHolder holder = new StoryMultiSelectController$ViewHolder(view);
        // onClick uses this tag to get the holder back from the tapped view, and does nothing if
        // the tag is missing.
        view.setTag(holder);
        view.setOnClickListener(this);
        return holder;
    }

    public void bindHolder(StoryMultiSelectController$ViewHolder holder, int position) {
        // The item is looked up by the holder's current position rather than the position
        // argument.
        binder.bind(holder, (MutilSelectManager$SelectedItem)items.get(holder.getPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        StoryMultiSelectController$ViewHolder holder = (StoryMultiSelectController$ViewHolder) v.getTag();
        if (holder == null) return;
        int maxSelect = 10;
        // The limit is 10 plus whatever mapContainsStoryItem returns. For example, if it returns
        // 1, the limit is 11: an 11th item can be added, and tapping a 12th only shows the limit
        // toast.
        maxSelect = maxSelect + StoryMultiSelectController.mapContainsStoryItem(StoryShareGroupMultiSelectionActivity.getSelectedItemMap(activity));
        // The new state is the opposite of the check box's current state.
        boolean isCheck = !holder.checkBox.isChecked();
        int position = holder.getPosition();
        MutilSelectManager$SelectedItem targetItem = (MutilSelectManager$SelectedItem)items.get(position);
        if (isCheck) {
            // The size is checked before adding, so a list at the limit never grows past it.
            if (StoryShareGroupMultiSelectionActivity.getSelectedItems(activity).size() >= maxSelect) {
                FMToastUtil.showToast(activity.getString(R.string.multi_select_limit_hint));
                return;
            }
            StoryShareGroupMultiSelectionActivity.getSelectedItems(activity).add(targetItem);
            StoryShareGroupMultiSelectionActivity.getSelectedItemMap(activity).addItem(targetItem);
        } else {
            // The map returns its own stored entry for the target, and that entry, not targetItem,
            // is the one removed from the list.
            MutilSelectManager$SelectedItem mapping = StoryShareGroupMultiSelectionActivity.getSelectedItemMap(activity).removeItem(targetItem);
            StoryShareGroupMultiSelectionActivity.getSelectedItems(activity).remove(mapping);
        }
        holder.checkBox.setChecked(isCheck);
        activity.onItemRemoved();
    }
}
