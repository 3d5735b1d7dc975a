/*
 * Shows each recommended label string with a leading "#" in a label_item row, reusing recycled
 * rows through a BaseViewHolder. The list is stored without copying, so changes to it show up on
 * the next getView.
 */
package com.tencent.biz.qqstory.takevideo.label;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.biz.qqstory.storyHome.qqstorylist.view.BaseViewHolder;
import com.tencent.qim.R;

import java.util.List;

public class RecommendLabelListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Raw list; bindView casts each element to String, so it must hold only strings.
     */
    private List items;

    public RecommendLabelListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder baseViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.label_item, parent, false);
            baseViewHolder = new BaseViewHolder(convertView);
        } else {
            // A recycled row's tag is cast to BaseViewHolder, so recycled rows must carry their
            // holder as the tag.
            baseViewHolder = (BaseViewHolder) convertView.getTag();
        }

        bindView(baseViewHolder, position);
        return baseViewHolder.getItemView();
    }

    private void bindView(BaseViewHolder baseViewHolder, int position) {
        TextView textView = (TextView) baseViewHolder.findView(R.id.label_item_text);
        // For the item "travel" the row reads "#travel".
        textView.setText("#" + ((String) items.get(position)));
    }
}
