/*
 * Holds the views of one selection row, looked up once by id when the row is created. It also
 * holds the item currently bound to the row, so click handling can reach that item through the
 * row's tag.
 */
package com.tencent.mobileqq.activity.mutilSelect;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class StoryMultiSelectController$ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set by the binder on each bind and null until the first bind; the adapter ignores taps while
     * it is null.
     */
    public MutilSelectManager$SelectedItem item;
    public CheckBox checkBox;
    public ImageView icon;
    public TextView nameText;
    public RelativeLayout container;
    public FrameLayout promotionLayout;

    public StoryMultiSelectController$ViewHolder(View view) {
        super(view);
        this.checkBox = ((CheckBox) view.findViewById(2131297643));
        this.icon = ((ImageView) view.findViewById(2131296901));
        this.nameText = ((TextView) view.findViewById(2131296934));
        this.container = ((RelativeLayout) view.findViewById(2131300381));
        this.promotionLayout = ((FrameLayout) view.findViewById(2131300382));
    }
}
