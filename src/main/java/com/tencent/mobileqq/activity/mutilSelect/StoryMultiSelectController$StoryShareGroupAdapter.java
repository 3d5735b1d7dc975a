/*
 * Shows at most three selected items as check-box rows and turns taps on those rows into selection
 * changes on the owning controller. Each row is inflated once, tagged with a view holder and
 * filled by the binder. A tap flips the row's check box and updates both the controller's ordered
 * list and its key map. It then calls onItemRemoved on the selecting activity.
 */
package com.tencent.mobileqq.activity.mutilSelect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.mobileqq.filemanager.util.FMToastUtil;

import java.util.List;

public class StoryMultiSelectController$StoryShareGroupAdapter extends BaseAdapter implements View.OnClickListener {

    final StoryMultiSelectController controller;

    public final int limit;
    public List items;
    public Context context;
    public boolean itemClicked;
    public StoryMultiSelectController$StoryShareGroupBinder binder;

    public StoryMultiSelectController$StoryShareGroupAdapter(StoryMultiSelectController controller, Context context, List items) {
        this(controller, context, items, 3);
    }

    private StoryMultiSelectController$StoryShareGroupAdapter(StoryMultiSelectController controller, Context context, List items, int limit) {
        this.controller = controller;
        this.context = context;
        this.items = items;
        this.limit = limit;
        // The binder shares the controller's selected map, so a row's checked state follows the
        // controller's current selection.
        this.binder = new StoryMultiSelectController$StoryShareGroupBinder(controller.selectActivity, controller.selectedMap);
    }

    public int getCount() {
        // Caps the rows at three even when the list is longer, so a list of five gives a count of
        // three.
        return Math.min(this.items.size(), 3);
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View view, ViewGroup parent) {
        MutilSelectManager$SelectedItem item = (MutilSelectManager$SelectedItem) getItem(position);
        if (item != null) {
            StoryMultiSelectController$ViewHolder holder = null;
            if (view != null) {
                holder = (StoryMultiSelectController$ViewHolder) view.getTag();
            } else {
                // Only newly inflated rows get their holder tag and this adapter as click
                // listener; recycled rows keep the ones set here.
                View container = LayoutInflater.from(this.context).inflate(2130903953, parent, false);
                holder = new StoryMultiSelectController$ViewHolder(container);
                container.setTag(holder);
                container.setOnClickListener(this);
                view = container;
            }
            this.binder.bind(holder, item);
        } else {
            view = null;
        }
        return view;
    }

    public void onClick(View v) {
        StoryMultiSelectController$ViewHolder holder = (StoryMultiSelectController$ViewHolder) v.getTag();
        // The cap is ten, plus one when the story item is selected. With the story item checked
        // and eleven items already selected, a further check shows the toast and changes nothing.
        int offset = 10 + this.controller.getSelectedCount();
        // Taps are ignored while the row has no bound item or its check box is disabled.
        if ((holder != null) && (holder.item != null) && (holder.checkBox.isEnabled())) {
            this.itemClicked = true;
            boolean isChecked = !holder.checkBox.isChecked();
            if (isChecked) {
                if (this.controller.selectedItems.size() >= offset) {
                    FMToastUtil.showText(this.controller.selectActivity.getString(2131368121));
                    return;
                }
                this.controller.selectedItems.add(holder.item);
                this.controller.selectedMap.addItem(holder.item);
            } else {
                MutilSelectManager$SelectedItem item = this.controller.selectedMap.removeItem(holder.item);
                this.controller.selectedItems.remove(item);
            }
            holder.checkBox.toggle();

            this.controller.selectActivity.onItemRemoved();
        }
    }
}
